/*
 * Binds MyAgreementActivity's title, tab layout and pager fields from a source view and sends
 * clicks on btn_back to its onClick. The single-argument constructor uses the window's decor view
 * as the source. unbind nulls the target before clearing the fields, so only the first call
 * succeeds and later calls throw IllegalStateException.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class MyAgreementActivity_ViewBinding implements Unbinder {
    private MyAgreementActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View view2131296375;

    @UiThread
    public MyAgreementActivity_ViewBinding(MyAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAgreementActivity_ViewBinding(final MyAgreementActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabPlaylistLayout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tabPlaylistLayout'", TabLayout.class);
        target.vpPlaylist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vpPlaylist'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131296375 = view;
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
        MyAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabPlaylistLayout = null;
        target.vpPlaylist = null;

        // Removing the listener drops the reference it holds to the activity.
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
    }
}
