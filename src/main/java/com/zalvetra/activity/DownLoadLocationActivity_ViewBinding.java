/*
 * Wires DownLoadLocationActivity's views to its fields and its clicks to its handler. The
 * constructor looks up the back button, title, radio group and submit button under the given root
 * and stores them on the target. It also attaches debounced listeners to the back and submit
 * views, and both forward to target.onClick. unbind reverses this exactly once: it nulls the
 * target's fields and detaches both listeners.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class DownLoadLocationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private DownLoadLocationActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back button.
   */
  private View view2131296310;

  private View view2131296311;

  @UiThread
  public DownLoadLocationActivity_ViewBinding(DownLoadLocationActivity target) {
    // Uses the window's decor view as the root, so the activity must already have called
    // setContentView, or the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadLocationActivity_ViewBinding(final DownLoadLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // so a layout without btn_back fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296310 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main loop has run
    // again after an earlier debounced click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296311 = view;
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
    DownLoadLocationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.radioGroup = null;
    target.btnSubmit = null;

    // The listener is removed through the binder's own reference, because target.btnBack was
    // already set to null above.
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
