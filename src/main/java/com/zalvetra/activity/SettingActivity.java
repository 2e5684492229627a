/*
 * Settings screen that reads and writes preferences through TGConfig and handles its actions in a
 * single click handler. initView fills the version label, the upgrade badge, the cache size and
 * the two mobile-data switches, and shows the logout and account-closing entries only to a
 * logged-in user. Each switch writes its new state straight back to TGConfig. The upgrade check
 * sends a Retrofit request through RxJava and, on the main thread, shows UpgradeDialog or a toast.
 * It also stores the needUpgrade flag that drives the badge the next time the screen opens. The
 * subscription is kept so onDestroy can cancel a pending check.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.VersionBeen;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.UpgradeDialog;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.DataCleanManager;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_4g_play)
    LinearLayout item4gPlay;
    @BindView(R.id.item_4g_download)
    LinearLayout item4gDownload;
    @BindView(R.id.item_check_upgrade)
    LinearLayout itemCheckUpgrade;
    @BindView(R.id.iv_need_upgrade)
    ImageView ivNeedUpgrade;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.item_clear_cache)
    LinearLayout itemClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.item_about)
    LinearLayout itemAbout;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.switch_button_play)
    SwitchButton switchButtonPlay;
    @BindView(R.id.switch_button_download)
    SwitchButton switchButtonDownload;
    @BindView(R.id.item_download_location)
    LinearLayout itemDownloadLocation;
    @BindView(R.id.item_close_account)
    View item_close_account;

    private static String LOG = "SettingActivity";

    private Context context;
    /**
     * The last size text from DataCleanManager. It keeps its old value when a later read throws,
     * and stays null if the first read throws.
     */
    private String cacheSize;
    /**
     * Set only once checkUpgrade has run, so onDestroy checks it for null.
     */
    private Subscription mUpgradeSub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        context = this;
        StatusBarCompat.setStatusBarColor(SettingActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(SettingActivity.this);

        initView();
    }


    private void initView() {
        tvTitle.setText("设置");
        tvVersion.setText("V2.9.4");
        // The badge reflects the flag saved by the last upgrade check, not a fresh request.
        if (TGConfig.getNeedUpgrade()) {
            ivNeedUpgrade.setVisibility(View.VISIBLE);
        } else {
            ivNeedUpgrade.setVisibility(View.GONE);
        }

        refreshCacheSize();

        // The switch takes the saved value before its listener is attached, so this first
        // setChecked does not write back to TGConfig.
        switchButtonPlay.setChecked(TGConfig.get4gPlay());
        switchButtonPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.set4gPlay(isChecked);
            }
        });
        switchButtonDownload.setChecked(TGConfig.get4gDawnload());
        switchButtonDownload.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.set4gDawnload(isChecked);
            }
        });
        // The logout button and the account-closing entry appear together, and only for a
        // logged-in user.
        if (TGConfig.getIsLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
            item_close_account.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
            item_close_account.setVisibility(View.GONE);
        }
    }

    /**
     * Runs at start and again after a cache clear so the label shows the current total.
     */
    private void refreshCacheSize() {
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }

    private void checkUpgrade() {
        // The request body is the JSON form of the edition and the current time in milliseconds.
        // It is passed as the third argument of getVersion.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Edition", "2.9.4");
        parameters.add("TimeStamp", System.currentTimeMillis());
        String timestamp = parameters.getJson(parameters);
        Observable<VersionBeen> versionBeenObservable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .getVersion("Android.Users.AppEdition", "1", timestamp);
        // The request runs on a new thread, and the callbacks come back on the main thread so they
        // can show dialogs and toasts.
        mUpgradeSub = versionBeenObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<VersionBeen>(new TGOnHttpCallBack<VersionBeen>() {
                    @Override
                    public void onSuccessful(VersionBeen baseBeen) {
                        //有新版本
                        if (TextUtils.equals(baseBeen.getResult(),"true") && !TextUtils.isEmpty(baseBeen.getDownloadUrl())) {
                            TGConfig.setNeedUpgrade(true);
                            new UpgradeDialog(context, baseBeen).show();
                        } else {//无新版本
                            TGConfig.setNeedUpgrade(false);
                            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaild(String Error) {
                        // A failed request is handled like "no new version": the flag is cleared
                        // and the same toast is shown.
                        TGConfig.setNeedUpgrade(false);
                        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * The two switch rows are listed but fall to the default branch, which does nothing. Changes
     * to the switches go through their own listeners.
     */
    @OnClick({R.id.btn_back, R.id.btn_logout, R.id.item_about,R.id.item_check_upgrade
            ,R.id.item_clear_cache,R.id.item_close_account,R.id.item_download_location
            ,R.id.item_4g_play,R.id.item_4g_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_logout://退出登陆
                new CustomDialog.Builder(context, 2)
                        .setBody("确定退出登录？")
                        .setOKText("退出")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The login state is checked again when the user confirms. Only
                                // the logged-in branch dismisses the dialog and closes the screen.
                                if (TGConfig.getIsLogin()) {
                                    TGConfig.exitToLogin(context, "退出登录", 1);
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setCancleText("取消")
                        .creatDialog()
                        .show();
                break;
            case R.id.item_about://关于
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.item_check_upgrade:
                checkUpgrade();
                break;
            case R.id.item_clear_cache://清除缓存
                new CustomDialog.Builder(context, 2)
                        .setBody("确定清除缓存？")
                        .setOKText("清除")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The size is read again after clearing so the label shows the new
                                // total.
                                DataCleanManager.clearAllCache(context);
                                Toast.makeText(context, "缓存清除完成", Toast.LENGTH_SHORT).show();
                                refreshCacheSize();
                                dialog.dismiss();
                            }
                        })
                        .setCancleText("取消")
                        .creatDialog()
                        .show();
                break;
            case R.id.item_close_account:
                // readyGo from BaseActivity starts the account-closing screen.
                readyGo(CloseAccountActivity.class);
                break;
            case R.id.item_download_location:
                startActivity(new Intent(context, DownLoadLocationActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending upgrade check, so its toast or dialog is not shown for a
        // destroyed activity.
        if (mUpgradeSub != null) {
            mUpgradeSub.unsubscribe();
        }
    }
}
