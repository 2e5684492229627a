/*
 * Shows the user's agreements as tabbed pages. A MyAgreementPagerAdapter drives a ViewPager linked
 * to a TabLayout, and every page is kept in memory. The screen receives EventBus string events on
 * the main thread and switches to the second page when the signed-agreement tag arrives. Leaving
 * through either the back button or system back reports RESULT_OK to the caller.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.adapter.MyAgreementPagerAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_playlist_layout)
    TabLayout tabPlaylistLayout;
    @BindView(R.id.vp_playlist)
    ViewPager vpPlaylist;
    private MyAgreementPagerAdapter pagerAdapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agreement);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE); // 设置状态栏颜色
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("我的协议");
        // The guard keeps the adapter from being recreated if initView runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new MyAgreementPagerAdapter(getSupportFragmentManager());
            vpPlaylist.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so no page fragment is destroyed when
            // switching tabs.
            vpPlaylist.setOffscreenPageLimit(pagerAdapter.getCount());
            vpPlaylist.setCurrentItem(0);
            // Linking after setAdapter lets the TabLayout build its tabs from the adapter's pages.
            tabPlaylistLayout.setupWithViewPager(vpPlaylist);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so the caller also sees RESULT_OK on system back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact string reacts; index 1 is the second tab, so the adapter needs at least
        // two pages.
        if (event.equals("EVENBUS_TAG_AGREEMENT_SIGNED")) {
            vpPlaylist.setCurrentItem(1);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Overridden to true; onEvent relies on this screen being registered for EventBus
        // delivery.
        return true;
    }
}
