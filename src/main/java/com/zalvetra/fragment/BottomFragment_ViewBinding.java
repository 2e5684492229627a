/*
 * Binds BottomFragment's cancel text and bottom list from an inflated layout, sends taps on the
 * cancel text to the fragment's onClick with no argument, and unbind() undoes both.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class BottomFragment_ViewBinding implements Unbinder {
  private BottomFragment target;

  private View tvCancleView;

  @UiThread
  public BottomFragment_ViewBinding(final BottomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_cancle; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mBottomList = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'mBottomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancle = null;
    target.mBottomList = null;

    // Detaching the listener stops the view's anonymous listener from keeping the fragment
    // reachable.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
