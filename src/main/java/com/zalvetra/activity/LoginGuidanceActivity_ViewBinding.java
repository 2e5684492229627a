/*
 * Connects the guidance screen's three buttons to its fields and to its shared onClick handler,
 * and undoes that link in unbind. The constructor looks up each view by id, failing if it is
 * absent or of the wrong type, and stores it in the activity's field. It also keeps its own
 * reference to each view so unbind can detach the listener later. unbind may run only once per
 * binding.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class LoginGuidanceActivity_ViewBinding implements Unbinder {
  private LoginGuidanceActivity target;

  private View loginClickView;

  private View registerClickView;

  private View lookAroundClickView;

  @UiThread
  public LoginGuidanceActivity_ViewBinding(LoginGuidanceActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGuidanceActivity_ViewBinding(final LoginGuidanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_around, "field 'btnLookAround' and method 'onClick'");
    target.btnLookAround = Utils.castView(view, R.id.btn_look_around, "field 'btnLookAround'", TextView.class);
    lookAroundClickView = view;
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
    LoginGuidanceActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;
    target.btnLookAround = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    lookAroundClickView.setOnClickListener(null);
    lookAroundClickView = null;
  }
}
