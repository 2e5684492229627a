/*
 * Shows the red-envelope screen: a title, a back button, and a ViewPager of fragment pages with a
 * TabLayout kept in sync. onCreate sets the layout, binds views through ButterKnife and colors the
 * status bar white with dark icons. It then builds the pager once. The binding is stored in mBind
 * and released in onDestroy.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.adapter.RedEnvelopesAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

public class MyRedPacketActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btn_datika_back;//返回按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_red_envelopes)
    TabLayout tab_red_envelopes;
    @BindView(R.id.vp_red_envelopes)
    ViewPager vp_red_envelopes;
    private RedEnvelopesAdapter mAdapter;
    /**
     * Holds the ButterKnife binding so onDestroy can release it exactly once.
     */
    private Unbinder mBind;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);//修改状态栏
        StatusBarCompat.StatusBarLightMode(this);//代码中修改状态栏字体的颜色
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.red_envelopes_title));
        // The null check means the adapter, pager settings and tab hookup are applied only once
        // per activity instance.
        if (mAdapter == null){
             mAdapter = new RedEnvelopesAdapter(getSupportFragmentManager());
            vp_red_envelopes.setAdapter(mAdapter);
            vp_red_envelopes.setCurrentItem(0);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them while swiping.
            vp_red_envelopes.setOffscreenPageLimit(3);
            // Builds the tabs from the pager's adapter and links tab selection with page swipes
            // both ways.
            tab_red_envelopes.setupWithViewPager(vp_red_envelopes);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; onDestroy runs once per instance, so this does not hit the
        // binder's already-cleared check.
        mBind.unbind();
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // Only the back button is routed here; any other id is ignored.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
