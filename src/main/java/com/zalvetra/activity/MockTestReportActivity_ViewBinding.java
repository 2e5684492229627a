/*
 * Connects MockTestReportActivity's annotated fields to views found under a source view and routes
 * clicks on the back and buy views to its onClick. The one-argument constructor uses the activity
 * window's decor view as the source, and the two-argument form does the lookups. It stores the two
 * clickable views so unbind can detach their listeners. unbind clears every field on the target
 * and works only once: a second call throws because target is already null.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.CircleProgressView;

public class MockTestReportActivity_ViewBinding implements Unbinder {
    private MockTestReportActivity target;

    /**
     * Holds the back and buy views so unbind can remove their click listeners.
     */
    private View view2131296375;
    private View view2131296376;

    @UiThread
    public MockTestReportActivity_ViewBinding(MockTestReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MockTestReportActivity_ViewBinding(final MockTestReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so a layout without cir_pro fails binding here.
        target.cirPro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cirPro'", CircleProgressView.class);
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        view2131296375 = view;
        // DebouncingOnClickListener drops clicks that follow a handled one until the main thread
        // re-enables clicking, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvModelTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tvModelTestTitle'", TextView.class);
        target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
        target.tvFullScore = Utils.findRequiredViewAsType(source, R.id.tv_full_score, "field 'tvFullScore'", TextView.class);
        target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
        target.tvStipulatedTime = Utils.findRequiredViewAsType(source, R.id.tv_stipulated_time, "field 'tvStipulatedTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so this.target can be nulled before the fields are
        // cleared, which makes any later call fail the null check.
        MockTestReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cirPro = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.tvModelTestTitle = null;
        target.tvMyScore = null;
        target.tvFullScore = null;
        target.tvUsedTime = null;
        target.tvStipulatedTime = null;
        target.btnBuy = null;
        target.flContent = null;

        // Removing the listeners means the stored views no longer reach the activity through the
        // anonymous listener objects.
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
    }
}
