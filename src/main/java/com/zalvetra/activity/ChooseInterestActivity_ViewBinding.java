/*
 * Stores ChooseInterestActivity's title and exam list in its fields, and forwards back-icon clicks
 * to onClick. unbind nulls those fields, removes the listener through backClickView, and throws if
 * it has already run. Every lookup is required, so a missing or mistyped id fails at bind time and
 * names the field.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

/**
 * Binds the back button (its click goes to onClick), the title and the exam list of
 * ChooseInterestActivity.
 */
public class ChooseInterestActivity_ViewBinding implements Unbinder {
  private ChooseInterestActivity target;

  /**
   * The same view as target.ivBack, kept here so that its listener can be removed after that field
   * is nulled.
   */
  private View backClickView;

  @UiThread
  public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
    // Looks up views from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInterestActivity_ViewBinding(final ChooseInterestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's onClick takes no parameter.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws during binding if list_view_intersted is absent or is not a ListView.
    target.listViewIntersted = Utils.findRequiredViewAsType(source, R.id.list_view_intersted, "field 'listViewIntersted'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInterestActivity target = this.target;
    // Nulling target right after this check makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.listViewIntersted = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
