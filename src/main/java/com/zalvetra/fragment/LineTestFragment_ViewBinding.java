/*
 * Connects LineTestFragment's annotated fields and click handler to a view tree, and undoes the
 * connection. The constructor looks up each required view by id, assigns it to the fragment field,
 * and for the five clickable views stores the view and sets a listener that forwards to
 * target.onClick. unbind clears the fragment fields and the stored views' listeners, and a second
 * call throws.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.youth.banner.Banner;

public class LineTestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind to mark the bindings as cleared.
   */
  private LineTestFragment target;

  /**
   * Clickable views are kept here, one per clickable id, so unbind can remove their listeners.
   */
  private View view2131297134;

  private View view2131297261;

  private View view2131297258;

  private View view2131297271;

  private View view2131297285;

  /**
   * Must run on the UI thread; source is the fragment's root view.
   */
  @UiThread
  public LineTestFragment_ViewBinding(final LineTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in its message;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cuoti, "field 'mTvCuoti' and method 'onClick'");
    target.mTvCuoti = Utils.castView(view, R.id.tv_cuoti, "field 'mTvCuoti'", TextView.class);
    view2131297134 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the fragment's
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onClick'");
    target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.mRlvXingce = Utils.findRequiredViewAsType(source, R.id.rlv_xingce, "field 'mRlvXingce'", RecyclerView.class);
    target.content_xingce = Utils.findRequiredViewAsType(source, R.id.content_xingce, "field 'content_xingce'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tiku_banner = Utils.findRequiredViewAsType(source, R.id.tiku_banner, "field 'tiku_banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", ImageView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
    // tv_shoucang has no field on the fragment, so only the view is stored for its listener.
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "method 'onClick'");
    view2131297285 = view;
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
    LineTestFragment target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released even before the fields below are nulled.
    this.target = null;

    target.mTvCuoti = null;
    target.tv_report = null;
    target.mTvRecord = null;
    target.mRlvXingce = null;
    target.content_xingce = null;
    target.tv_title = null;
    target.tiku_banner = null;
    target.tv_search = null;
    target.fl_content = null;
    target.vp_menu = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
  }
}
