/*
 * Builds a centred dialog with one or two buttons from values gathered in a nested builder.
 * Callers create a Builder with a context and a button count, chain setters for title, body,
 * button texts and listeners, then call creatDialog. That call inflates the matching layout, binds
 * the texts and click handlers, and sizes the window to 80% of the screen width. Texts are copied
 * into the views when the dialog is built. The listener fields are read only when a button is
 * clicked. The context must be an Activity, because the window manager is taken from it.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetra.R;

/**
 *  自定义Dialog
 *  Builder()   Dialog的上下文   按钮的个数
 * 特点,取决于Builder，使用时尽可能的少设置属性，如onkeylistener
 */

public class CustomDialog extends Dialog {


    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Each setter stores one value and returns the same builder, so calls can be chained before
     * creatDialog.
     */
    public static class Builder {
        private Context context;
        /**
         * A value of 1 selects the one-button layout; any other value selects the two-button
         * layout.
         */
        private int btnAmout;
        private String title;
        private String body;
        private String ok;
        private String cansle;
        private DialogInterface.OnClickListener okOnClickListener;
        private DialogInterface.OnClickListener cancleOnClickListener;
        private DialogInterface.OnKeyListener onKeyListener;

        private Button mOK, mCancle;
        private TextView mTitle, mBody;

        public CustomDialog creatDialog() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Taps outside the window do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            if (onKeyListener != null)
                dialog.setOnKeyListener(onKeyListener);
            View layout;
            if (btnAmout == 1) {
                layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_one, null);
            } else {
                layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_two, null);
            }
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cancel button is wired only when the count is exactly 2. For example, a count of
            // 3 inflates the two-button layout but leaves its cancel button with no text or
            // handler set here.
            if (btnAmout == 2) {
                mCancle = (Button) layout.findViewById(R.id.btn_cancle);
                mCancle.setText(cansle);
                mCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, the button only dismisses the dialog. With a listener,
                        // it receives BUTTON_NEGATIVE and must dismiss the dialog itself. The
                        // field is read at click time, so a later setter call on the same builder
                        // changes what an already built dialog does.
                        if (cancleOnClickListener == null) dialog.dismiss();
                        else
                            cancleOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            mOK = (Button) layout.findViewById(R.id.btn_ok);
            mOK.setText(ok);
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The OK button follows the same rule as cancel: it dismisses by default, or
                    // passes BUTTON_POSITIVE to the listener, which then owns dismissal.
                    if (okOnClickListener == null) dialog.dismiss();
                    else
                        okOnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            mBody = (TextView) layout.findViewById(R.id.tv_body);
            mBody.setText(body);
            // The title line shows only when a title was set.
            mTitle = (TextView) layout.findViewById(R.id.tv_title);
            if (title != null) {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }


            Window dialogWindow = dialog.getWindow();
            // This cast throws ClassCastException if the builder was given a context that is not
            // an Activity.
            WindowManager m = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);

            Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
            // For example, a display 1080 px wide gives a dialog width of 864 px; the height still
            // comes from the layout.
            p.width = (int) (d.getWidth() * 0.8);
            dialogWindow.setAttributes(p);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The button count is fixed here and has no setter, so choose it when constructing the
         * builder.
         */
        public Builder(Context context, int btnAmout) {
            this.context = context;
            this.btnAmout = btnAmout;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOKText(String ok) {
            this.ok = ok;
            return this;
        }

        public Builder setCancleText(String cansle) {
            this.cansle = cansle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setOkOnClickListener(DialogInterface.OnClickListener listener) {
            this.okOnClickListener = listener;
            return this;
        }

        public Builder setCancleOnClickListener(DialogInterface.OnClickListener listener) {
            this.cancleOnClickListener = listener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }
    }
}
