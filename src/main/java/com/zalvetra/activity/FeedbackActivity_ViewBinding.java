/*
 * Connects FeedbackActivity to its layout: fourteen views are looked up under a root view and
 * stored on the activity, and five of them get debounced click listeners. Back and submit forward
 * to target.onClick, while the three category rows forward to target.choose, so form actions and
 * category picks reach separate methods. The five clickable views are kept in fields here because
 * unbind nulls the activity's copies first and still has to detach each listener.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that is already released.
   */
  private FeedbackActivity target;

  /**
   * This field and the four below each hold one clickable view in binding order: back, submit,
   * then the three rows routed to choose.
   */
  private View view2131296340;

  private View view2131296341;

  private View view2131296342;

  private View view2131296343;

  private View view2131296344;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Binding against the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in a fixed order, and the first missing or mistyped id throws
    // IllegalStateException, so the fields after it are never set on the target.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // Submit is bound as a TextView, not a Button; castView accepts any TextView subclass at this
    // id.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three category rows follow one pattern: a LinearLayout row whose click goes to choose,
    // then the icon and label looked up right after it.
    view = Utils.findRequiredView(source, R.id.btn_kecheng_jianyi, "field 'btnKechengJianyi' and method 'choose'");
    target.btnKechengJianyi = Utils.castView(view, R.id.btn_kecheng_jianyi, "field 'btnKechengJianyi'", LinearLayout.class);
    view2131296342 = view;
    // choose is given the clicked row itself, the same object that is stored in btnKechengJianyi.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    target.ivKecheng = Utils.findRequiredViewAsType(source, R.id.iv_kecheng, "field 'ivKecheng'", ImageView.class);
    target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gongneng_jianyi, "field 'btnGongnengJianyi' and method 'choose'");
    target.btnGongnengJianyi = Utils.castView(view, R.id.btn_gongneng_jianyi, "field 'btnGongnengJianyi'", LinearLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    target.ivGongneng = Utils.findRequiredViewAsType(source, R.id.iv_gongneng, "field 'ivGongneng'", ImageView.class);
    target.tvGongneng = Utils.findRequiredViewAsType(source, R.id.tv_gongneng, "field 'tvGongneng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_kadun_bengkui, "field 'btnKadunBengkui' and method 'choose'");
    target.btnKadunBengkui = Utils.castView(view, R.id.btn_kadun_bengkui, "field 'btnKadunBengkui'", LinearLayout.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    target.ivKadun = Utils.findRequiredViewAsType(source, R.id.iv_kadun, "field 'ivKadun'", ImageView.class);
    target.tvKadun = Utils.findRequiredViewAsType(source, R.id.tv_kadun, "field 'tvKadun'", TextView.class);
    // The input field and the counter view are only stored; nothing in this binder links them.
    target.etYijian = Utils.findRequiredViewAsType(source, R.id.et_yijian, "field 'etYijian'", EditText.class);
    target.tvZishu = Utils.findRequiredViewAsType(source, R.id.tv_zishu, "field 'tvZishu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a repeat call; the first unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.btnSubmit = null;
    target.btnKechengJianyi = null;
    target.ivKecheng = null;
    target.tvKecheng = null;
    target.btnGongnengJianyi = null;
    target.ivGongneng = null;
    target.tvGongneng = null;
    target.btnKadunBengkui = null;
    target.ivKadun = null;
    target.tvKadun = null;
    target.etYijian = null;
    target.tvZishu = null;

    // Each listener is removed through the copy kept here, since the target's fields were set to
    // null just above.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
