/*
 * Shows the user's wrong answers as a tree-style list in a RecyclerView, built the same way as the
 * saved-items screen. initView creates the presenter, a LoadingStatePage overlay and a
 * TreeRecylerAdapter over mList1. Each onResume calls refreshData, which requests data through the
 * presenter only when the overlay's show() allows it. showErrorProblemData converts the raw info
 * with ThreeListManager on an IO thread and swaps the result into mList1 on the main thread.
 * onDestroy unbinds the views and clears the wrong-answer data held in that singleton.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ItemData;
import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGErrorProblemContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGErrorProblemPresenter;
import com.zalvetra.threerecyclerview.TreeRecylerAdapter;
import com.zalvetra.utils.ThreeListManager;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyErrorProblemActivity extends BaseActivity implements TGErrorProblemContract.IErrorProblemView {
    @BindView(R.id.rlv_mep)
    RecyclerView rlv_mep;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private Context mContext;
    private Unbinder mBind;
    private TGErrorProblemPresenter mPresenter;
    private TreeRecylerAdapter mAdapter;
    /**
     * This is the same list object the adapter was built with, and it is refilled in place when
     * new data arrives.
     */
    private List<ItemData> mList1 = new ArrayList<>();
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_error_prom);
        // Views must be bound before initView, which adds the overlay to fl_content and configures
        // rlv_mep.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not only on the first start.
        refreshData();
    }

    private void initView() {
        mPresenter = new TGErrorProblemPresenter(this);
        // Retry from the overlay calls refreshData again, and its login action opens LoginActivity
        // with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        mProgress = new TGCustomProgress(mContext);
        mTvTitle.setText("我的错题");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAdapter = new TreeRecylerAdapter(mContext, mList1);
        rlv_mep.setLayoutManager(layoutManager);
        rlv_mep.setAdapter(mAdapter);
    }

    @Override
    protected void refreshData() {
        // The presenter is only asked for data when the overlay's show() returns true.
        if (mLoadingStatePage.show()) {
            mPresenter.getErrorProblemData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        // Drops the wrong-answer data cached in the ThreeListManager singleton once the screen is
        // gone.
        ThreeListManager.getSingleton().deleteAllWr();
    }

    @Override
    public void showProgress() {
        // Skips the dialog while the activity is finishing, so no progress window is attached to a
        // closing screen.
        if (!this.isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showErrorInfo() {

    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showErrorProblemData(ThreeBean data) {
        // A null response leaves the list and overlay unchanged. An empty or missing info list
        // shows the blank layout and returns early.
        if (data != null) {
            List info = data.getInfo();
            if (info == null || info.size() == 0) {
                showEmptyView();
                return;
            }
            Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
                @Override
                public void call(Subscriber<? super List<ItemData>> subscriber) {
                    // The conversion runs on an IO thread, and the result is observed on the main
                    // thread, which the adapter update requires.
                    List<ItemData> wrongData = ThreeListManager.getSingleton().changeWrongData(info);
                    subscriber.onNext(wrongData);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ItemData>>() {
                        @Override
                        public void call(List<ItemData> itemDatas) {
                            // Clearing before addAll means each refresh replaces the rows rather
                            // than appending to them.
                            mList1.clear();
                            mList1.addAll(itemDatas);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

        }
    }

    private void showEmptyView() {
        // The blank-state text comes from a string resource.
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_cuoti));
    }

    @OnClick(R.id.btn_datika_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back://返回
                finish();
                break;
        }
    }
}
