/*
 * Binds MyRedPacketActivity's title, back button, pager and tab layout by id from a source view.
 * It sends the back button's debounced click to the activity's onClick(View), which is why that
 * view is also kept in btnBackView. Unbind clears all four fields and the listener, and a second
 * call throws.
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

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  /**
   * Holds the back button after binding so its listener can be removed in unbind.
   */
  private View btnBackView;

  @UiThread
  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target) {
    // The default search root is the window decor view, which already contains the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPacketActivity_ViewBinding(final MyRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the btn_datika_back field and the click binding. The message names
    // both so a missing id reports what failed.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_back, "field 'btn_datika_back'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_red_envelopes = Utils.findRequiredViewAsType(source, R.id.vp_red_envelopes, "field 'vp_red_envelopes'", ViewPager.class);
    target.tab_red_envelopes = Utils.findRequiredViewAsType(source, R.id.tab_red_envelopes, "field 'tab_red_envelopes'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketActivity target = this.target;
    // Once target is nulled the binder is spent; calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btn_datika_back = null;
    target.vp_red_envelopes = null;
    target.tab_red_envelopes = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
