/*
 * Takes a root view, finds six of LauncherActivity's views and stores them on the activity's
 * fields. Three of them get a debounced listener that calls target.onClick with the clicked view.
 * unbind reverses both steps: it nulls the six fields, then clears and drops the three listeners.
 * A second call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

/**
 * Binds the guide and the ad views of LauncherActivity and routes the clicks of the start button,
 * the ad and the skip label to its onClick.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already cleared.
   */
  private LauncherActivity target;

  /**
   * Stored only for unbind, which clears the target's btnStart before it detaches this listener.
   */
  private View startClickView;

  private View advertisingClickView;

  private View skipClickView;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // Binds from the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startClickView = view;
    // The debounce is shared by all DebouncingOnClickListener instances, so a start tap and a skip
    // tap in the same main-loop pass yield one onClick, for whichever came first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onClick'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    advertisingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names tv_skip, the activity's field, and is used only in the exception
    // message if the view is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two frame containers are only stored; this binder routes no clicks from them.
    target.flLauncher = Utils.findRequiredViewAsType(source, R.id.fl_launcher, "field 'flLauncher'", FrameLayout.class);
    target.flGuide = Utils.findRequiredViewAsType(source, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // A repeat call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.vpGuide = null;
    target.ivAdvertising = null;
    target.tv_skip = null;
    target.flLauncher = null;
    target.flGuide = null;

    startClickView.setOnClickListener(null);
    startClickView = null;
    advertisingClickView.setOnClickListener(null);
    advertisingClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
