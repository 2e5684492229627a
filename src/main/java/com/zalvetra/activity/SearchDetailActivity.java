/*
 * Shows one question, taken from the "question" extra of the starting intent, in a fragment chosen
 * by its sbjType. Types 2 and 16 have their own fragments, and any other value falls back to
 * SingleFragment. The fragment is added under a tag equal to that type number, and onBackPressed
 * uses the same tag to find it again. When the fragment's isCollectionClicked flag is set, going
 * back posts "refresh_search" on the default EventBus, and SearchActivity listens for that to
 * reload its results.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.base.BaseQuestionFragmnet;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.fragment.questionFragments.IndefiniteFragment;
import com.zalvetra.fragment.questionFragments.MultiselectFragment;
import com.zalvetra.fragment.questionFragments.SingleFragment;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

public class SearchDetailActivity extends BaseActivity {
    //===================================butterknife控件===================================
    @BindView(R.id.fl_search_detail)
    FrameLayout fl_search_detail;

    private Context mContext;
    private String mTag;
    //===================================butterknife相关===================================
    private Unbinder mBind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_detail);
        mBind = ButterKnife.bind(this);
        mContext = SearchDetailActivity.this;
        //状态栏
        StatusBarCompat.setStatusBarColor(SearchDetailActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(SearchDetailActivity.this);

        initView();
    }


    //初始化界面
    private void initView() {
        //界面初始化直接显示Fragment //也没有网络加载
        Intent intent = getIntent();
        //拿到被点击的题目
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) intent.getSerializableExtra("question");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        int sbjType = question.getSbjType();
        // The tag is worked out before the switch so an existing fragment can be found first. When
        // the fragment manager restores the fragment after recreation, the return below stops a
        // second copy from stacking in the container. For example, sbjType 5 gives tag "1", and 16
        // gives "16".
        mTag = String.valueOf(sbjType == 2 || sbjType == 16 ? sbjType : 1);
        if (manager.findFragmentByTag(mTag) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole question object is handed to the fragment as its arguments.
        bundle.putSerializable("question", question);
        //根据题型显示对应的Fragment，其余题型按单选处理
        switch (sbjType) {
            case 2:
                mTag = String.valueOf(2);
                MultiselectFragment multiselectFragment = MultiselectFragment.newInstance();
                multiselectFragment.setArguments(bundle);
                ft.add(R.id.fl_search_detail, multiselectFragment, mTag);
                ft.commit();
                break;
            case 16:
                mTag = String.valueOf(16);
                IndefiniteFragment indefiniteFragment = IndefiniteFragment.newInstance();
                indefiniteFragment.setArguments(bundle);
                ft.add(R.id.fl_search_detail, indefiniteFragment, mTag);
                ft.commit();
                break;
            default:
                mTag = String.valueOf(1);
                SingleFragment singleFragment = SingleFragment.newInstance();
                singleFragment.setArguments(bundle);
                ft.add(R.id.fl_search_detail, singleFragment, mTag);
                ft.commit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //如果收藏按钮点击过了，离开当前界面，通知之前的界面刷新。
        BaseQuestionFragmnet fragmnet = (BaseQuestionFragmnet) getSupportFragmentManager().findFragmentByTag(mTag);
        if (fragmnet != null && fragmnet.isCollectionClicked){
            EventBus.getDefault().post("refresh_search");
        }
    }
}
