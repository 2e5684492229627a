/*
 * Base fragment that loads its data lazily, once per view, and only after the view exists and the
 * fragment is visible to the user. onCreateView inflates the layout from setContentView, binds
 * ButterKnife views, marks the view ready, creates the progress view and runs initView. Both
 * onCreateView and setUserVisibleHint go through isCanLoadDate, so loading happens on whichever of
 * the two arrives last. onDestroyView clears the flags so that a recreated view loads again.
 */
package com.zalvetra.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvetra.customView.TGCustomProgress;

/**
 * 我的课程页面fragment的基类 封装了一些常用的方法
 */

public abstract class BaseMyClassFragment extends Fragment {

    //判断是上拉加载还是下拉刷新
    protected final static int PULL_UP = 1;   //上拉
    protected final static int PULL_DOWN = 2; //下拉

    protected boolean canLoadDate = false; //判断是否可以加载数据

    protected boolean mIsInitView; //view是否已经加载
    protected Context context; //全局上下文对象

    protected int direct;
    protected View mView; //获取view对象

    //加载进度的提示的view
    protected TGCustomProgress progress;

    private Unbinder mBind;

    protected int btnDefaultState = -1; //按钮初始化状态


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(setContentView(), container, false);
        mBind = ButterKnife.bind(this, mView);
        mIsInitView = true;
        //初始化进度条
        progress = new TGCustomProgress(getContext());

        initView();
        isCanLoadDate();
        return mView;
    }


    /**
     * 加载数据
     */
    protected abstract void lazyLoadDate();

    /**
     * 设置界面的layout
     */
    public abstract int setContentView();

    /**
     * 初始化View
     */
    protected abstract void initView();


    /**
     * The first guard covers hints that arrive before onCreateView, when there is no view to fill.
     * canLoadDate keeps repeated visible hints from calling lazyLoadDate twice for the same view.
     */
    protected void isCanLoadDate() {
        if (!mIsInitView) {
            return;
        }
        if (getUserVisibleHint() && !canLoadDate) {
            canLoadDate = true;
            lazyLoadDate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next onCreateView load again, and stops hints that arrive
        // between views from loading into a destroyed view.
        mIsInitView = false;
        canLoadDate = false;
        mBind.unbind();
    }

}
