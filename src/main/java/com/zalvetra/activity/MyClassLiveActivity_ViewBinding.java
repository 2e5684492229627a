/*
 * Binds MyClassLiveActivity's views to its fields, and sends clicks on the back and default
 * buttons to its onClick method. The one-argument constructor searches the window's decor view,
 * and the two-argument constructor does every lookup; a required id that is missing fails through
 * Utils with a message naming the field. Both clickable views are kept in fields so that unbind
 * can detach their listeners. unbind works once: it clears every field and listener, and a second
 * call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class MyClassLiveActivity_ViewBinding implements Unbinder {
  private MyClassLiveActivity target;

  private View viewBtnBack;

  private View viewBtnDefault;

  @UiThread
  public MyClassLiveActivity_ViewBinding(MyClassLiveActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassLiveActivity_ViewBinding(final MyClassLiveActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnBack field and the click handler, so the failure message names
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps are filtered
    // before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab_playlist_layout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tab_playlist_layout'", TabLayout.class);
    target.vp_playlist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_playlist'", ViewPager.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The default button also has a field and a click handler; the activity's onClick tells the
    // two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    viewBtnDefault = view;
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
    MyClassLiveActivity target = this.target;
    // Rejects a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tab_playlist_layout = null;
    target.vp_playlist = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which each
    // reference the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnDefault.setOnClickListener(null);
    viewBtnDefault = null;
  }
}
