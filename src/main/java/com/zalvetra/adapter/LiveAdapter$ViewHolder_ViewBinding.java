/*
 * Binds the views of a LiveAdapter.ViewHolder by resource id and clears them again on unbind,
 * using ButterKnife's Unbinder.
 */
package com.zalvetra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder target;

  @UiThread
  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.textLive = Utils.findRequiredViewAsType(source, R.id.text_live, "field 'textLive'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_live_states = Utils.findRequiredViewAsType(source, R.id.iv_live_states, "field 'iv_live_states'", ImageView.class);
    target.live_container = Utils.findRequiredViewAsType(source, R.id.live_container, "field 'live_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveName = null;
    target.textLive = null;
    target.tv_time = null;
    target.iv_live_states = null;
    target.live_container = null;
  }
}
