/*
 * Fills seven view fields of XuanKeFragment from a layout root and attaches two click listeners,
 * both of which hand the tapped view to a single onClick. The constructor must finish before the
 * fragment touches those fields. unbind() is called once to clear them and detach both listeners.
 */
package com.zalvetra.fragment;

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
 * Binds the elective list, its placeholder and the title; the my-class text and the placeholder
 * button go to onClick.
 */
public class XuanKeFragment_ViewBinding implements Unbinder {
  private XuanKeFragment target;

  private View btnDefaultView;

  private View itemMyclassView;

  @UiThread
  public XuanKeFragment_ViewBinding(final XuanKeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    // btnDefault and itemMyclass each keep their untyped view in a field, so unbind() can still
    // reach them after the fragment's own fields are nulled.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick with the clicked view, so the fragment tells them
        // apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_myclass, "field 'itemMyclass' and method 'onClick'");
    target.itemMyclass = Utils.castView(view, R.id.item_myclass, "field 'itemMyclass'", TextView.class);
    itemMyclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuanKeFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivDefault = null;
    target.tvDefaultMsg = null;
    target.tvDefaultTitle = null;
    target.btnDefault = null;
    target.itemMyclass = null;
    target.tvTitle = null;

    // The listeners are removed after the fields are cleared; the saved views are still set,
    // because only the fragment's copies were nulled.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    itemMyclassView.setOnClickListener(null);
    itemMyclassView = null;
  }
}
