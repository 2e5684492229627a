/*
 * Connects OpenClassFragment's annotated view fields to views looked up in the given root, and
 * sends taps on both collect icons to target.onClick through debouncing listeners. unbind reverses
 * this by clearing the fields and detaching the listeners.
 */
package com.zalvetra.fragment.liveFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class OpenClassFragment_ViewBinding implements Unbinder {
    private OpenClassFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296767;
    private View view2131296766;

    @UiThread
    public OpenClassFragment_ViewBinding(final OpenClassFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text is used in the error raised when a required id is missing from the
        // layout.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
        target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
        view2131296767 = view;
        // A debouncing listener drops repeat clicks that arrive in quick succession before passing
        // a tap on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
        target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenClassFragment target = this.target;
        // target is cleared before the fields, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.liveCollectData = null;
        target.liveCollectClose = null;
        target.liveCollectDataRl = null;
        target.fl_content = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // them.
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
    }
}
