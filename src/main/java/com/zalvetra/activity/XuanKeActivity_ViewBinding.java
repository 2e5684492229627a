/*
 * Assigns twenty-two XuanKeActivity view fields from one root view. Clicks on seven of them go to
 * the activity's onClick(View), which has to tell them apart by the view it receives. Views are
 * looked up in a fixed order. The first missing or wrongly typed view throws and stops binding,
 * leaving every later field unset. Each clickable view is also kept in a …View field here. unbind
 * uses these to detach listeners after the activity's fields are nulled, and unbind may run only
 * once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;

/**
 * Binds the course list, its placeholder, the exam row and the filter drawer; the buttons, the
 * exam edit and the my-class row go to onClick.
 */
public class XuanKeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind call throws.
   */
  private XuanKeActivity target;

  /**
   * This field and the six after it hold the seven clickable views. Only unbind reads them, to
   * remove their listeners.
   */
  private View btnDefaultView;

  private View btnScreenView;

  private View btnCancleView;

  private View btnOkView;

  private View xuankeBackView;

  private View ivEditView;

  private View itemMyclassView;

  @UiThread
  public XuanKeActivity_ViewBinding(XuanKeActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanKeActivity_ViewBinding(final XuanKeActivity target, View source) {
    this.target = target;

    View view;
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The same view object ends up in both target.btnDefault and btnDefaultView.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    // Debounced: while one click is being handled, clicks on any debounced view are ignored until
    // the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridViewClass = Utils.findRequiredViewAsType(source, R.id.grid_view_class, "field 'gridViewClass'", GridView.class);
    // btn_screen is an ImageView, but its clicks go to the same onClick as the text buttons.
    view = Utils.findRequiredView(source, R.id.btn_screen, "field 'btnScreen' and method 'onClick'");
    target.btnScreen = Utils.castView(view, R.id.btn_screen, "field 'btnScreen'", ImageView.class);
    btnScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // btnCancle and btnOk are typed as TextView, so the layout may declare them as TextView or as
    // a subclass such as Button.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow also goes through onClick(View) rather than a separate method, so onClick has
    // to handle it too.
    view = Utils.findRequiredView(source, R.id.xuanke_back, "field 'xuankeBack' and method 'onClick'");
    target.xuankeBack = Utils.castView(view, R.id.xuanke_back, "field 'xuankeBack'", ImageView.class);
    xuankeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivEdit is the only clickable view among the exam views bound further down.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // drawerRight and drawerLayout are only assigned. Opening and closing the drawer is left to
    // the activity.
    target.drawerRight = Utils.findRequiredViewAsType(source, R.id.drawer_right, "field 'drawerRight'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The field gridViewKeCheng is bound to R.id.grid_view_exam. Changing that id in the layout
    // affects this field, not gridViewClass.
    target.gridViewKeCheng = Utils.findRequiredViewAsType(source, R.id.grid_view_exam, "field 'gridViewKeCheng'", GridView.class);
    // lineExam and lineClass are requested as plain View, so any view type with these ids passes.
    target.lineExam = Utils.findRequiredViewAsType(source, R.id.line_exam, "field 'lineExam'", View.class);
    target.lineClass = Utils.findRequiredViewAsType(source, R.id.line_class, "field 'lineClass'", View.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_examName, "field 'tvExamName'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    // itemMyclass is a RelativeLayout row, so a tap anywhere on it reaches onClick.
    view = Utils.findRequiredView(source, R.id.item_myclass, "field 'itemMyclass' and method 'onClick'");
    target.itemMyclass = Utils.castView(view, R.id.item_myclass, "field 'itemMyclass'", RelativeLayout.class);
    itemMyclassView = view;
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
    XuanKeActivity target = this.target;
    // Guards against a repeat unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners. The listeners can still be removed
    // afterwards because this binder keeps its own references.
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.gridViewClass = null;
    target.btnScreen = null;
    target.llBottom = null;
    target.btnCancle = null;
    target.btnOk = null;
    target.xuankeBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.drawerRight = null;
    target.drawerLayout = null;
    target.gridViewKeCheng = null;
    target.lineExam = null;
    target.lineClass = null;
    target.tvClass = null;
    target.recyclerview = null;
    target.tvExamName = null;
    target.tvExam = null;
    target.itemMyclass = null;

    // Detaching each listener drops that listener's captured reference to the activity.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnScreenView.setOnClickListener(null);
    btnScreenView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    xuankeBackView.setOnClickListener(null);
    xuankeBackView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    itemMyclassView.setOnClickListener(null);
    itemMyclassView = null;
  }
}
