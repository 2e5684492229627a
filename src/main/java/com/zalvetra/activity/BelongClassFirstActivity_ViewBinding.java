/*
 * Binds BelongClassFirstActivity's title and its two level lists to the activity's fields, and
 * sends back-button clicks to onClick. unbind nulls the fields and detaches the listener, and it
 * throws if called a second time. The back button has no field on the activity, so
 * btnBackClickView is the only reference used to detach its listener.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class BelongClassFirstActivity_ViewBinding implements Unbinder {
  private BelongClassFirstActivity target;

  /**
   * This view has no activity field, so this reference is kept only so that unbind can remove its
   * listener.
   */
  private View btnBackClickView;

  @UiThread
  public BelongClassFirstActivity_ViewBinding(BelongClassFirstActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BelongClassFirstActivity_ViewBinding(final BelongClassFirstActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLevel1 = Utils.findRequiredViewAsType(source, R.id.rv_level1, "field 'rvLevel1'", RecyclerView.class);
    target.rvLevel2 = Utils.findRequiredViewAsType(source, R.id.rv_level2, "field 'rvLevel2'", RecyclerView.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClickView = view;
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
    BelongClassFirstActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLevel1 = null;
    target.rvLevel2 = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
