/*
 * Runs the refer-a-friend gift screen. A loading page placed in fl_content starts the presenter's
 * red-packet count request. The presenter's reply through showRedPackCount stores the image URL
 * and count. The share button loads that image and posts it to WeChat Moments. A handler
 * alternates the tvMsg text every second from initView until onDestroy clears its queue. A
 * completed share calls the presenter's addRedPacket, and the addRedPacket view callback reruns
 * refreshData so the count and image are fetched again. The image URL is the state shared by the
 * load path and the share path, so sharing does nothing until a count result has arrived.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.adapter.MyAgreementPagerAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.RecommendGiftResult;
import com.zalvetra.contract.TGRecommendContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGRecommendPresenter;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ThirdpartyIsAvailable;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 描述：推荐有礼
 */
public class RecommendActivity extends BaseActivity implements TGRecommendContract.IRecommendView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private Context mContext;

    private LoadingStatePage loadingStatePage;
    private TGCustomProgress mProgress;
    private TGRecommendPresenter mPresenter;
    private MyAgreementPagerAdapter pagerAdapter;
    private String imgUrl;
    /**
     * Starts at 0, so a count-bearing title shown before showRedPackCount runs displays 0.
     */
    private int redpacketcount = 0;
    private int userID;

    // 每秒交替切换提示文字
    private static final int CHANGE_TITLE = 10000;
    /**
     * Posts itself again after each message, so the text flips every 1000 ms: the first pass has
     * title_type false and shows title2, the next shows title1 with redpacketcount, and so on.
     */
    private Handler mHandler = new Handler() {
        boolean title_type = false;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_TITLE) {
                String title;
                if(title_type){
                    title = getString(R.string.recommend_share_title1, redpacketcount);
                }else{
                    title = getString(R.string.recommend_share_title2);
                }
                tvMsg.setText(title);
                title_type = !title_type;
                // Re-queues the next flip; the loop only ends when onDestroy removes pending
                // messages.
                mHandler.sendEmptyMessageDelayed(CHANGE_TITLE, 1 * 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this,  0xFFFFFFFF);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("推荐有礼");
        loadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        fl_content.addView(loadingStatePage);
        // Sent with no delay, so the first title appears at once and the loop then keeps itself
        // going.
        mHandler.sendEmptyMessage(CHANGE_TITLE);
        mProgress = new TGCustomProgress(mContext);
        // The presenter must exist before refreshData runs, because refreshData calls it.
        mPresenter = new TGRecommendPresenter(this);
        refreshData();
    }

    /**
     * 刷新数据
     */
    @Override
    protected void refreshData() {
        // Requests the count only when loadingStatePage.show() returns true; otherwise no request
        // is made and imgUrl keeps its previous value.
        if (loadingStatePage.show()) {
            mPresenter.getRedPackCount(TGConfig.getUserID());
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                share();
                break;
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private void share() {
        // Checked first because the only share target used below is WEIXIN_CIRCLE.
        if (!ThirdpartyIsAvailable.isWeixinAvilible(mContext)) {
            ToastUtil.showShortoastBottom(mContext, "请安装最新微信");
            return;
        }

        // imgUrl is null until showRedPackCount runs, so a tap before then does nothing after the
        // WeChat check and shows no progress.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The downloaded bitmap, not the URL, is wrapped for sharing.
                            UMImage umImage = new UMImage(mContext, resource);
                            new ShareAction(RecommendActivity.this)
                                    .withMedia(umImage)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            hideProgress();
                                            Toast toast = Toast.makeText(mContext, "分享成功了", Toast.LENGTH_SHORT);
                                            toast.show();
                                            // Only a completed share asks the presenter to add a
                                            // red packet; error and cancel just hide the progress.
                                            mPresenter.addRedPacket(TGConfig.getUserID());
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            hideProgress();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            hideProgress();
                                        }
                                    })
                                    .share();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            hideProgress();
                        }
                    });
            // The progress runs from here until a share callback fires or the image load fails;
            // onResult, onError, onCancel and onLoadFailed hide it.
            showProgress();
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the pending CHANGE_TITLE message so the handler stops reposting and no longer
        // touches tvMsg after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showRedPackCount(RecommendGiftResult result) {
        // Stored for share(); the new redpacketcount appears on the next title1 flip, at most
        // about two seconds later.
        imgUrl = result.getInfo().getImgUrl();
        redpacketcount = result.getInfo().getRedpacketcount();
        Glide.with(mContext).load(imgUrl).into(ivDetails);
    }

    @Override
    public void addRedPacket(BaseResultNew result) {
        // Reloads the count and image after a red packet is added, through the same
        // loadingStatePage check as the first load.
        refreshData();
    }
}
