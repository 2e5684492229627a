/*
 * Binds the title, the XRecyclerView and the placeholder's title, message and image of
 * MyClassDetailActivity, checking each id and type. The two clickable views are kept in
 * view2131624129 and view2131624322 so unbind can remove their listeners after nulling the
 * activity's fields; unbind may run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

/**
 * Binder for MyClassDetailActivity. The back button and the button of the default page both go
 * to target.onClick.
 */
public class MyClassDetailActivity_ViewBinding implements Unbinder {
  private MyClassDetailActivity target;

  private View view2131624129;

  private View view2131624322;

  @UiThread
  public MyClassDetailActivity_ViewBinding(MyClassDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassDetailActivity_ViewBinding(final MyClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a View and then cast, so the same instance goes into btnBack and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged, so one onClick method serves both buttons.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view2131624322 = view;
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
    MyClassDetailActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.ivDefault = null;
    target.btnDefault = null;

    // Detaching the listeners drops their references to the activity along with the field
    // references.
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
  }
}
