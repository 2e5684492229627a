/*
 * Connects DataRecordActivity's annotated fields to views in its layout and routes btn_back and
 * iv_share clicks to its OnClick method. The constructors look up each required view by ID, cast
 * it to the field's type and assign it to the target. The one-argument constructor searches from
 * the window's decor view. unbind reverses this by nulling those fields and removing the two click
 * listeners.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.zalvetra.customView.CircleProgressView;
import com.zalvetra.customView.RadarView;

public class DataRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private DataRecordActivity target;

    /**
     * Kept so that unbind can detach the listeners set on these two views.
     */
    private View btnBackView;
    private View ivShareView;

    @UiThread
    public DataRecordActivity_ViewBinding(DataRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataRecordActivity_ViewBinding(final DataRecordActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the ID is absent from source; the message names both the field and the method
        // bound to it.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
        btnBackView = view;
        // The debouncing listener drops rapid repeated clicks before forwarding the view to the
        // activity's OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
        target.tv_count_des = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'tv_count_des'", TextView.class);
        target.tv_keep_des = Utils.findRequiredViewAsType(source, R.id.tv_keep_des, "field 'tv_keep_des'", TextView.class);
        target.tv_accuracy_rate_des = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_rate_des, "field 'tv_accuracy_rate_des'", TextView.class);
        target.radar_view = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radar_view'", RadarView.class);
        target.rlv_data_report = Utils.findRequiredViewAsType(source, R.id.rlv_data_report, "field 'rlv_data_report'", RecyclerView.class);
        target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
        // bottom_line is declared as a plain View, so no cast is needed.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataRecordActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.tv_title = null;
        target.iv_share = null;
        target.cir_pro = null;
        target.tv_count_des = null;
        target.tv_keep_des = null;
        target.tv_accuracy_rate_des = null;
        target.radar_view = null;
        target.rlv_data_report = null;
        target.common_titile = null;
        target.bottom_line = null;
        target.fl_content = null;
        target.ll_content = null;

        // Removing the listeners stops these views from referencing anonymous classes that hold
        // the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
