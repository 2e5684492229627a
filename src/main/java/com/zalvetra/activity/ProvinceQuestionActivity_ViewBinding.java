/*
 * Connects ProvinceQuestionActivity's annotated fields to views under a root view: the back image,
 * title, XRecyclerView, content frame and progress row. Back-button clicks go to the activity's
 * onClick through a debouncing listener. The one-argument constructor takes the window's decor
 * view as the root. unbind reverses every field assignment and detaches the listener, and a second
 * call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class ProvinceQuestionActivity_ViewBinding implements Unbinder {
  private ProvinceQuestionActivity target;

  /**
   * The back-button view is kept so that unbind can remove the listener set on it.
   */
  private View view2131296387;

  @UiThread
  public ProvinceQuestionActivity_ViewBinding(ProvinceQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceQuestionActivity_ViewBinding(final ProvinceQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a bound field and a click target. It is found once, cast to
    // ImageView for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_question_set, "field 'rlv'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceQuestionActivity target = this.target;
    // A null target means unbind already ran. The field is cleared before the views are released,
    // so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.rlv = null;
    target.fl_content = null;
    target.ll_progress = null;

    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
