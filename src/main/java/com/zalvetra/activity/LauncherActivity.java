/*
 * Launch screen. On first run it shows a three-page guide whose last page has a start button;
 * otherwise it shows a cached advert image and a three-second countdown, then opens MainActivity
 * or LoginGuidanceActivity by login state. onCreate also connects HMS on Huawei devices, asks
 * LauncherPresenter for config (delivered to showConfig), and starts two background fetches: a tag
 * string kept in TGConfig, and advert info whose first image is saved to the external cache for
 * the next launch. The timer is cancelled before any manual exit so startMain runs once.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.zalvetra.R;
import com.zalvetra.application.TGApplication;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.AppStartNewsBean;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.been.TgConfigBean;
import com.zalvetra.contract.LauncherContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.presenter.LauncherPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.NetUtil;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LauncherActivity extends BaseActivity implements LauncherContract.ILauncherView {

    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.fl_launcher)
    FrameLayout flLauncher;
    @BindView(R.id.fl_guide)
    FrameLayout flGuide;
    /**
     * Created only when the guide is not shown, so it stays null on first launch.
     */
    private CountDownTimer timer;
    private LauncherPresenter presenter;
    /**
     * Advert info read from TGConfig in onCreate, only off first launch and when the network check
     * passes; while null, advert taps do nothing.
     */
    private AppStartNewsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计
        StatisticsUtils.initStatistics(TGApplication.IsDebug, this);
        setContentView(R.layout.activity_launcher);
        // When the launcher icon is used while the task already holds other activities, this
        // instance finishes so the existing task is shown instead of starting over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        //HMS
        connectPush();
        presenter = new LauncherPresenter(this);
        presenter.getConfig();
        getpkTgData();
        getStartNews();
        // Only a network state of -1 counts as offline.
        boolean isNetConnected = (NetUtil.getNetWorkState(this) == -1) ? false : true;
        if (TGConfig.getIsFirstLauncher()) {
            flGuide.setVisibility(View.VISIBLE);
            initGuide();
        } else {
            flLauncher.setVisibility(View.VISIBLE);
            if (isNetConnected) {
                bean = TGConfig.getAppStartNews();
                // The path matches the file savaBitmap writes. Both caches are skipped so the
                // newest saved file is read. The image comes from an earlier launch, since the
                // fetch started above may not have finished.
                if (bean != null && bean.getInfo().size() > 0) {
                    try {
                        //加载缓存的广告图片
                        RequestOptions options = new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(this).load(getExternalCacheDir().getCanonicalPath()+"/TGImg/AppStartNews.jpg").apply(options).into(ivAdvertising);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            startTimer();
        }
    }
    private void connectPush(){
        if (Build.MANUFACTURER.equalsIgnoreCase("HuaWei")) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    DebugUtil.i("laucheractivity", "HMS connect end:" + rst);
                }
            });
        }
    }

    /**
     * 初始化引导页
     */
    private void initGuide() {
        // onPageScrolled shows the start button only while the first visible page is the last one,
        // so it appears once the last page settles and hides as soon as a swipe back begins.
        final int[] imgs = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
        GuideAdapter adapter = new GuideAdapter(imgs);
        vpGuide.setAdapter(adapter);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == imgs.length - 1)
                    btnStart.setVisibility(View.VISIBLE);
                else
                    btnStart.setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void startTimer() {
        // Runs 3000 ms with 1000 ms ticks; the label shows whole seconds from
        // millisUntilFinished/1000, so 2600 shows "2s".
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_skip.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_skip.setVisibility(View.GONE);
                startMain();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // The null check covers first launch, where the guide is shown and no timer is created.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void getpkTgData() {
        // Results arrive on the main thread. On error an empty tag string is stored only when
        // nothing is stored yet, so an earlier successful value is kept.
        TGRequest.getInstance().getTgApi().getpkTg().observeOn
                (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<PkTagBean>() {
            @Override
            public void onCompleted() {
                DebugUtil.e("tag","成功了");

            }

            @Override
            public void onError(Throwable e) {
                if(TGConfig.getPkTgString("pktg").size()==0)
                    TGConfig.setPkTgString("pktg","");
                DebugUtil.e("tag","失败了");
            }

            @Override
            public void onNext(PkTagBean bean) {
                TGConfig.setPkTgString("pktg",bean.toString());
                DebugUtil.e("tag","成功了"+bean.toString());
            }
        });
    }
    private void getStartNews() {
        /**
         * 获取启动页广告信息
         */
        TGRequest.getInstance().getTgApi().getAppStartNews()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppStartNewsBean>(new TGOnHttpCallBack<AppStartNewsBean>() {
                    @Override
                    public void onSuccessful(AppStartNewsBean bean) {
                        // Only a success code changes the stored advert. With info, the first
                        // item's column1 image is downloaded and the whole bean saved as JSON for
                        // the next launch; with no info the stored value is cleared, so no advert
                        // shows next time.
                        if (TextUtils.equals(bean.getMsgCode(), Constants.MESSAGE_SUCCESS)) {
                            if(bean.getInfo()!=null&&bean.getInfo().size()>0) {
                                downloadImg(bean.getInfo().get(0).getColumn1());
                                TGConfig.setAppStartNews(new Gson().toJson(bean));
                            }else {
                                TGConfig.setAppStartNews("");
                            }
                        }
                    }

                    @Override
                    public void onFaild(String message) {

                    }
                }));
    }
    /**
     * The loaded bitmap is handed to savaBitmap, which writes it where onCreate reads it.
     */
    private void downloadImg(String url) {
        // The application context lets the load finish after this screen has closed.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        savaBitmap(resource);
                    }
                });

    }
    /**
     * Writes only when external storage is mounted. Any existing file is deleted and recreated,
     * then the bitmap is written as JPEG at quality 100 to the path onCreate loads.
     */
    public void savaBitmap(Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            FileOutputStream b = null;
            // 将图片以JPEG格式写入缓存文件
            try {
                String path = getExternalCacheDir().getCanonicalPath() + "/TGImg";
                File file = new File(path + "/AppStartNews" + ".jpg");
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }
                b = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                b.flush();
                b.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (null != b) {
                    try {
                        b.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    private void getToken() {
        DebugUtil.i("LauncherActivity", "get token: begin");
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                DebugUtil.i("LauncherActivity", "get token: end" + rtnCode);
            }
        });
    }
    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showConfig(TgConfigBean bean) {
        // Only a success code copies aliCdn and downLoad into TGApplication statics; other codes
        // leave earlier values in place.
        if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
            TGApplication.aliCdn = bean.getInfo().getAliCdn();
            TGApplication.downLoad = bean.getInfo().getDownLoad();
        }
    }


    @Override
    public void showProgress() {

    }

    @OnClick({R.id.btn_start, R.id.iv_advertising, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // Clearing the first-launch flag makes later launches show the advert and
                // countdown instead of the guide.
                TGConfig.setIsFirstLauncher(false);
                startMain();
                break;
            case R.id.iv_advertising:
                OnAdvertisingClick();
                break;
            case R.id.tv_skip:
                // Cancelling first keeps onFinish from calling startMain a second time.
                timer.cancel();
                startMain();
                break;
        }
    }

    private void startMain() {
        if (TGConfig.getIsLogin()) {
            // 如果任务栈中已经有MainActivity的实例，就会把它移到栈顶
            Intent intent1 = new Intent(LauncherActivity.this, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else {
            readyGo(LoginGuidanceActivity.class);
        }
        // Finishing in both branches removes the launch screen, so back does not return to it.
        finish();
    }

    /**
     * Pages are built on demand from drawable ids: instantiateItem adds an ImageView to the
     * container and returns it as the key, so isViewFromObject compares by identity and
     * destroyItem removes that same view.
     */
    class GuideAdapter extends PagerAdapter {
        private int[] imgIDs;

        public GuideAdapter(int[] imgIDs) {
            this.imgIDs = imgIDs;
        }

        @Override
        public int getCount() {
            return imgIDs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imgIDs[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public void OnAdvertisingClick() {
        if(bean!=null&&bean.getInfo().size()>0) {
            // Cancelling stops the countdown from also calling startMain. Only linkType 0 opens
            // ActivePageActivity, with the URL under key "3" and the share flag. When not logged
            // in, LoginGuidanceActivity is started first and JPUSH_TAG is not set. Any other
            // linkType goes on as the skip button does.
            timer.cancel();
            int linkType = bean.getInfo().get(0).getLinktype();
            String url = bean.getInfo().get(0).getNewSrc();
            bean.getInfo().get(0).getExamid();
            int isShare = bean.getInfo().get(0).getIsShare();

            Intent intent = new Intent();
            if (linkType == 0) {
                intent.setClass(LauncherActivity.this, ActivePageActivity.class);
                intent.putExtra("3", url);
                intent.putExtra("ACTIVE_ISSHARE", isShare);
                if (TGConfig.getIsLogin()) {
                    intent.putExtra("JPUSH_TAG", true);
                } else {
                    readyGo(LoginGuidanceActivity.class);
                }
                startActivity(intent);
            } else {
                startMain();
            }
            finish();
        }
    }
}
