/*
 * Binds RecordClassDetailActivity's nine view fields from its layout and attaches debouncing click
 * listeners to four of them. Each listener calls the activity's onClick with the clicked view.
 * Every lookup is required, so the layout must contain every id. unbind nulls the fields, detaches
 * the four listeners and throws on a second call.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

/**
 * Binder for RecordClassDetailActivity. The four numeric ids of its @OnClick are the back button,
 * the batch-download row, the batch-download text and the retry button of the default page; all
 * four go to target.onClick.
 */
public class RecordClassDetailActivity_ViewBinding implements Unbinder {
  private RecordClassDetailActivity target;

  /**
   * The four numbered view fields keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131624129;

  private View view2131624187;

  private View view2131624219;

  private View view2131624322;

  @UiThread
  public RecordClassDetailActivity_ViewBinding(RecordClassDetailActivity target) {
    // The lookup root is the decor view, so this must be called after setContentView, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordClassDetailActivity_ViewBinding(final RecordClassDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must branch on the view's
        // id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_lubo, "field 'itemLubo' and method 'onClick'");
    target.itemLubo = Utils.castView(view, R.id.item_lubo, "field 'itemLubo'", LinearLayout.class);
    view2131624187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivDefault, tvDefaultTitle and tvDefaultMsg are bound without listeners; among the
    // default-page views, only btnDefault takes clicks.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_download, "field 'tvMoreDownload' and method 'onClick'");
    // castView checks the found view against TextView and throws, with the field description, if
    // the type does not match.
    target.tvMoreDownload = Utils.castView(view, R.id.tv_more_download, "field 'tvMoreDownload'", TextView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RecordClassDetailActivity target = this.target;
    // Nulling this.target before anything else makes a repeated unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.itemLubo = null;
    target.recyclerview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.tvMoreDownload = null;
    target.btnDefault = null;

    // The listeners can be removed only through the kept view references, because target.btnBack
    // and the other fields are already null at this point.
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
  }
}
