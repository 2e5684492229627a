/*
 * Connects ProblemListActivity to its layout. btn_right is stored as the activity's btnRight field
 * and given a debounced click listener. The recycler and frame container are stored as fields, and
 * btn_back only gets a listener. Both listeners call the activity's onClick, which tells them
 * apart by view ID. unbind may run once; it nulls the three activity fields and removes both
 * listeners through the views kept in view2131296417 and view2131296375.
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

public class ProblemListActivity_ViewBinding implements Unbinder {
  private ProblemListActivity target;

  private View view2131296417;

  private View view2131296375;

  @UiThread
  public ProblemListActivity_ViewBinding(ProblemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing btn_right is reported with
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and fails with the field description if
    // it does not match.
    target.answerRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_recyclerview, "field 'answerRecyclerview'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296375 = view;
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
    ProblemListActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRight = null;
    target.answerRecyclerview = null;
    target.flContent = null;

    // Detaching the listeners drops the anonymous classes holding the activity.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
