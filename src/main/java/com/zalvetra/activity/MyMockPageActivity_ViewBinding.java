/*
 * Binds MyMockPageActivity's title, recycler view and content frame from a source view, and wires
 * the back button's debounced click to the activity's no-argument onClick. The back button gets no
 * field and is kept only here, so unbind can detach its listener. Bind once and unbind once; a
 * second unbind throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class MyMockPageActivity_ViewBinding implements Unbinder {
  private MyMockPageActivity target;

  private View btnBackView;

  @UiThread
  public MyMockPageActivity_ViewBinding(MyMockPageActivity target) {
    // Searches the window decor view, so the activity's content view has to be set before this
    // binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMockPageActivity_ViewBinding(final MyMockPageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xRecyclerview = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'xRecyclerview'", XRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The back button is looked up only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMockPageActivity target = this.target;
    // The null check turns a second unbind into an explicit failure instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.xRecyclerview = null;
    target.flContent = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
