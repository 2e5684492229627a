/*
 * Connects the six annotated view fields of a FreeClassAdapter.ViewHolder to child views of the
 * item layout by id, and nulls them again in unbind. Each lookup casts to the field's widget type,
 * and the quoted field name labels the error raised when a view is missing. The imageTarget field
 * is not touched here, because only annotated fields are bound.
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

public class FreeClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FreeClassAdapter.ViewHolder target;

    @UiThread
    public FreeClassAdapter$ViewHolder_ViewBinding(FreeClassAdapter.ViewHolder target, View source) {
        // Kept so that unbind can clear exactly the holder it populated.
        this.target = target;

        target.ondemandContainer = Utils.findRequiredViewAsType(source, R.id.ondemand_container, "field 'ondemandContainer'", LinearLayout.class);
        target.class_title = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'class_title'", TextView.class);
        target.class_image = Utils.findRequiredViewAsType(source, R.id.class_image, "field 'class_image'", ImageView.class);
        target.class_play = Utils.findRequiredViewAsType(source, R.id.class_play, "field 'class_play'", ImageView.class);
        target.class_play_count = Utils.findRequiredViewAsType(source, R.id.class_play_count, "field 'class_play_count'", TextView.class);
        target.tv_play_record = Utils.findRequiredViewAsType(source, R.id.tv_play_record, "field 'tv_play_record'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeClassAdapter.ViewHolder target = this.target;
        // Prevents a double unbind. The local copy lets the fields be cleared even though
        // this.target is nulled right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ondemandContainer = null;
        target.class_title = null;
        target.class_image = null;
        target.class_play = null;
        target.class_play_count = null;
        target.tv_play_record = null;
    }
}
