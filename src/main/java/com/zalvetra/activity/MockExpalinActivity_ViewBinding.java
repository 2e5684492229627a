/*
 * Connects a MockExpalinActivity to its layout. Required views are found by id under a root view
 * and cast into the activity's fields, and three views get debouncing click listeners that call
 * the activity's onClick. unbind clears those fields and listeners, and can run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class MockExpalinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, where a null value makes a second call throw.
   */
  private MockExpalinActivity target;

  /**
   * Views that got listeners, kept so unbind can remove them after the activity's fields are
   * cleared.
   */
  private View ivShoucangView;
  private View tvSoucangView;
  private View btnDatikaBackView;

  @UiThread
  public MockExpalinActivity_ViewBinding(MockExpalinActivity target) {
    // Searches the whole window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExpalinActivity_ViewBinding(final MockExpalinActivity target, View source) {
    this.target = target;

    View view;
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    target.vp_mockjiexi_content = Utils.findRequiredViewAsType(source, R.id.vp_mockjiexi_content, "field 'vp_mockjiexi_content'", ViewPager.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    // The favourite icon and text both route to target.onClick, which handles their two ids in the
    // same case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tvSoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only needs a click handler, so it is found without a cast and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btnDatikaBackView = view;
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
    MockExpalinActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so its delayed click re-enable has to check
    // for null.
    target.tv_datika_title = null;
    target.vp_mockjiexi_content = null;
    target.fl_content = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.ll_jiexi = null;
    target.iv_shoucang = null;
    target.tv_special_titile = null;
    target.tv_soucang = null;

    // Each listener captures target, so removing it keeps the views from holding the activity
    // after unbind.
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
  }
}
