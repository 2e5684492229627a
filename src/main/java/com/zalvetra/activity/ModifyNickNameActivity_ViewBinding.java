/*
 * Binds ModifyNickNameActivity's title and EditText fields and routes clicks on the back view and
 * the iv_share view to its onClick. The clickable views are stored so unbind can detach their
 * listeners. unbind nulls target first, so a second call throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
    private ModifyNickNameActivity target;

    private View view2131296375;
    private View view2131296693;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.activityModifyNickNameEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_nick_name_et, "field 'activityModifyNickNameEt'", EditText.class);
        // btn_back has no field on the activity, so the failure description names only the method,
        // and the view is kept just for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_share is the save action; a click here triggers the nickname submission in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view2131296693 = view;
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
        // Reading the target into a local and nulling the field first makes unbind usable only
        // once.
        ModifyNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.activityModifyNickNameEt = null;

        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296693.setOnClickListener(null);
        view2131296693 = null;
    }
}
