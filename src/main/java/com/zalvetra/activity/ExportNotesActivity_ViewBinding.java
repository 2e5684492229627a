/*
 * Fills ExportNotesActivity's four view fields from the given root, defaulting to the window's
 * decor view, and sends taps on the back button to onClick. btn_back has no field on the activity,
 * so only its view is kept here, in btnBackView. unbind clears the fields and the listener and
 * throws if the bindings were already cleared.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ExportNotesActivity_ViewBinding implements Unbinder {
    private ExportNotesActivity target;

    /**
     * Held only so unbind can detach the listener.
     */
    private View btnBackView;

    @UiThread
    public ExportNotesActivity_ViewBinding(ExportNotesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportNotesActivity_ViewBinding(final ExportNotesActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The field named rlv is bound to x_recyclerview_notes; the id and field name differ.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_notes, "field 'rlv'", RecyclerView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        // The description names only the method, since this view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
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
        ExportNotesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rlv = null;
        target.fl_content = null;
        target.ll_progress = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
