/*
 * Binds DownloadCacheActivity's title view and three click targets from a view tree and routes all
 * clicks to the activity's single onClick. Each clickable view is kept in a field so unbind can
 * detach its listener. Binding has to happen before the activity uses tvTitle, and unbind may run
 * only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class DownloadCacheActivity_ViewBinding implements Unbinder {
    private DownloadCacheActivity target;
    private View view2131296375;
    private View view2131296593;
    private View view2131296583;

    @UiThread
    public DownloadCacheActivity_ViewBinding(DownloadCacheActivity target) {
        // Binds against the window's decor view, so all ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadCacheActivity_ViewBinding(final DownloadCacheActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType fail with an exception naming the field or
        // method if the id is absent from the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131296375 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished posting, so quick double taps do not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_handouts_cache, "method 'onClick'");
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_class_cache, "method 'onClick'");
        view2131296583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadCacheActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold onto it.
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
    }
}
