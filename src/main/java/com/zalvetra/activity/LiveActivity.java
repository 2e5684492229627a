/*
 * Shows a live-course screen whose tabs and pages come from a LiveClassAdapter built for the
 * course ID in the launching intent, with a no-network panel laid over it. onCreate binds the
 * views through ButterKnife, styles the status bar and calls initView once. onResume and the retry
 * button both run refresh, which checks connectivity each time and shows or hides that panel.
 * onDestroy releases the bindings and the adapter.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.adapter.LiveClassAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 直播课程
 */
public class LiveActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_playlist_layout)
    TabLayout tab_playlist_layout;
    @BindView(R.id.vp_playlist)
    ViewPager vp_playlist;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;

    private Unbinder mBind;
    private LiveClassAdapter mLiveClassAdapter;
    private String mClassID;
    private Context context;
    /**
     * Root of the no-network panel; it is looked up with findViewById in initView rather than
     * bound by ButterKnife, so unbinding leaves it set.
     */
    View defaultView;//无网络布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        mBind = ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, -1);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    public void initView() {
        defaultView = findViewById(R.id.layout_default);
        //获取课程ID
        mClassID = getIntent().getStringExtra("classid");
        String mClassName = getIntent().getStringExtra("classname");
        tvTitle.setText(mClassName);
        tvTitle.setSelected(true);
        // The null check keeps a repeated initView call from building a second adapter. The course
        // ID handed to the adapter is null if the intent carried no "classid" extra.
        if (null == mLiveClassAdapter) {
            mLiveClassAdapter = new LiveClassAdapter(getSupportFragmentManager(), mClassID);
            vp_playlist.setAdapter(mLiveClassAdapter);
            // The offscreen limit equals the page count, so every tab's page stays alive once
            // created instead of being rebuilt when the user swipes away and back.
            vp_playlist.setOffscreenPageLimit(mLiveClassAdapter.getCount());
            vp_playlist.setCurrentItem(0);
            // The tabs are linked after the adapter is set so they take their count and titles
            // from it.
            tab_playlist_layout.setupWithViewPager(vp_playlist);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                refresh();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked again each time the screen returns to the foreground, not only
        // when it is created.
        refresh();
    }

    private void refresh() {
        boolean isNetConnect = TGCommonUtils.isNetworkConnected(this);
        if (!isNetConnect) {//无网络布局
            showDefaultLayout();
        } else {
            hideDefaultLayout();
        }
    }

    /**
     * 显示无网络布局
     */
    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 隐藏无网络布局
     */
    private void hideDefaultLayout() {
        // Only the panel and its message are set to GONE; the title and button keep their last
        // state inside the hidden panel.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound fields and click listeners, after which the adapter
        // reference is dropped too.
        mBind.unbind();
        mLiveClassAdapter = null;
    }
}
