/*
 * Settings screen that shows the current cache size, keeps the 4G-play switch in step with the
 * stored TGConfig flag, and shows the logout button only when a user is logged in. Setup runs once
 * from onCreate through initView. A single ButterKnife click handler then handles each tap: back,
 * a confirm dialog that clears the cache and re-reads its size, opening the feedback, about and
 * download-location screens, and a confirm dialog for logout. refreshCacheSize writes cacheSize
 * and is used both at setup and after clearing.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.pelvevo.R;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.utils.DataCleanManager;
import com.pelvevo.utils.DebugUtil;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGConfig;

public class SettingActivity extends BaseActivity {
    private static String LOG = "SettingActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_button_play)
    SwitchButton switchButtonPlay;
    @BindView(R.id.item_4g_play)
    LinearLayout item4gPlay;
    @BindView(R.id.switch_button_download)
    SwitchButton switchButtonDownload;
    @BindView(R.id.item_4g_download)
    LinearLayout item4gDownload;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.item_clear_cache)
    LinearLayout itemClearCache;
    @BindView(R.id.item_download_location)
    LinearLayout itemDownloadLocation;
    @BindView(R.id.item_about)
    LinearLayout itemAbout;
    @BindView(R.id.item_feedback)
    LinearLayout itemFeedback;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    private Context context;
    private String cacheSize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the annotated views are looked up in that
        // layout; any use of the bound fields before this line would hit null.
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        // Set before initView because refreshCacheSize passes context to DataCleanManager.
        context = this;
        initView();

    }

    private void initView() {
        tvTitle.setText("设置");
        refreshCacheSize();

        //4g播放按钮
        switchButtonPlay.setChecked(TGConfig.get4gPlay());
        switchButtonPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.set4gPlay(isChecked);
            }
        });

        //判断登出按钮是否显示
        if(TGConfig.getIsLogin()){
            btnLogout.setVisibility(View.VISIBLE);
        }else{
            btnLogout.setVisibility(View.GONE);
        }
    }

    /**
     * If getTotalCacheSize throws, the stack trace is printed and cacheSize keeps its previous
     * value, which is null on the first call, and that value is still put on the label.
     */
    private void refreshCacheSize() {
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(context);
            DebugUtil.i(LOG,"cacheSize = " + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }

    @OnClick({R.id.btn_back, R.id.item_4g_play, R.id.item_4g_download, R.id.item_clear_cache, R.id.item_download_location, R.id.item_about, R.id.item_feedback, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_clear_cache:
                new CustomDialog.Builder(context, 2)
                        .setBody("确定清除缓存？")
                        .setOKText("清除")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DataCleanManager.clearAllCache(context);
                                Toast.makeText(context, "缓存清除完成", Toast.LENGTH_SHORT).show();
                                // Re-reads the size after clearing so the label shows the new
                                // total rather than the old one.
                                refreshCacheSize();
                                dialog.dismiss();
                            }
                        })
                        .setCancleText("取消")
                        .creatDialog().show();
                break;
            case R.id.item_feedback:
                Intent feedbackIntent = new Intent(context,FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.item_about:
                Intent aboutIntent = new Intent(context, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.item_download_location:
                Intent downloadLocationIntent = new Intent(context, DownLoadLocationActivity.class);
                startActivity(downloadLocationIntent);
                break;
            case R.id.btn_logout:
                new CustomDialog.Builder(context,2)
                        .setBody("确定退出登录？")
                        .setOKText("退出")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Login state is checked again when OK is pressed; if still logged
                                // in, TGConfig.exitToLogin runs and this screen closes, otherwise
                                // only a toast is shown and the dialog stays open.
                                if(TGConfig.getIsLogin()){
                                    TGConfig.exitToLogin(context,"退出登录",1);
                                    dialog.dismiss();
                                    finish();
                                }else {
                                    Toast.makeText(context,"已退出登录", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setCancleText("取消")
                        .creatDialog().show();
                break;
        }
    }
}
