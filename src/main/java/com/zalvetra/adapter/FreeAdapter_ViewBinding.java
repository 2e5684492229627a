/*
 * Binds FreeAdapter's relayoutPlayclass field to the RelativeLayout with id relayout_playclass
 * inside the source view, and fails at construction if that view is missing. unbind clears the
 * field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zalvetra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class FreeAdapter_ViewBinding implements Unbinder {
  private FreeAdapter target;

  @UiThread
  public FreeAdapter_ViewBinding(FreeAdapter target, View source) {
    this.target = target;

    target.relayoutPlayclass = Utils.findRequiredViewAsType(source, R.id.relayout_playclass, "field 'relayoutPlayclass'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relayoutPlayclass = null;
  }
}
