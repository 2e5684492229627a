/*
 * Connects a MyClassRecordFragment to views found under a given root view and sends clicks on the
 * btn_default button to the fragment's onClick through a debounced listener. The constructor fills
 * the fragment's fields. unbind clears those fields and detaches the listener, and it may be
 * called only once.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class MyClassRecordFragment_ViewBinding implements Unbinder {
  private MyClassRecordFragment target;

  private View btnDefaultClickView;

  @UiThread
  public MyClassRecordFragment_ViewBinding(final MyClassRecordFragment target, View source) {
    this.target = target;

    View view;
    target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'record_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The same lookup result serves both the btnDefault field and the click listener, so it is
    // kept in btnDefaultClickView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassRecordFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    btnDefaultClickView.setOnClickListener(null);
    btnDefaultClickView = null;
  }
}
