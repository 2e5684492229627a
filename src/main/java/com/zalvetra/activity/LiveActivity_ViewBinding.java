/*
 * Wires LiveActivity's annotated fields to views in its layout and forwards clicks on the back and
 * retry buttons to its onClick. unbind undoes all of this. The constructor resolves each view by
 * ID under a source root, and unbind clears the activity's fields and the two listeners it
 * installed.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class LiveActivity_ViewBinding implements Unbinder {
    private LiveActivity target;

    /**
     * Kept so that unbind can detach the click listeners set in the constructor.
     */
    private View btnBackView;
    private View btnDefaultView;

    @UiThread
    public LiveActivity_ViewBinding(LiveActivity target) {
        // Uses the window's decor view as the root for every ID lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field and method, if the ID is not under the
        // source. The found view is cast to ImageView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // The debouncing listener ignores a click that comes in quick succession after another, so
        // rapid taps do not run finish or refresh twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tab_playlist_layout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tab_playlist_layout'", TabLayout.class);
        target.vp_playlist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_playlist'", ViewPager.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        btnDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveActivity target = this.target;
        // A second call throws because target was nulled by the first, and it is nulled before the
        // fields so the check holds from then on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tab_playlist_layout = null;
        target.vp_playlist = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;
    }
}
