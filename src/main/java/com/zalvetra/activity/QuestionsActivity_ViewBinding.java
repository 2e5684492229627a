/*
 * Binds QuestionsActivity's back button, title, content frame and XRecyclerView from its layout,
 * and sends back-button clicks through a debouncing listener to the activity's onClick. unbind
 * clears all four fields and the listener, and throws if it is called a second time.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  /**
   * Keeps the back button so unbind can still detach its listener after target.mBtnBack is nulled.
   */
  private View view2131296387;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    // Views are looked up under the decor view, so setContentView must have run first; any missing
    // id makes Utils throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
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
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.x_recyclerview = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'x_recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.fl_content = null;
    target.x_recyclerview = null;

    // Detaching the listener drops its reference to the activity, which it holds through the
    // captured target.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
