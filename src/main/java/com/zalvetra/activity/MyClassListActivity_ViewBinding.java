/*
 * Binds MyClassListActivity's list, title bar, placeholder views and guide mask by id, failing if
 * any is missing or of the wrong type. The back and placeholder buttons each get a debounced
 * listener passing the clicked view to onClick, and those two views are kept so unbind can detach
 * them after nulling every bound field.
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
 * Binds the class list, the title bar, the shared placeholder and the guide mask; the back and
 * placeholder buttons go to onClick.
 */
public class MyClassListActivity_ViewBinding implements Unbinder {
  private MyClassListActivity target;

  private View btnDefaultView;

  private View btnBackView;

  @UiThread
  public MyClassListActivity_ViewBinding(MyClassListActivity target) {
    // The one-argument form uses the decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassListActivity_ViewBinding(final MyClassListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    // The same view instance is stored in btnBack and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The placeholder button shares onClick with the back button, so that method receives both
    // views.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The guide mask is only looked up; it gets no listener here.
    target.iv_guide_mask = Utils.findRequiredViewAsType(source, R.id.iv_guide_mask, "field 'iv_guide_mask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassListActivity target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.iv_guide_mask = null;

    // Both saved views lose their listeners before the references are dropped.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
