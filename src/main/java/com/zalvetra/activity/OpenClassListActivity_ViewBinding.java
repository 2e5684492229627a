/*
 * Binds OpenClassListActivity's fields to views in its layout and sends clicks on four views to
 * the activity's single onClick, so the activity must tell them apart by the clicked view. The
 * constructor looks up every view once and keeps the clickable ones here. unbind reverses this and
 * may run only once. Every click goes through a DebouncingOnClickListener, which drops rapid
 * repeat clicks.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class OpenClassListActivity_ViewBinding implements Unbinder {
  private OpenClassListActivity target;

  /**
   * The four ClickView fields keep the clickable views so unbind can still remove their listeners
   * after the activity's own fields are nulled.
   */
  private View btnBackClickView;

  private View liveCollectCloseClickView;

  private View liveCollectDataClickView;

  private View itemMyclassClickView;

  @UiThread
  public OpenClassListActivity_ViewBinding(OpenClassListActivity target) {
    // Lookups start from the window's decor view, so this must run after setContentView. A missing
    // id makes findRequiredView throw, naming the field from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenClassListActivity_ViewBinding(final OpenClassListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the clicked view, so the activity has to
        // branch on that view's id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
    target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    liveCollectCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
    target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    liveCollectDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    // item_myclass has no field on the activity; only this binding keeps the view, and only for
    // its click listener.
    view = Utils.findRequiredView(source, R.id.item_myclass, "method 'onClick'");
    itemMyclassClickView = view;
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
    OpenClassListActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.fl_content = null;
    target.recyclerview = null;
    target.liveCollectClose = null;
    target.liveCollectData = null;
    target.liveCollectDataRl = null;

    // The anonymous listeners capture the final target, so removing them stops these views from
    // keeping the activity reachable.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    liveCollectCloseClickView.setOnClickListener(null);
    liveCollectCloseClickView = null;
    liveCollectDataClickView.setOnClickListener(null);
    liveCollectDataClickView = null;
    itemMyclassClickView.setOnClickListener(null);
    itemMyclassClickView = null;
  }
}
