/*
 * Wires a ProblemAskActivity to its layout through ButterKnife. The constructor looks up each
 * required view by resource ID and stores it in the activity's fields. It also attaches debounced
 * click listeners that all forward to the activity's single onClick. Views that only carry a
 * listener (btn_back, btn_right) are kept in private fields so unbind can detach them later.
 * unbind may run once after construction; it clears the activity's view fields and listeners so
 * this object stops linking the activity to the view tree.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ProblemAskActivity_ViewBinding implements Unbinder {
  private ProblemAskActivity target;

  /**
   * Each of the four view fields keeps a view that received a click listener, so unbind can remove
   * that listener; they are set only in the two-argument constructor.
   */
  private View view2131296776;

  private View view2131296808;

  private View view2131296375;

  private View view2131296417;

  @UiThread
  public ProblemAskActivity_ViewBinding(ProblemAskActivity target) {
    // Uses the window's decor view as the search root, so every ID may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemAskActivity_ViewBinding(final ProblemAskActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // findRequiredView fails with the given description if the ID is absent; the same view then
    // serves both as the ll_belong_class field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_belong_class, "field 'll_belong_class' and method 'onClick'");
    target.ll_belong_class = Utils.castView(view, R.id.ll_belong_class, "field 'll_belong_class'", LinearLayout.class);
    view2131296776 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.ll_question_type, "field 'll_question_type' and method 'onClick'");
    target.ll_question_type = Utils.castView(view, R.id.ll_question_type, "field 'll_question_type'", LinearLayout.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tv_belong_class, "field 'tvDirectory'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvProblemType'", TextView.class);
    // btn_back and btn_right are bound only for their click listener; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view2131296417 = view;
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
    ProblemAskActivity target = this.target;
    // A second unbind call ends here with IllegalStateException because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recycler = null;
    target.ll_belong_class = null;
    target.view_line = null;
    target.ll_question_type = null;
    target.tvDirectory = null;
    target.tvProblemType = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
