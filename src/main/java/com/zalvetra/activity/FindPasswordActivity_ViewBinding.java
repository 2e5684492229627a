/*
 * Attaches FindPasswordActivity's close icon, title, phone input, clear-phone icon and send-code
 * button to the activity's fields. Clicks on the close icon, the clear icon and the send-code
 * button are routed through debounced listeners to target.onClick. unbind releases the five field
 * references and then the three listeners, and only the first call succeeds.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the constructor's final parameter is what the listeners capture.
   */
  private FindPasswordActivity target;

  /**
   * Holds the close icon so its listener can still be removed after target.ivClose has been
   * nulled.
   */
  private View ivCloseClickView;

  private View ivClearPhoneClickView;

  private View btnSendCodeClickView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The decor view is the root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The phone input is stored without a listener; whatever the clear icon does with it is left
    // to onClick.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    // castView checks the type against Button and throws IllegalStateException, quoting this
    // description, if the layout puts another kind of view at btn_send_code.
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    btnSendCodeClickView = view;
    // ButterKnife's debounce is shared by every DebouncingOnClickListener, so a send-code tap in
    // the same main-loop pass as a tap on close or clear is ignored.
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
    FindPasswordActivity target = this.target;
    // A repeat unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.ivClearPhone = null;
    target.btnSendCode = null;

    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivClearPhoneClickView.setOnClickListener(null);
    ivClearPhoneClickView = null;
    btnSendCodeClickView.setOnClickListener(null);
    btnSendCodeClickView = null;
  }
}
