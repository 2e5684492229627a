/*
 * Assigns WaitLiveListActivity's back button, title and XRecyclerView fields from a root view.
 * Back-button clicks go to the activity's no-argument onClick. unbind may run only once: it clears
 * those fields and then removes the listener through view2131624129.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

/**
 * Binder for WaitLiveListActivity: the title and the list; the back button goes to onClick().
 */
public class WaitLiveListActivity_ViewBinding implements Unbinder {
  private WaitLiveListActivity target;

  /**
   * Keeps the back button for unbind. By the time its listener is removed, the activity's btnBack
   * field is already null.
   */
  private View view2131624129;

  @UiThread
  public WaitLiveListActivity_ViewBinding(WaitLiveListActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitLiveListActivity_ViewBinding(final WaitLiveListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no argument.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id recyclerview must be an XRecyclerView; otherwise findRequiredViewAsType
    // throws and binding stops here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitLiveListActivity target = this.target;
    // A repeat call throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;

    view2131624129.setOnClickListener(null);
    view2131624129 = null;
  }
}
