/*
 * Binds ActivitiesPopupWindow's two ImageViews from its content view and routes both clicks to its
 * onClick. The found views are kept so unbind can clear them. Both listeners are
 * DebouncingOnClickListener instances, so rapid repeat taps are dropped.
 */
package com.zalvetra.customView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten by the compiler.
 */
public class ActivitiesPopupWindow_ViewBinding implements Unbinder {
  private ActivitiesPopupWindow target;

  private View btnFinishView;
  private View ivActivitiesView;

  @UiThread
  public ActivitiesPopupWindow_ViewBinding(final ActivitiesPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the message string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activities, "field 'ivActivities' and method 'onClick'");
    target.ivActivities = Utils.castView(view, R.id.iv_activities, "field 'ivActivities'", ImageView.class);
    ivActivitiesView = view;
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
    ActivitiesPopupWindow target = this.target;
    // Unbinding can happen only once. The target is nulled first, so a second call throws instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.ivActivities = null;

    // The listeners are removed because each anonymous listener holds the popup through target.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ivActivitiesView.setOnClickListener(null);
    ivActivitiesView = null;
  }
}
