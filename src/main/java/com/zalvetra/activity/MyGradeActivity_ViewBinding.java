/*
 * Looks up each view MyGradeActivity needs, by id, inside a source view and stores it in the
 * activity's fields. It also attaches debouncing click listeners to the back and share buttons,
 * and both route to the activity's OnClick(View). The binder keeps the two clickable views so that
 * unbind can detach their listeners later. The calls must come in order: bind once, then unbind
 * once. A second unbind throws because target has already been nulled.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.zalvetra.customView.CircleProgressView;
import com.zalvetra.customView.HistogramView;

public class MyGradeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MyGradeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View btnBackView;

  private View ivShareView;

  @UiThread
  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradeActivity_ViewBinding(final MyGradeActivity target, View source) {
    this.target = target;

    View view;
    target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    // The description string only feeds the exception message raised when the id is absent from
    // the source view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so OnClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The share button goes to the same OnClick(View) as the back button, so that method has to
    // tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
    target.tv_TotalVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_TotalVideoCount, "field 'tv_TotalVideoCount'", TextView.class);
    target.tv_WatchVideoLength = Utils.findRequiredViewAsType(source, R.id.tv_WatchVideoLength, "field 'tv_WatchVideoLength'", TextView.class);
    target.tv_TodayPercent = Utils.findRequiredViewAsType(source, R.id.tv_TodayPercent, "field 'tv_TodayPercent'", TextView.class);
    target.chat_bar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'chat_bar'", HistogramView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradeActivity target = this.target;
    // Makes unbind single-use; a repeated call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_titile = null;
    target.bottom_line = null;
    target.btn_back = null;
    target.iv_share = null;
    target.tv_title = null;
    target.cir_pro = null;
    target.tv_TotalVideoCount = null;
    target.tv_WatchVideoLength = null;
    target.tv_TodayPercent = null;
    target.chat_bar = null;
    target.tv_des = null;
    target.fl_content = null;
    target.ll_content = null;

    // Removes the listeners so the detached views no longer point back at the activity through the
    // anonymous classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
