/*
 * Implements a loading dialog with a static entry point that keeps track of one popup.
 * show(context, …) dismisses any dialog it showed earlier, builds a new one with the message and
 * cancel settings, and stores it in sProgress. hide() dismisses both that stored dialog and the
 * instance it is called on. When a dialog leaves the window, it clears sProgress if it is the one
 * stored there, so the static reference never outlives its dialog.
 */
package com.zalvetra.customView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.zalvetra.R;

/**
 * 加载中对话框。页面用 show(context, message, cancelable, listener) 弹出、用 hide() 关闭；
 * show 是静态的，弹出的对话框记在 sProgress 里，hide 关掉它
 */
public class TGCustomProgress extends Dialog {

    //静态 show 弹出、尚未关闭的对话框
    private static TGCustomProgress sProgress;

    /**
     * The message label in dialog_progress. Both show paths write to it before displaying the
     * dialog.
     */
    private TextView tvMessage;

    public TGCustomProgress(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_progress);
        tvMessage = (TextView) findViewById(R.id.tv_progress_message);
        // Only touching outside is blocked. The back key still cancels the dialog unless
        // cancelable is set to false.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 弹出加载框；之前弹出的先关闭，所以屏幕上始终最多一个
     */
    public static TGCustomProgress show(Context context, CharSequence message, boolean cancelable,
                                        OnCancelListener cancelListener) {
        // Only a dialog that is still showing needs dismissing. A hidden one is simply replaced in
        // the next assignment.
        if (sProgress != null && sProgress.isShowing()) {
            sProgress.dismiss();
        }
        // A new instance is built on every call, so the message and cancel settings never carry
        // over from the previous dialog.
        TGCustomProgress progress = new TGCustomProgress(context);
        progress.tvMessage.setText(message);
        progress.setCancelable(cancelable);
        progress.setOnCancelListener(cancelListener);
        progress.show();
        // Stored after show() so hide() and onDetachedFromWindow can find this dialog later.
        sProgress = progress;
        return progress;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The identity check stops an older dialog that is detaching late from clearing a newer
        // one stored by show.
        if (sProgress == this) {
            sProgress = null;
        }
    }

    /**
     * 用本对话框显示默认文字“正在加载...”
     */
    public void showprogress() {
        // The text is reset every time, so text set earlier by the static show does not stay.
        tvMessage.setText("正在加载...");
        show();
    }

    /**
     * 关闭本对话框和静态 show 弹出的对话框
     */
    @Override
    public void hide() {
        // The static dialog is dismissed and its reference dropped even when this instance is a
        // different dialog.
        if (sProgress != null) {
            if (sProgress.isShowing()) {
                sProgress.dismiss();
            }
            sProgress = null;
        }
        // This instance is closed on its own, since it may have been shown through showprogress
        // rather than the static show.
        if (isShowing()) {
            dismiss();
        }
    }
}
