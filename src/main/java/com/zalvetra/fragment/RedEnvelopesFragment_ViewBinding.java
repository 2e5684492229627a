/*
 * Binds the four @BindView fields of RedEnvelopesFragment from the inflated view and routes clicks
 * on tv_Instructions to its onClick. unbind clears those fields and removes the click listener,
 * and it can run only once per binding, throwing on a second call. The binding keeps the clicked
 * view so the listener can be taken off later.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

public class RedEnvelopesFragment_ViewBinding implements Unbinder {
  private RedEnvelopesFragment target;

  /**
   * Stored so unbind can remove the listener after the fragment fields are cleared.
   */
  private View instructionsClickView;

  @UiThread
  public RedEnvelopesFragment_ViewBinding(final RedEnvelopesFragment target, View source) {
    this.target = target;

    target.red_recyclerview = Utils.findRequiredViewAsType(source, R.id.red_recyclerview, "field 'red_recyclerview'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    View view;
    // The view is fetched untyped first because it serves both as the tv_Instructions field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_Instructions, "field 'tv_Instructions' and method 'onClick'");
    target.tv_Instructions = Utils.castView(view, R.id.tv_Instructions, "field 'tv_Instructions'", TextView.class);
    instructionsClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick, so a quick
    // double tap starts the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_suoming = Utils.findRequiredViewAsType(source, R.id.rl_suoming, "field 'rl_suoming'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopesFragment target = this.target;
    // A second unbind throws; target is dropped first so the binding keeps no reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red_recyclerview = null;
    target.fl_content = null;
    target.tv_Instructions = null;
    target.rl_suoming = null;

    // Removing the listener stops the view from holding the fragment through the anonymous
    // listener.
    instructionsClickView.setOnClickListener(null);
    instructionsClickView = null;
  }
}
