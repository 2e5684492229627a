/*
 * Shows a tabbed pager of live-class pages for one class, whose id and title come from the
 * launching Intent extras "classid" and "classname". LiveClassAdapter builds the pages from the
 * fragment manager and the class id; the pager keeps all of them alive, and the tab layout follows
 * the pager. refresh runs on every resume and from the default button, and it only shows or hides
 * a no-network layout; the pages are not reloaded by it.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class MyClassLiveActivity extends BaseActivity{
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
    View defaultView;

    private Unbinder mBind;
    private Context context;
    private LiveClassAdapter mLiveClassAdapter;

    /**
     * Read from the "classid" extra and passed to LiveClassAdapter, which builds every page for
     * this class.
     */
    private String mClassID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        mBind = ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @OnClick({R.id.btn_default, R.id.btn_back})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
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
        refresh();
    }

    public void initView() {
        defaultView = findViewById(R.id.layout_default);
        Intent intent = getIntent();
        mClassID = intent.getStringExtra("classid");
        String classname = intent.getStringExtra("classname");
        tvTitle.setText(classname);
        // Selecting the title lets a marquee ellipsize setting in the layout scroll long class
        // names.
        tvTitle.setSelected(true);

        // Ensures the adapter and the tab setup are created only once for each activity instance.
        if (mLiveClassAdapter == null){
            mLiveClassAdapter = new LiveClassAdapter(getSupportFragmentManager(),mClassID);
            vp_playlist.setAdapter(mLiveClassAdapter);
            // A limit equal to the page count keeps every page in memory, so switching tabs never
            // recreates a fragment.
            vp_playlist.setOffscreenPageLimit(mLiveClassAdapter.getCount());//缓存pagers与pagers索引相同
            vp_playlist.setCurrentItem(0);
            // Called after the adapter is set, so the tabs are built from the adapter's pages.
            tab_playlist_layout.setupWithViewPager(vp_playlist);
        }
    }

    /**
     * Runs on every resume and when the default button is pressed; it only switches the no-network
     * layout on or off.
     */
    private void refresh(){
        if (TGCommonUtils.isNetworkConnected(this)) {
            hideDefaultLayout();
        } else {
            showDefaultLayout();
        }
    }

    //页面处于无网络状态
    private void showDefaultLayout() {
        // Only the default layout's views change here; the pager and the tabs are left as they
        // are.
        defaultView.setVisibility(View.VISIBLE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }
    private void hideDefaultLayout(){
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        // Releases the adapter reference after the views are unbound.
        mLiveClassAdapter= null;
    }
}
