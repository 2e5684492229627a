/*
 * Wires LiveFragment's tab layout and pager to views found by id in the given root, and clears
 * both fields again on unbind.
 */
package com.zalvetra.fragment.liveFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.ta_eletive = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'ta_eletive'", TabLayout.class);
    target.vp_elective = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_elective'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ta_eletive = null;
    target.vp_elective = null;
  }
}
