/*
 * Binds the views of a MyClassAdviserActivity layout to the activity's fields, and sends clicks on
 * the copy and back buttons to its onClick method. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor does the lookups from a given root; a
 * required id that is missing fails through Utils with a message naming the field. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind works once:
 * it clears every field and listener, and a second call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class MyClassAdviserActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MyClassAdviserActivity target;

  private View viewBtnCopy;

  private View viewBtnBack;

  @UiThread
  public MyClassAdviserActivity_ViewBinding(MyClassAdviserActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassAdviserActivity_ViewBinding(final MyClassAdviserActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherWechat = Utils.findRequiredViewAsType(source, R.id.tv_teacher_wechat, "field 'tvTeacherWechat'", TextView.class);
    // One lookup serves both the btnCopy field and the click handler, so the failure message names
    // both uses.
    View view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    viewBtnCopy = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps are filtered
    // before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSendWord = Utils.findRequiredViewAsType(source, R.id.tv_send_word, "field 'tvSendWord'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // The back button is bound only for its click handler, so no activity field is set; the view
    // is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    MyClassAdviserActivity target = this.target;
    // Rejects a second unbind instead of calling methods on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTeacherHead = null;
    target.tvTeacherName = null;
    target.tvTeacherWechat = null;
    target.btnCopy = null;
    target.tvSendWord = null;
    target.fl_content = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which each
    // reference the activity.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
