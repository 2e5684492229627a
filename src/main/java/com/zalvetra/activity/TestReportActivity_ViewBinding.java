/*
 * Attaches the ten view fields of TestReportActivity and sends clicks on four views to its onClick
 * method, then reverses both in unbind. Each lookup runs under a source root, which defaults to
 * the window's decor view, and throws if the view is missing or of the wrong class. The back
 * button becomes both a field and a click target. The other three clickable views get only
 * listeners. All four are kept in private fields so their listeners can be removed, and unbind may
 * run only once.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class TestReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which makes any later unbind call throw.
   */
  private TestReportActivity target;

  /**
   * Keeps the clickable view for listener removal; the three fields below do the same for the
   * views that have no activity field.
   */
  private View view2131296387;

  private View view2131297127;

  private View view2131297097;

  private View view2131297096;

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Searches the whole window, so it relies on setContentView having run first, as
    // TestReportActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once as a View, then used both for the field cast and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    view2131296387 = view;
    // The debouncing listener filters out rapid repeated clicks and forwards the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_report_title = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tv_report_title'", TextView.class);
    target.tv_ring_des = Utils.findRequiredViewAsType(source, R.id.tv_ring_des, "field 'tv_ring_des'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // The field name tv_num differs from the id tv_ring_num; the quoted description names the
    // field so a lookup error points at it.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_ring_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_result = Utils.findRequiredViewAsType(source, R.id.rlv_result, "field 'rlv_result'", RecyclerView.class);
    target.rlv_situation = Utils.findRequiredViewAsType(source, R.id.rlv_situation, "field 'rlv_situation'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.lst_assessment = Utils.findRequiredViewAsType(source, R.id.lst_assessment, "field 'lst_assessment'", ListView.class);
    // No field receives this view; only the listener and the private reference below hold it.
    view = Utils.findRequiredView(source, R.id.tv_consultation, "method 'onClick'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_jiexi, "method 'onClick'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "method 'onClick'");
    view2131297096 = view;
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
    TestReportActivity target = this.target;
    // target is read and cleared before any work, so a second call hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_datika_back = null;
    target.tv_report_title = null;
    target.tv_ring_des = null;
    target.tv_unit = null;
    target.tv_num = null;
    target.tv_title = null;
    target.rlv_result = null;
    target.rlv_situation = null;
    target.fl_content = null;
    target.lst_assessment = null;

    // Removing each listener drops the anonymous object that holds the activity, so the views no
    // longer keep target reachable.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
