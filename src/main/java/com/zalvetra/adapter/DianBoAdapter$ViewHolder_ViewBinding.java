/*
 * Binds and unbinds the child views of DianBoAdapter.ViewHolder. The constructor finds each
 * required view by id inside the row view and stores it in the matching holder field. unbind sets
 * those same six fields back to null. The constructor must run first, and unbind works only once.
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

public class DianBoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DianBoAdapter.ViewHolder target;

  @UiThread
  public DianBoAdapter$ViewHolder_ViewBinding(DianBoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.ondemandContainer = Utils.findRequiredViewAsType(source, R.id.ondemand_container, "field 'ondemandContainer'", LinearLayout.class);
    target.class_type = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'class_type'", ImageView.class);
    target.class_title = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'class_title'", TextView.class);
    target.class_image = Utils.findRequiredViewAsType(source, R.id.class_image, "field 'class_image'", ImageView.class);
    target.class_play = Utils.findRequiredViewAsType(source, R.id.class_play, "field 'class_play'", ImageView.class);
    target.class_play_count = Utils.findRequiredViewAsType(source, R.id.class_play_count, "field 'class_play_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianBoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    target.ondemandContainer = null;
    target.class_type = null;
    target.class_title = null;
    target.class_image = null;
    target.class_play = null;
    target.class_play_count = null;
  }
}
