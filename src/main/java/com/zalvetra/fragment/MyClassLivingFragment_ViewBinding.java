/*
 * Binds MyClassLivingFragment's list, placeholder title and message, and its default button from
 * an inflated layout. Only the button gets a click listener, and it hands the tapped view to
 * onClick. The constructor runs on the UI thread, and unbind() later nulls the same four fields
 * and detaches that listener.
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

public class MyClassLivingFragment_ViewBinding implements Unbinder {
  private MyClassLivingFragment target;

  private View btnDefaultView;

  @UiThread
  public MyClassLivingFragment_ViewBinding(final MyClassLivingFragment target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws here, naming the field in the message, so a
    // layout mismatch shows at bind time.
    target.live_detail_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_detail_recyclerview, "field 'live_detail_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    // ButterKnife's debouncing listener drops a second click arriving right after the first before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment's onClick switches on this view's id, so the tapped view is passed on
        // rather than the root source.
        target.onClick(clickedView);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
  }

  /**
   * Calling unbind twice throws. It clears the fragment's view fields and removes the click
   * listener so the views no longer hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyClassLivingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_detail_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
