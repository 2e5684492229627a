/*
 * Assigns TGHtmlActivity's back button, title, progress bar and CustomWebView fields from a root
 * view, and attaches two debounced click listeners. unbind removes both listeners through
 * backClickView and view2131296392 after clearing the activity's fields. unbind may run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.CustomWebView;

/**
 * Binds the title bar, progress bar and web view of TGHtmlActivity; the back button's clicks go
 * to onBack, and the close button (R.id.btn_finish) goes to onFinish.
 */
public class TGHtmlActivity_ViewBinding implements Unbinder {
  private TGHtmlActivity target;

  /**
   * Keeps the back button so unbind can remove its listener once target.btnBack is already null.
   */
  private View backClickView;

  private View view2131296392;

  @UiThread
  public TGHtmlActivity_ViewBinding(TGHtmlActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TGHtmlActivity_ViewBinding(final TGHtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to onBack.
        target.onBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The layout's web_view must be a CustomWebView or a subclass of it; otherwise the lookup
    // throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    // btn_finish has no field in the activity, so view2131296392 is the only reference through
    // which unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinish'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onFinish takes no argument, so the clicked view p0 is not passed on.
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TGHtmlActivity target = this.target;
    // Throws on a second call, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.webView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
