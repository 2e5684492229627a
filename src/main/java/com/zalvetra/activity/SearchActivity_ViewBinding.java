/*
 * Connects SearchActivity's bound fields and click handler to the views of its layout. The
 * constructor looks up each id under the root view, casts it to the field's type and stores it,
 * and a missing or wrongly typed view fails with the field name in the message. The back icon and
 * the search text each get a DebouncingOnClickListener, which drops rapid repeat clicks and
 * forwards to target.onClick. Those two views are also kept so unbind can detach their listeners.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can clear the click listener.
   */
  private View searchBackView;

  private View tvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the root for every lookup, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_back, "field 'search_back' and method 'onClick'");
    target.search_back = Utils.castView(view, R.id.search_back, "field 'search_back'", ImageView.class);
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.search_xrecyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.rl_default = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rl_default'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here. The fields are then
    // nulled and both click listeners removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_back = null;
    target.tv_search = null;
    target.fl_search = null;
    target.recyclerview = null;
    target.rl_default = null;
    target.et_search = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
