/*
 * Binds DownloadMoreListActivity's back icon, title, select-all label, recycler list and download
 * button from a root view onto the activity's five fields. Three of those views get debounced
 * listeners, and target.onClick has to tell them apart by the view it receives. The clickable
 * views are also kept here so unbind can detach their listeners after it has cleared the
 * activity's fields. Construction and unbind both run on the UI thread, and unbind may be called
 * only once.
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
 * Binder for DownloadMoreListActivity: back, select-all and download clicks go to target.onClick.
 */
public class DownloadMoreListActivity_ViewBinding implements Unbinder {
  private DownloadMoreListActivity target;

  /**
   * References for unbind only; the target's own fields are nulled first and can no longer reach
   * these views.
   */
  private View viewBtnBack;

  private View viewBtnAll;

  private View viewBtnDownload;

  @UiThread
  public DownloadMoreListActivity_ViewBinding(DownloadMoreListActivity target) {
    // The decor view is the root, so the content view must already be set before this binder is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadMoreListActivity_ViewBinding(final DownloadMoreListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btn_all is cast to TextView, so any TextView subclass fits there; a view of another type
    // makes castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    viewBtnAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is only looked up and stored; no listener is attached to it here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    viewBtnDownload = view;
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
    DownloadMoreListActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAll = null;
    target.recyclerview = null;
    target.btnDownload = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
  }
}
