/*
 * Shows a dialog asking the user to complete their profile. The confirm button starts
 * PersonalCenterActivity and then closes the dialog. The cancel button only closes it.
 */
package com.zalvetra.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalvetra.R;
import com.zalvetra.activity.PersonalCenterActivity;

/**
 * 提示用户完善个人信息：“去完善”打开个人中心，“稍后再说”关闭
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;

    public UserInfoDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        mContext = context;
        setContentView(R.layout.dialog_user_info);
        // 80% of the screen width, with the height following the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps do nothing. The back key still cancels, because setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_user_info_ok).setOnClickListener(this);
        findViewById(R.id.btn_user_info_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_user_info_ok:
                // Started from the dialog's own context without extra flags, before the dialog is
                // dismissed.
                mContext.startActivity(new Intent(mContext, PersonalCenterActivity.class));
                dismiss();
                break;
            case R.id.btn_user_info_cancel:
                dismiss();
                break;
        }
    }
}
