/*
 * Wires an IndefiniteFragment to its view tree. The constructor looks up every view the fragment
 * declares with @BindView, stores each in the matching field after a type check, and routes clicks
 * on the collect icon, its label and the back button to the fragment's onClick. unbind reverses
 * all of this and may run only once, after which the fragment holds no views.
 */
package com.zalvetra.fragment.questionFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.AutoSplitTextView;

public class IndefiniteFragment_ViewBinding implements Unbinder {
  private IndefiniteFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View shoucangClickView;
  private View soucangClickView;
  private View backClickView;

  /**
   * If a view is missing from source or has another type, ButterKnife throws with the quoted field
   * description in its message, so the layout must contain every id used below.
   */
  @UiThread
  public IndefiniteFragment_ViewBinding(final IndefiniteFragment target, View source) {
    this.target = target;

    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_stem_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_stem = Utils.findRequiredViewAsType(source, R.id.iv_stem_image, "field 'iv_stem'", ImageView.class);
    target.move_image = Utils.findRequiredViewAsType(source, R.id.indefinite_move_image, "field 'move_image'", ImageView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_content, "field 'tv_sub'", TextView.class);
    target.iv_sub = Utils.findRequiredViewAsType(source, R.id.iv_indefinite_sub_image, "field 'iv_sub'", ImageView.class);
    target.rlv_sub_option = Utils.findRequiredViewAsType(source, R.id.rlv_indefinite_sub_option, "field 'rlv_sub_option'", RecyclerView.class);
    target.tv_sub_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_right_answer, "field 'tv_sub_right_answer'", TextView.class);
    target.tv_indefinite_sub_use = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_use, "field 'tv_indefinite_sub_use'", TextView.class);
    target.tv_indefinite_sub_rate = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_rate, "field 'tv_indefinite_sub_rate'", TextView.class);
    target.rlv_sub_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_indefinite_sub_jiexi, "field 'rlv_sub_jiexi'", RecyclerView.class);
    target.src_content = Utils.findRequiredViewAsType(source, R.id.indefinite_src_content, "field 'src_content'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    shoucangClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts after each click, which filters out rapid double taps before onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    soucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndefiniteFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the old view tree once its views
    // are gone.
    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_stem = null;
    target.move_image = null;
    target.tv_sub = null;
    target.iv_sub = null;
    target.rlv_sub_option = null;
    target.tv_sub_right_answer = null;
    target.tv_indefinite_sub_use = null;
    target.tv_indefinite_sub_rate = null;
    target.rlv_sub_jiexi = null;
    target.src_content = null;
    target.iv_shoucang = null;
    target.tv_soucang = null;
    target.btn_datika_back = null;

    // Removing the listeners drops their reference to target, so the old views no longer reach the
    // fragment.
    shoucangClickView.setOnClickListener(null);
    shoucangClickView = null;
    soucangClickView.setOnClickListener(null);
    soucangClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
