/*
 * Shows a full-screen popup that slides in from the bottom of the activity window, with an
 * online-service entry, a cancel entry and a background area. All three views route to onClick.
 * The online-service entry dismisses the popup and then calls toLeyu on the hosting activity with
 * a fixed key, while cancel and the background only dismiss. The context must be the hosting
 * activity, because both show and onClick cast it.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;

/**
 * “我的”页的联系客服：从底部弹出，“在线客服”打开在线咨询，点“取消”或空白处关闭。
 * context 须是 BaseActivity
 */
public class CustomerServicePopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;

    public CustomerServicePopupWindow(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_customer_service, null);
        contentView.findViewById(R.id.tv_online_service).setOnClickListener(this);
        contentView.findViewById(R.id.tv_service_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.layout_customer_service_bg).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Since the window covers the whole screen, taps outside the panel land on the background
        // layout, whose click listener dismisses the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_bottom_popup_window);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_online_service:
                dismiss();
                ((BaseActivity) mContext).toLeyu("LEYU_ACCOUNT_ID");
                break;
            case R.id.tv_service_cancel:
            case R.id.layout_customer_service_bg:
                dismiss();
                break;
        }
    }
}
