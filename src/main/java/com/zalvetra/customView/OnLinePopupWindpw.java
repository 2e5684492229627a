/*
 * Popup that shows one image, loaded with Glide, near the bottom-right corner of the hosting
 * Activity's window; tapping the image calls the single-method listener the caller set. The
 * constructor inflates and wires the content, so show() may be called right after construction.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

public class OnLinePopupWindpw extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private OnClickListener onClickListener;

    public OnLinePopupWindpw(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The image view is the only click target, and this popup is its listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_on_line, null);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        ivBg.setOnClickListener(this);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Loads a drawable resource centre-cropped at high priority with the automatic disk-cache
        // strategy.
        Glide.with(mContext).load(R.drawable.icon_live_voice_ing_min).apply(options).into(ivBg);
        // A ColorDrawable built with no arguments has colour 0, so the popup background is
        // transparent.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(  view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_bg:
                // The caller's listener must be set before the first tap, otherwise this call
                // throws NullPointerException.
                onClickListener.onClick();
                break;
        }
    }

    public void show(){
        int x = DensityUtil.dip2px(mContext,15);
        // With BOTTOM|RIGHT gravity the offsets count from the right and bottom edges: 15dp in
        // from the right, and 132dp plus the navigation bar height up from the bottom, so the
        // popup stays above that bar. mContext must be an Activity because of the cast below.
        int y = DensityUtil.getNavigationBarHeight(mContext) + DensityUtil.dip2px(mContext,132);
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM|Gravity.RIGHT,x,y);
    }

    public interface OnClickListener{
        void onClick();
    }

}
