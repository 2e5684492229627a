/*
 * Shows a full-screen confirmation popup that slides in with the right-side animation, centered on
 * the activity's decor view. Its only action is a finish button that dismisses it. Views are bound
 * through ButterKnife in the constructor before the window is configured.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;

public class FeedBackResultPopupWindow extends PopupWindow {

    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Holds the ButterKnife binding; unbind on it clears btnFinish and its click listener.
     */
    Unbinder unbinder;

    private final View contentView;//总的View
    private Context mContext;

    public FeedBackResultPopupWindow(Context context) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_feed_back_resout, null);
        unbinder = ButterKnife.bind(this, contentView);
        initPopupWindow();
        initView();
    }

    private void initPopupWindow() {
        this.setAnimationStyle(R.style.anim_right_popup_window);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(contentView);
    }

    private void initView() {
    }

    public void show() {
        // The context passed in must be an Activity, or this cast throws ClassCastException.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

    }


    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                dismiss();
                break;
        }
    }


}
