/*
 * Binds CheckSmsCodeActivity's SMS-code screen. The close and clear icons go to onClick, the
 * resend text goes to sendAgain, and the next button goes to next. The title, phone number and
 * code input are plain fields. Each clickable view is also kept in its own field, so unbind can
 * detach its listener after the activity's references are nulled. Binding needs every listed id
 * present with the right type, and unbind works only once.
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

public class CheckSmsCodeActivity_ViewBinding implements Unbinder {
  private CheckSmsCodeActivity target;

  /**
   * Close and clear share the activity's onClick, which must tell them apart by the view it
   * receives.
   */
  private View ivCloseClickView;

  private View ivClearClickView;

  private View tvSendAgainClickView;

  private View btnNextClickView;

  @UiThread
  public CheckSmsCodeActivity_ViewBinding(CheckSmsCodeActivity target) {
    // The decor view is the lookup root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSmsCodeActivity_ViewBinding(final CheckSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks that the view exists, and castView then checks its type. Either
    // failure throws and names the quoted field.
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
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // The description names both the field and the method, because this view fills tvSendAgain and
    // also triggers sendAgain.
    view = Utils.findRequiredView(source, R.id.tv_send_again, "field 'tvSendAgain' and method 'sendAgain'");
    target.tvSendAgain = Utils.castView(view, R.id.tv_send_again, "field 'tvSendAgain'", TextView.class);
    tvSendAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the icons, this listener calls sendAgain without passing the clicked view.
        target.sendAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
    // double tap on next is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSmsCodeActivity target = this.target;
    // The first unbind has already nulled target, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvPhoneNumber = null;
    target.ivClear = null;
    target.etMsgCode = null;
    target.tvSendAgain = null;
    target.btnNext = null;

    // Each stored click view loses its listener, so it no longer calls into the released activity.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    tvSendAgainClickView.setOnClickListener(null);
    tvSendAgainClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
