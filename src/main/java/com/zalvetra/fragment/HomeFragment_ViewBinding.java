/*
 * Fills seventeen view fields of HomeFragment from a root view in the constructor, which runs on
 * the UI thread after the layout is inflated. Each lookup throws if an id is absent or has the
 * wrong widget type. Six of those views pass the tapped view itself to onClick, so the fragment
 * tells them apart by id. unbind() must be called once to null those fields and detach the
 * listeners.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zalvetra.R;
import com.zalvetra.customView.HomePageScrollView;

/**
 * Binds HomeFragment's views and the six clicks that go to onClick, and unbind() reverses both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each clickable view is kept so unbind() can detach its listener.
   */
  private View layoutOpenClassView;

  private View layoutJobSearchView;

  private View layoutLearningProgressView;

  private View layoutReceiveMaterialView;

  private View flLiveView;

  private View btnDefaultView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view holds each clickable lookup in turn and is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call for views that need no
    // listener; a missing id or a wrong type throws.
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'homeScrollView'", HomePageScrollView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    target.freeClassRecycler = Utils.findRequiredViewAsType(source, R.id.free_class_recycler, "field 'freeClassRecycler'", RecyclerView.class);
    // Clickable views take two steps, findRequiredView then castView, because the untyped view is
    // also kept so the listener can be attached now and detached later.
    view = Utils.findRequiredView(source, R.id.layout_open_class, "field 'layoutOpenClass' and method 'onClick'");
    target.layoutOpenClass = Utils.castView(view, R.id.layout_open_class, "field 'layoutOpenClass'", RelativeLayout.class);
    layoutOpenClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; all six listeners call this same method, so onClick must switch
        // on p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job_search, "field 'layout_job_search' and method 'onClick'");
    target.layout_job_search = Utils.castView(view, R.id.layout_job_search, "field 'layout_job_search'", RelativeLayout.class);
    layoutJobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learning_progress, "field 'layoutLearningProgress' and method 'onClick'");
    target.layoutLearningProgress = Utils.castView(view, R.id.layout_learning_progress, "field 'layoutLearningProgress'", RelativeLayout.class);
    layoutLearningProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive_material, "field 'layoutReceiveMaterial' and method 'onClick'");
    target.layoutReceiveMaterial = Utils.castView(view, R.id.layout_receive_material, "field 'layoutReceiveMaterial'", RelativeLayout.class);
    layoutReceiveMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_live, "field 'flLive' and method 'onClick'");
    // flLive is cast to FrameLayout, unlike the four RelativeLayout entries above, and castView
    // throws if the layout's widget is a different type.
    target.flLive = Utils.castView(view, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    flLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    // btnDefault is the only Button here; it is bound like the other clickable views, so its taps
    // reach the same onClick.
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_teacher_head = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'iv_teacher_head'", ImageView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Calling this a second time throws, because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all seventeen fields keeps the fragment from holding views after its layout is gone.
    target.homeScrollView = null;
    target.mHomeBanner = null;
    target.freeClassRecycler = null;
    target.layoutOpenClass = null;
    target.layout_job_search = null;
    target.layoutLearningProgress = null;
    target.layoutReceiveMaterial = null;
    target.tvTeacherName = null;
    target.flLive = null;
    target.iv_gif = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.iv_teacher_head = null;
    target.tvLiveState = null;
    target.tvLiveName = null;
    target.tvTitle = null;

    // Once the fragment's fields are null, these kept views are the only way left to reach the six
    // listeners, so the listeners are detached through these copies.
    layoutOpenClassView.setOnClickListener(null);
    layoutOpenClassView = null;
    layoutJobSearchView.setOnClickListener(null);
    layoutJobSearchView = null;
    layoutLearningProgressView.setOnClickListener(null);
    layoutLearningProgressView = null;
    layoutReceiveMaterialView.setOnClickListener(null);
    layoutReceiveMaterialView = null;
    flLiveView.setOnClickListener(null);
    flLiveView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
