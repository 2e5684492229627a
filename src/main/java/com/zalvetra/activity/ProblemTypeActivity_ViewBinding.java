/*
 * Binds a ProblemTypeActivity's title text view, level-3 recycler view and content frame to views
 * found under a root view. It also sends back-button clicks to the activity's onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that root.
 * unbind clears the same fields and the listener, and it may run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ProblemTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private ProblemTypeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same back-button view it was set
   * on.
   */
  private View view2131296375;

  @UiThread
  public ProblemTypeActivity_ViewBinding(ProblemTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemTypeActivity_ViewBinding(final ProblemTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLevel3 = Utils.findRequiredViewAsType(source, R.id.rv_level3, "field 'rvLevel3'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemTypeActivity target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared before
    // the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLevel3 = null;
    target.flContent = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
