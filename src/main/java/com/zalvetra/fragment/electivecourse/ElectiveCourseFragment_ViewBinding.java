/*
 * Binds the three views of ElectiveCourseFragment by id and routes clicks on item_myclass to its
 * onClick through a DebouncingOnClickListener; unbind nulls the fields and detaches that listener.
 */
package com.zalvetra.fragment.electivecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ElectiveCourseFragment_ViewBinding implements Unbinder {
  private ElectiveCourseFragment target;

  private View itemMyclassView;

  @UiThread
  public ElectiveCourseFragment_ViewBinding(final ElectiveCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_myclass, "field 'itemMyclass' and method 'onClick'");
    target.itemMyclass = Utils.castView(view, R.id.item_myclass, "field 'itemMyclass'", TextView.class);
    // The view is kept in this field so unbind can remove the click listener after the fragment's
    // fields are cleared.
    itemMyclassView = view;
    // ButterKnife's debouncing listener ignores a further click that follows too quickly, so a
    // double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ta_eletive = Utils.findRequiredViewAsType(source, R.id.ta_eletive, "field 'ta_eletive'", TabLayout.class);
    target.vp_elective = Utils.findRequiredViewAsType(source, R.id.vp_elective, "field 'vp_elective'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectiveCourseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyclass = null;
    target.ta_eletive = null;
    target.vp_elective = null;

    // Detaching the listener drops its reference to the fragment.
    itemMyclassView.setOnClickListener(null);
    itemMyclassView = null;
  }
}
