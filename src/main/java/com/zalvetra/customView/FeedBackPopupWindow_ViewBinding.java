/*
 * Connects a FeedBackPopupWindow's fields and click handling to the views in its inflated content.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * The three clickable views are also kept in fields here and given a debouncing listener that
 * forwards to the target's onClick. unbind reverses this once: it nulls the target's fields and
 * detaches the listeners, and a second call throws.
 */
package com.zalvetra.customView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class FeedBackPopupWindow_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private FeedBackPopupWindow target;

    private View view2131296722;
    private View view2131296381;
    private View view2131297124;

    @UiThread
    public FeedBackPopupWindow_ViewBinding(final FeedBackPopupWindow target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same view is both stored here and cast into the
        // target field.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout; the quoted text
        // names the field in that error.
        target.etYijian = Utils.findRequiredViewAsType(source, R.id.et_yijian, "field 'etYijian'", EditText.class);
        target.tvZishu = Utils.findRequiredViewAsType(source, R.id.tv_zishu, "field 'tvZishu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_broud, "field 'layoutBroud' and method 'onClick'");
        target.layoutBroud = Utils.castView(view, R.id.layout_broud, "field 'layoutBroud'", LinearLayout.class);
        view2131296722 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ratingGrade1 = Utils.findRequiredViewAsType(source, R.id.rating_grade1, "field 'ratingGrade1'", RatingBar.class);
        target.ratingGrade2 = Utils.findRequiredViewAsType(source, R.id.rating_grade2, "field 'ratingGrade2'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutGrade1 = Utils.findRequiredViewAsType(source, R.id.layout_grade1, "field 'layoutGrade1'", LinearLayout.class);
        target.layoutGrade2 = Utils.findRequiredViewAsType(source, R.id.layout_grade2, "field 'layoutGrade2'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so any repeat call hits the check above.
        this.target = null;

        target.etYijian = null;
        target.tvZishu = null;
        target.layoutBroud = null;
        target.btnClose = null;
        target.ratingGrade1 = null;
        target.ratingGrade2 = null;
        target.tvCommit = null;
        target.layoutGrade1 = null;
        target.layoutGrade2 = null;
        target.tvTitle = null;

        // Detaching the listeners drops their references to the target popup.
        view2131296722.setOnClickListener(null);
        view2131296722 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
    }
}
