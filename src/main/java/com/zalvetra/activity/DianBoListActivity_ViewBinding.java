/*
 * Binds DianBoListActivity's back button, title and list, plus the placeholder's title, image,
 * message and button. Back and placeholder-button clicks both go to the one onClick. Required
 * lookups throw and name the field if an id is missing or has the wrong type. btnBackView and
 * btnDefaultView keep the two clickable views, so unbind can detach their listeners after nulling
 * the fields.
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
 * Binds the free class list, the title bar and the no-network page; the back and retry buttons go
 * to onClick.
 */
public class DianBoListActivity_ViewBinding implements Unbinder {
  private DianBoListActivity target;

  /**
   * The same view as target.btnBack, kept so that its listener can be removed after that field is
   * cleared.
   */
  private View btnBackView;

  /**
   * The same view as target.btnDefault, kept for the same reason.
   */
  private View btnDefaultView;

  @UiThread
  public DianBoListActivity_ViewBinding(DianBoListActivity target) {
    // Uses the decor view as the lookup root, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianBoListActivity_ViewBinding(final DianBoListActivity target, View source) {
    this.target = target;

    View view;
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
    // The field named gridView is an XRecyclerView, so any other view type under grid_view fails
    // the type check.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", XRecyclerView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The placeholder button shares onClick with back, and the handler must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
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
    DianBoListActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of touching views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.gridView = null;
    target.tvDefaultTitle = null;
    target.ivDefault = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
