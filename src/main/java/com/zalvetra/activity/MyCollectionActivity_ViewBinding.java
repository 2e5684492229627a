/*
 * Connects MyCollectionActivity's annotated fields to views in its layout and routes back-button
 * clicks to the activity's onClick. The constructor looks up each required view by id and assigns
 * it to the matching field. unbind later nulls those fields and detaches the click listener.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View viewBackButton;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails right away.
    target.rlv_collection = Utils.findRequiredViewAsType(source, R.id.rlv_collection, "field 'rlv_collection'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    viewBackButton = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target has already been cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_collection = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.fl_content = null;

    // Removing the listener keeps the button from holding a reference to the destroyed activity.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
