/*
 * Connects MyClassPlayBackFragment's bound view fields and its onClick handler to views found
 * under the given root view, and clears them again in unbind.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class MyClassPlayBackFragment_ViewBinding implements Unbinder {
    private MyClassPlayBackFragment target;

    /**
     * Kept so unbind can remove the click listener it set on the button.
     */
    private View view2131296388;

    @UiThread
    public MyClassPlayBackFragment_ViewBinding(final MyClassPlayBackFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with a message naming the field if the layout lacks that view or it
        // has the wrong type.
        target.live_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'live_recyclerview'", XRecyclerView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        view2131296388 = view;
        // Clicks go through DebouncingOnClickListener, which filters rapid repeats, before
        // reaching target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassPlayBackFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.live_recyclerview = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.tvDefaultTitle = null;

        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
