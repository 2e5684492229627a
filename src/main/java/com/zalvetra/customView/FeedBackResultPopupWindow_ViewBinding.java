/*
 * Binds the finish button of a FeedBackResultPopupWindow and routes its clicks, through a
 * debouncing listener, to the popup's onClick. unbind clears the field and the listener once;
 * calling it again throws IllegalStateException.
 */
package com.zalvetra.customView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;

public class FeedBackResultPopupWindow_ViewBinding implements Unbinder {
    private FeedBackResultPopupWindow target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View view2131296392;

    @UiThread
    public FeedBackResultPopupWindow_ViewBinding(final FeedBackResultPopupWindow target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the text describes the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        view2131296392 = view;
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
        FeedBackResultPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFinish = null;

        view2131296392.setOnClickListener(null);
        view2131296392 = null;
    }
}
