/*
 * Connects the six view fields of a FreeAdapter.ViewHolder to child views of an item layout, and
 * clears them again on unbind. The constructor looks up each view by id inside source and casts it
 * to the field's widget type. The quoted field name goes into the error that is raised when a
 * required view is missing. A binding can be unbound only once, because unbind nulls target and a
 * second call finds it null.
 */
package com.zalvetra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class FreeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FreeAdapter.ViewHolder target;

    @UiThread
    public FreeAdapter$ViewHolder_ViewBinding(FreeAdapter.ViewHolder target, View source) {
        // The holder is stored so that unbind can later clear the same fields it filled here.
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.layout_tag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layout_tag'", LinearLayout.class);
        target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
        target.iv_new_tag = Utils.findRequiredViewAsType(source, R.id.iv_new_tag, "field 'iv_new_tag'", ImageView.class);
        target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeAdapter.ViewHolder target = this.target;
        // A second unbind throws here instead of silently doing nothing. The holder was read into
        // a local first, so its fields can still be cleared after this.target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_des = null;
        target.layout_tag = null;
        target.iv_teacher = null;
        target.iv_new_tag = null;
        target.tv_learn_count = null;
    }
}
