/*
 * Shows the learning-record screen. onCreate inflates the layout, binds views through ButterKnife,
 * paints a white light-mode status bar and then calls initView. initView sets the title and links
 * a RecordAdapter-backed ViewPager to the TabLayout. The back button finishes the activity, and
 * onDestroy releases the bindings.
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
import com.zalvetra.adapter.RecordAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 学习记录
 */

public class LearningRecordActivity extends BaseActivity
{
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;
    @BindView(R.id.tab_record)
    TabLayout tab_record;
    @BindView(R.id.vp_record)
    ViewPager vp_rcord;

    /**
     * Held from onCreate until onDestroy, where unbind clears the bound view fields; the binding's
     * unbind throws if it is called a second time.
     */
    private Unbinder mBind;
    private Context mContext;
    private RecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learningrecord);
        // Binding must come before initView, because initView dereferences tv_datika_title,
        // vp_rcord and tab_record.
        mBind = ButterKnife.bind(this);
        mContext = this;
        /*---状态栏---*/
        StatusBarCompat.setStatusBarColor(LearningRecordActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(LearningRecordActivity.this);
        initView();
    }

    private void initView()
    {
        /*--设置标题---*/
        tv_datika_title.setText("学习记录");

        // The null check keeps a repeated initView call from building a second adapter.
        if (mAdapter == null)
        {
            mAdapter = new RecordAdapter(getSupportFragmentManager());
            vp_rcord.setAdapter(mAdapter);
            vp_rcord.setCurrentItem(0);
            // Tabs are linked only after the pager has its adapter, so TabLayout can fill its tabs
            // from the adapter's pages.
            tab_record.setupWithViewPager(vp_rcord);

        }
    }


    @OnClick(R.id.btn_datika_back)
    public void onClick(View view)
    {
        if (view.getId() == R.id.btn_datika_back)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the bound fields and the back-button listener so the view tree is no longer
        // referenced once the activity is gone.
        mBind.unbind();
    }
}
