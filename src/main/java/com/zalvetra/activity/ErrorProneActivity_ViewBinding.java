/*
 * Connects ErrorProneActivity's four view fields to views under the given root and sends taps on
 * the back and start views to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind nulls the fields, detaches both listeners and may be called only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ErrorProneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ErrorProneActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View btnDatikaBackView;
    private View tvStartView;

    @UiThread
    public ErrorProneActivity_ViewBinding(ErrorProneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorProneActivity_ViewBinding(final ErrorProneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, naming the described field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onViewClicked'");
        target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
        btnDatikaBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
        target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_bottom_des4 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des4, "field 'tv_bottom_des4'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorProneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_datika_back = null;
        target.tv_start = null;
        target.tv_bottom_des4 = null;
        target.fl_content = null;

        btnDatikaBackView.setOnClickListener(null);
        btnDatikaBackView = null;
        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
