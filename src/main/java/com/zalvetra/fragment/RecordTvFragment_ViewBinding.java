/*
 * Binds RecordTvFragment's annotated fields to views in the inflated layout and routes clicks on
 * btn_default to its onClick. unbind reverses this and may run only once.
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

public class RecordTvFragment_ViewBinding implements Unbinder {
    private RecordTvFragment target;

    private View btnDefaultView;

    @UiThread
    public RecordTvFragment_ViewBinding(final RecordTvFragment target, View source) {
        this.target = target;

        target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'record_recyclerview'", XRecyclerView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        View view;
        // The required lookup throws if the ID is absent, and the message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        btnDefaultView = view;
        // Clicks go through ButterKnife's debouncing listener before reaching the fragment.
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
        RecordTvFragment target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.record_recyclerview = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.tvDefaultTitle = null;

        // Drops the listener so the button no longer reaches the fragment.
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;
    }
}
