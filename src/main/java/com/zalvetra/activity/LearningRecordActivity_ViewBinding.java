/*
 * Connects LearningRecordActivity's view fields to views found under a source view, routes
 * back-button clicks to its onClick, and undoes both in unbind. The one-argument constructor uses
 * the window's decor view as the source, so it must run after setContentView. Each lookup throws
 * if a required view is missing or has the wrong type.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class LearningRecordActivity_ViewBinding implements Unbinder {
  private LearningRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View view2131296387;

  @UiThread
  public LearningRecordActivity_ViewBinding(LearningRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningRecordActivity_ViewBinding(final LearningRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    target.tab_record = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tab_record'", TabLayout.class);
    target.vp_rcord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vp_rcord'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    view2131296387 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap calls onClick once.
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
    LearningRecordActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_datika_title = null;
    target.tab_record = null;
    target.vp_rcord = null;
    target.mBtnBack = null;

    // Removing the listener stops the back button from calling into the released activity.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
