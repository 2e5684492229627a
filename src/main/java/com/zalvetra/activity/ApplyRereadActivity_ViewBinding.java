/*
 * Connects ApplyRereadActivity's annotated fields and its onClick handler to views. The
 * constructor looks up each view by id under the source view, assigns it to the matching activity
 * field, and wires four clickable views to target.onClick through debouncing listeners. unbind
 * undoes this by clearing the fields and removing the listeners, and a second call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ApplyRereadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings were already cleared.
   */
  private ApplyRereadActivity target;

  /**
   * The click views are kept so unbind can remove their listeners later.
   */
  private View btnApplyView;

  private View btnBackView;

  private View itemClassRereadView;

  private View itemUploadExaminationResultsView;

  @UiThread
  public ApplyRereadActivity_ViewBinding(ApplyRereadActivity target) {
    // Searches the whole window's decor view, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadActivity_ViewBinding(final ApplyRereadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvClassReread = Utils.findRequiredViewAsType(source, R.id.tv_class_reread, "field 'tvClassReread'", TextView.class);
    target.tvUploadExaminationResults = Utils.findRequiredViewAsType(source, R.id.tv_upload_examination_results, "field 'tvUploadExaminationResults'", TextView.class);
    target.ivUploadExaminationResults = Utils.findRequiredViewAsType(source, R.id.iv_upload_examination_results, "field 'ivUploadExaminationResults'", ImageView.class);
    target.tvMainlyExplain = Utils.findRequiredViewAsType(source, R.id.tv_mainly_explain, "field 'tvMainlyExplain'", TextView.class);
    // btn_apply is both a field and a click source, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    // The debouncing listener ignores repeat clicks until it re-enables, so a quick double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etClassAdviser = Utils.findRequiredViewAsType(source, R.id.et_class_adviser, "field 'etClassAdviser'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The back button only gets a listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_class_reread, "method 'onClick'");
    itemClassRereadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_upload_examination_results, "method 'onClick'");
    itemUploadExaminationResultsView = view;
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
    ApplyRereadActivity target = this.target;
    // Calling unbind twice fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUserName = null;
    target.tvClassReread = null;
    target.tvUploadExaminationResults = null;
    target.ivUploadExaminationResults = null;
    target.tvMainlyExplain = null;
    target.btnApply = null;
    target.flContent = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.etClassAdviser = null;
    target.etRemark = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    itemClassRereadView.setOnClickListener(null);
    itemClassRereadView = null;
    itemUploadExaminationResultsView.setOnClickListener(null);
    itemUploadExaminationResultsView = null;
  }
}
