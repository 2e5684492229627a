/*
 * Connects a StudentServiceActivity to its layout. The constructor fills the activity's tvTitle
 * and iv_have_new_answer fields and puts a debounced click listener on three views, each
 * forwarding the clicked view to the activity's onClick. The three view fields keep those views so
 * unbind can detach their listeners. Unbind then drops every reference, so no view still points
 * back at the activity.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class StudentServiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private StudentServiceActivity target;

    private View view2131296375;
    private View view2131296602;
    private View view2131296577;

    @UiThread
    public StudentServiceActivity_ViewBinding(StudentServiceActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentServiceActivity_ViewBinding(final StudentServiceActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field when the id is missing or has the
        // wrong type, instead of leaving the field null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv_have_new_answer = Utils.findRequiredViewAsType(source, R.id.iv_have_new_answer, "field 'iv_have_new_answer'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131296375 = view;
        // The listener filters rapid repeat clicks and passes the clicked view on, so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_class_adviser, "method 'onClick'");
        view2131296602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_answer_questions, "method 'onClick'");
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentServiceActivity target = this.target;
        // A second call throws here instead of reaching the already cleared view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv_have_new_answer = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through them.
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
    }
}
