/*
 * Floats an image from an Advertisement at the bottom-right of the hosting activity's window.
 * Tapping the image opens ActivePageActivity, and the finish icon dismisses. ButterKnife binds the
 * views in the constructor before any setup. The owner passes configuration changes to
 * update(Configuration), which picks offsets by orientation and hands them to the overridden
 * update. On API 24 and later that override re-shows the window instead of moving it.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.activity.ActivePageActivity;
import com.zalvetra.been.Advertisement;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;

public class ActivitiesPopupWindow extends PopupWindow {
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    @BindView(R.id.iv_activities)
    ImageView ivActivities;
    private final View contentView;
    private Advertisement mAdvertisement;
    private Context mContext;
    Unbinder unbinder;

    public ActivitiesPopupWindow(Context context, Advertisement mAdvertisement) {
        super(context);
        this.mContext = context;
        this.mAdvertisement = mAdvertisement;

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_activities, null);
        // Binding has to come before initView, which loads into ivActivities.
        unbinder = ButterKnife.bind(this, contentView);

        initPopupWindow();
        initView();
    }

    private void initPopupWindow() {
        setAnimationStyle(R.style.anim_right_popup_window);
        setBackgroundDrawable(new ColorDrawable());

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(contentView);
    }

    private void initView() {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.icon_activities);
        options.placeholder(R.drawable.icon_activities);
        options.fitCenter();

        Glide.with(mContext).load(mAdvertisement.getInfo().getImageUrl()).apply(options).into(ivActivities);
    }

    public void show(View view) {
        // mContext must be an Activity because it is cast to reach the decor view. Offsets count
        // from the bottom-right corner: x is 15dp and y is the navigation bar height plus 61dp.
        int x = DensityUtil.dip2px(mContext, 15);
        int y = DensityUtil.getNavigationBarHeight(mContext) + DensityUtil.dip2px(mContext, 61f);

        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, x, y);
    }

    public void update(Configuration configuration) {
        int ori = configuration.orientation; //获取屏幕方向
        mContext.getResources().getConfiguration();
        // width and height of -1 keep the current size
        if (ori != Configuration.ORIENTATION_PORTRAIT) {
            // Any non-portrait orientation takes this branch. Here the bar height plus 15dp goes
            // into x, and y is a fixed 40dp.
            DebugUtil.d("方向", "系统监听 -- 横屏");
            update(DensityUtil.getNavigationBarHeight(mContext) + DensityUtil.dip2px(mContext, 15f),
                    DensityUtil.dip2px(mContext, 40),
                    -1,
                    -1);
        } else {
            DebugUtil.d("方向", "系统监听 -- 竖屏");
            // Portrait reuses the offsets from show, so the window returns to its first position.
            update(DensityUtil.dip2px(mContext, 15), DensityUtil.getNavigationBarHeight(mContext) + DensityUtil.dip2px(mContext, 61f), -1, -1);
        }
    }

    @Override
    public void update(int x, int y, int width, int height) {
        // Below API 24 the window is moved in place. From 24 on it is dismissed and shown again at
        // the new offsets, and only if it is already showing, so update never makes a hidden
        // window appear.
        if (Build.VERSION.SDK_INT < 24) {
            super.update(x, y, width, height);
        } else {
            if (isShowing()) {
                dismiss();
                showAtLocation(((Activity)mContext).getWindow().getDecorView(),Gravity.RIGHT|Gravity.BOTTOM,x,y);
            }
        }
    }

    @OnClick({R.id.btn_finish,R.id.iv_activities})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                dismiss();
                break;

            case R.id.iv_activities:
                // The image opens ActivePageActivity with the spik URL under key "3" and the id as
                // a string, and the window stays open.
                Intent intent = new Intent(mContext, ActivePageActivity.class);
                intent.putExtra("3", mAdvertisement.getInfo().getSpikUrl());
                intent.putExtra("ActiveID", String.valueOf(mAdvertisement.getInfo().getActivityId()));
                mContext.startActivity(intent);
                break;

        }
    }
}
