/*
 * Connects ApplyRereadListActivity's title, recycler and content fields and its back and apply
 * buttons to views in its layout, and undoes that in unbind. The one-argument constructor uses the
 * window's decor view as the search root. Both buttons route clicks through
 * DebouncingOnClickListener into onViewClicked and pass the clicked view, so the activity can
 * switch on its id.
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

public class ApplyRereadListActivity_ViewBinding implements Unbinder {
  private ApplyRereadListActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131296375;

  /**
   * Holds the apply button for the same reason.
   */
  private View view2131296373;

  @UiThread
  public ApplyRereadListActivity_ViewBinding(ApplyRereadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadListActivity_ViewBinding(final ApplyRereadListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.answerRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_recyclerview, "field 'answerRecyclerview'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRereadListActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.answerRecyclerview = null;
    target.flContent = null;

    // Removing the listeners drops the anonymous click handlers, which each hold a reference to
    // the activity.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
