/*
 * Attaches the views of a TestExpalinActivity layout to the activity's fields and sends clicks on
 * five views to its single onClick method, then undoes both in unbind. The constructor looks up
 * each view by resource id under a source root and casts it to the field's type. When only the
 * activity is given, that root is the window's decor view. The five clickable views are also kept
 * in private fields so unbind can later remove their listeners. unbind may run only once, because
 * it clears target and a second call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class TestExpalinActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that null is what marks
   * this binding as already cleared.
   */
  private TestExpalinActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener; the four fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131296694;

  private View view2131296631;

  private View view2131296387;

  private View view2131296628;

  private View view2131297295;

  /**
   * Searches the whole activity window, so the activity's content view must already be set when
   * this constructor runs.
   */
  @UiThread
  public TestExpalinActivity_ViewBinding(TestExpalinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestExpalinActivity_ViewBinding(final TestExpalinActivity target, View source) {
    this.target = target;

    // Temporary used for each view that needs both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted description goes into that error message.
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mVpJiexiContent = Utils.findRequiredViewAsType(source, R.id.vp_jiexi_content, "field 'mVpJiexiContent'", ViewPager.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    view2131296694 = view;
    // The debouncing listener filters out clicks that arrive in quick succession and then calls
    // doClick, which hands the view to target.onClick; that method must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
    target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
    target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
    // This view gets a listener but no activity field, so the private field below is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_soucang, "method 'onClick'");
    view2131297295 = view;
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
    // Reads target and clears it before doing any work, so a repeated call hits the null check and
    // throws instead of clearing again.
    TestExpalinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.ll_jiexi = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mVpJiexiContent = null;
    target.tv_total_time = null;
    target.iv_shoucang = null;
    target.tv_special_titile = null;
    target.fl_content = null;
    target.iv_datika = null;
    target.rlc_datika = null;
    target.tv_datika_des = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.layoutDatika = null;
    target.iv_correct = null;
    target.tv_tijiao = null;

    // Each anonymous listener holds the activity, so removing the listeners also drops the views'
    // references back to target.
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
  }
}
