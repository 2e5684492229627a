/*
 * Connects TiKuKaoShiActivity's fields to views looked up by id in a given view hierarchy, and
 * sends clicks on five of those views to the activity's single onClick method. The constructor
 * does all lookups and listener wiring at once. Any missing id or wrong view type makes the lookup
 * throw, so the layout must contain every id listed here. unbind reverses the work: it nulls the
 * activity's fields and detaches the listeners. It can succeed only once per binding.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class TiKuKaoShiActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks a binding that has already been released.
     */
    private TiKuKaoShiActivity target;

    /**
     * Kept only so unbind can remove the click listeners later; viewTvTijiao is the one such view
     * with no matching field on the activity.
     */
    private View viewBtnDatikaBack;
    private View viewIvDatika;
    private View viewIvTuya;
    private View viewIvMore;
    private View viewTvTijiao;

    @UiThread
    public TiKuKaoShiActivity_ViewBinding(TiKuKaoShiActivity target) {
        // The decor view is the root of the activity's window, so this form works only after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiKuKaoShiActivity_ViewBinding(final TiKuKaoShiActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception text if the id is absent, naming the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        viewBtnDatikaBack = view;
        // Every listener wired here calls the same target.onClick, so that method must tell the
        // views apart by the clicked view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
        target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
        target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
        target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
        viewIvDatika = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tuya, "field 'iv_tuya' and method 'onClick'");
        target.iv_tuya = Utils.castView(view, R.id.iv_tuya, "field 'iv_tuya'", ImageView.class);
        viewIvTuya = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
        target.iv_question_mask = Utils.findRequiredViewAsType(source, R.id.iv_question_mask, "field 'iv_question_mask'", ImageView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // This view gets a click listener but is never assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
        viewTvTijiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TiKuKaoShiActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvCurrentNum = null;
        target.mTvTotalNum = null;
        target.mBottomLine = null;
        target.mVpTikukaoshiContent = null;
        target.layoutDatika = null;
        target.ll_content = null;
        target.rlc_datika = null;
        target.tv_datika_des = null;
        target.tv_total_time = null;
        target.kaoshi_title = null;
        target.iv_datika = null;
        target.tv_special_titile = null;
        target.iv_tuya = null;
        target.iv_more = null;
        target.ll_top = null;
        target.iv_question_mask = null;
        target.fl_content = null;

        // The anonymous listeners capture the final target, so leaving them attached would keep
        // the activity reachable from its views.
        viewBtnDatikaBack.setOnClickListener(null);
        viewBtnDatikaBack = null;
        viewIvDatika.setOnClickListener(null);
        viewIvDatika = null;
        viewIvTuya.setOnClickListener(null);
        viewIvTuya = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewTvTijiao.setOnClickListener(null);
        viewTvTijiao = null;
    }
}
