/*
 * Shows a toast that uses the app's own toast layout with the message in R.id.message. One method
 * centres it on screen for the long duration; the other places it near the bottom for the short
 * duration. Each call builds a new Toast and overwrites the static toast and mTextView fields. A
 * null context shows nothing.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvetra.R;

public class ToastUtil {

    /**
     * Holds only the most recently built toast. Each call replaces it.
     */
    private static Toast toast;
    private static TextView mTextView;

    // 中间显示Toast
    public static void showShortToastCenter(Context mContext, String msg) {

        if (mContext != null) {
            toast = new Toast(mContext);
            View layout = View.inflate(mContext, R.layout.toast, null);
            mTextView = (TextView) layout.findViewById(R.id.message);
            mTextView.setText(msg);
            toast.setView(layout);

            //获取屏幕高度
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getHeight();
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // 底部显示Toast
    public static void showShortoastBottom(Context mContext, String msg) {

        if (mContext != null) {
            toast = new Toast(mContext);
            View layout = View.inflate(mContext, R.layout.toast, null);
            mTextView = (TextView) layout.findViewById(R.id.message);
            mTextView.setText(msg);
            toast.setView(layout);
            // Centred horizontally at the bottom edge and raised by a y offset of 150 pixels.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
