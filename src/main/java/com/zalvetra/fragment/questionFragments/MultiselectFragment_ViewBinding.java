/*
 * Wires a MultiselectFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it into the fragment's fields. It also attaches debounced click listeners to
 * the collect icon, the collect label and the back button, and all three forward to
 * target.onClick. Those three views are kept in this object's own fields so that unbind can detach
 * their listeners later. unbind must come after construction and works only once; it clears the
 * fragment's view fields and the listeners.
 */
package com.zalvetra.fragment.questionFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.AutoSplitTextView;

public class MultiselectFragment_ViewBinding implements Unbinder {
  private MultiselectFragment target;

  private View iv_shoucang_view;

  private View tv_soucang_view;

  private View btn_datika_back_view;

  @UiThread
  public MultiselectFragment_ViewBinding(final MultiselectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout change fails here at bind time instead of leaving a null field to fail later.
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_multiselect_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_multiselect_stem_image, "field 'iv_multiselect_stem_image'", ImageView.class);
    target.rlv_multiselect = Utils.findRequiredViewAsType(source, R.id.rlv_multiselect, "field 'rlv_multiselect'", RecyclerView.class);
    target.tv_multiselect_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_right_answer, "field 'tv_multiselect_right_answer'", TextView.class);
    target.tv_multiselect_use = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_use, "field 'tv_multiselect_use'", TextView.class);
    target.tv_multiselect_rate = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_rate, "field 'tv_multiselect_rate'", TextView.class);
    target.rlv_multiselect_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_multiselect_jiexi, "field 'rlv_multiselect_jiexi'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    iv_shoucang_view = view;
    // The debouncing listener ignores a click that arrives while an earlier click from a bound
    // view is still pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tv_soucang_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up only to receive clicks; no fragment field is assigned for it,
    // unlike in SingleFragment_ViewBinding.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btn_datika_back_view = view;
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
    MultiselectFragment target = this.target;
    // A second call fails fast here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_multiselect_stem_image = null;
    target.rlv_multiselect = null;
    target.tv_multiselect_right_answer = null;
    target.tv_multiselect_use = null;
    target.tv_multiselect_rate = null;
    target.rlv_multiselect_jiexi = null;
    target.iv_shoucang = null;
    target.tv_soucang = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and nulling
    // the field drops this object's reference to the view.
    iv_shoucang_view.setOnClickListener(null);
    iv_shoucang_view = null;
    tv_soucang_view.setOnClickListener(null);
    tv_soucang_view = null;
    btn_datika_back_view.setOnClickListener(null);
    btn_datika_back_view = null;
  }
}
