package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  private View view2131296382;

  private View view2131296398;

  private View view2131296375;

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    // With no source view given, lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ckbConfirm = Utils.findRequiredViewAsType(source, R.id.ckb_confirm, "field 'ckbConfirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_close_account, "field 'btnCloseAccount' and method 'onViewClicked'");
    target.btnCloseAccount = Utils.castView(view, R.id.btn_close_account, "field 'btnCloseAccount'", Button.class);
    view2131296382 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onViewClicked'");
    target.btnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is only routed to onViewClicked; the activity keeps no field for it, so this
    // binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296375 = view;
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
    CloseAccountActivity target = this.target;
    // A second unbind fails here instead of nulling fields and detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckbConfirm = null;
    target.btnCloseAccount = null;
    target.llApply = null;
    target.llResult = null;
    target.tvTitle = null;
    target.btnIKnow = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
