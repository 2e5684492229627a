/*
 * Binds LiveClassDetailActivity's views from a root view onto twenty-three fields. They cover the
 * item_living row with its left and right halves, the item_wait_live row, the item_huifang section
 * and recycler list, the teacher avatar, the title bar, and a default page with its button. Clicks
 * are forwarded through debounced listeners. The clickable views are kept in this binder's own
 * fields, because unbind nulls the activity's copies before it detaches the listeners. Binding
 * must run after the layout is set, and unbind may run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.customView.CircleImageView;

/**
 * Binder for LiveClassDetailActivity. The seven ids of its @OnClick (back, the live row and its
 * two buttons, the upcoming row, batch download and the retry button of the default page) all go
 * to target.onClick.
 */
public class LiveClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private LiveClassDetailActivity target;

  /**
   * This field and the six below hold the seven clickable views in binding order: item_living,
   * btn_right, btn_left, item_wait_live, tv_more_download, btn_back, btn_default. unbind detaches
   * them in that same order.
   */
  private View view2131624190;

  private View view2131624197;

  private View view2131624193;

  private View view2131624201;

  private View view2131624219;

  private View view2131624129;

  private View view2131624322;

  @UiThread
  public LiveClassDetailActivity_ViewBinding(LiveClassDetailActivity target) {
    // The decor view is the lookup root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveClassDetailActivity_ViewBinding(final LiveClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // The item_living row, and btn_right and btn_left further down, are separate clickable views,
    // so onClick receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.item_living, "field 'itemLiving' and method 'onClick'");
    target.itemLiving = Utils.castView(view, R.id.item_living, "field 'itemLiving'", RelativeLayout.class);
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineMiddle is stored as a plain View with no cast, so any view type at line_middle is
    // accepted; only a missing id throws.
    target.lineMiddle = Utils.findRequiredView(source, R.id.line_middle, "field 'lineMiddle'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // iv_right and iv_right_gif are looked up separately, and each one is required to exist.
    target.ivRightGif = Utils.findRequiredViewAsType(source, R.id.iv_right_gif, "field 'ivRightGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    // btn_right and btn_left are RelativeLayouts rather than buttons; castView only checks the
    // class, so any RelativeLayout subclass fits.
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", RelativeLayout.class);
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_left is bound after btn_right, and its listener field is the third one declared above,
    // which is the order unbind follows.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", RelativeLayout.class);
    view2131624193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhiboZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhibo_zhuangtai, "field 'tvZhiboZhuangtai'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_wait_live, "field 'itemWaitLive' and method 'onClick'");
    target.itemWaitLive = Utils.castView(view, R.id.item_wait_live, "field 'itemWaitLive'", RelativeLayout.class);
    view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_download, "field 'tvMoreDownload' and method 'onClick'");
    // tv_more_download is a TextView that becomes clickable through this listener.
    target.tvMoreDownload = Utils.castView(view, R.id.tv_more_download, "field 'tvMoreDownload'", TextView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // item_huifang is only stored and gets no listener.
    target.itemHuifang = Utils.findRequiredViewAsType(source, R.id.item_huifang, "field 'itemHuifang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // btn_back is bound near the end here, so if it is missing, that is reported only after all
    // earlier fields have been set.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    // CircleImageView is the app's own view type; a view at civ_teacher that is not one makes
    // castView throw IllegalStateException.
    target.civTeacher = Utils.findRequiredViewAsType(source, R.id.civ_teacher, "field 'civTeacher'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    // The default page's control is typed as Button; its listener is the last one bound and the
    // last one removed.
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    // llBtns is the final lookup; it is stored without a listener.
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three fields are nulled before any listener is removed, which is why the seven
    // clickable views are also kept in this binder.
    target.itemLiving = null;
    target.lineMiddle = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRightGif = null;
    target.btnRight = null;
    target.btnLeft = null;
    target.tvZhiboZhuangtai = null;
    target.tvClassName = null;
    target.itemWaitLive = null;
    target.tvMoreDownload = null;
    target.itemHuifang = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.civTeacher = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.ivDefault = null;
    target.llBtns = null;

    // Each removal sets the view's listener to null and then drops the binder's reference, so
    // neither this binder nor the view keeps the anonymous listener, which captures target.
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624197.setOnClickListener(null);
    view2131624197 = null;
    view2131624193.setOnClickListener(null);
    view2131624193 = null;
    view2131624201.setOnClickListener(null);
    view2131624201 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
  }
}
