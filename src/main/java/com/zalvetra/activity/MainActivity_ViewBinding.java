/*
 * Fills MainActivity's fragmentContainer and bottomBar from its view tree, failing if either id is
 * missing or of the wrong type, and sets both back to null in unbind. No click handlers are
 * attached, and unbind works once, throwing on any later call.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.BottomBar;

/**
 * Binds the fragment container and the bottom bar of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.bottomBar = null;
  }
}
