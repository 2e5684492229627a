/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up each annotated view and
 * stores it in the activity's fields, then gives each clickable view a listener that forwards to
 * the activity's single onClick. It keeps its own reference to every clickable view so that unbind
 * can detach those listeners and clear the activity's fields; unbind may run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonalCenterActivity target;

  /**
   * References to the six clickable views, kept so unbind can remove their listeners.
   */
  private View view2131296375;

  private View view2131296319;

  private View view2131296320;

  private View view2131296315;

  private View view2131296322;

  private View view2131296316;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the view is missing or
    // is not of the requested class.
    target.activityPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_name_tv, "field 'activityPersonalNameTv'", TextView.class);
    target.activityPersonalAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_address_tv, "field 'activityPersonalAddressTv'", TextView.class);
    target.activityPersonalPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_phone_tv, "field 'activityPersonalPhoneTv'", TextView.class);
    target.activityPersonalExamTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_exam_tv, "field 'activityPersonalExamTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityPersonalHeadIv = Utils.findRequiredViewAsType(source, R.id.activity_personal_head_iv, "field 'activityPersonalHeadIv'", CircleImageView.class);
    // All six listeners call the same onClick, which tells the views apart by id;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_head_rl, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_name_rl, "method 'onClick'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_adress_rl, "method 'onClick'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_phone_rl, "method 'onClick'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_exam_rl, "method 'onClick'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a second call throws instead of touching fields that are
   * already null. Removing the listeners afterwards means the views no longer reach the activity
   * through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPersonalNameTv = null;
    target.activityPersonalAddressTv = null;
    target.activityPersonalPhoneTv = null;
    target.activityPersonalExamTv = null;
    target.tvTitle = null;
    target.activityPersonalHeadIv = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
