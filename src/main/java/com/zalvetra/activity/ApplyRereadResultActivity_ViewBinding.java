/*
 * Binds ApplyRereadResultActivity's title and content fields and its back button to views in its
 * layout. The back button's click goes through DebouncingOnClickListener to the no-argument
 * onViewClicked. unbind clears the fields and the listener and throws if called a second time.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ApplyRereadResultActivity_ViewBinding implements Unbinder {
  private ApplyRereadResultActivity target;

  private View view2131296375;

  @UiThread
  public ApplyRereadResultActivity_ViewBinding(ApplyRereadResultActivity target) {
    // The window's decor view serves as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadResultActivity_ViewBinding(final ApplyRereadResultActivity target, View source
  ) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRereadResultActivity target = this.target;
    // Once cleared, the binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flContent = null;

    // Removing the listener drops the click handler's reference to the activity.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
