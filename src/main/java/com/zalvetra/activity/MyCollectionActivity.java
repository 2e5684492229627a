/*
 * Shows the user's saved items as a tree-style list in a RecyclerView. onCreate binds the views,
 * styles the status bar, and calls initView, which builds the presenter, a LoadingStatePage
 * overlay and an adapter over mList1. Each onResume calls refreshData, which asks the presenter
 * for data only when the overlay's show() returns true. The presenter answers through the view
 * callbacks. showCollectionData converts the raw info off the main thread through the
 * ThreeListManager singleton, then refills mList1 on the main thread. onDestroy releases the view
 * bindings and clears the collection data kept in that singleton.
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
import com.zalvetra.contract.TGCollectionContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGCollectionPresenter;
import com.zalvetra.threerecyclerview.TreeRecylerCollectionAdapter;
import com.zalvetra.utils.ThreeListManager;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCollectionActivity extends BaseActivity implements TGCollectionContract.ICollectionView {
    @BindView(R.id.rlv_collection)
    RecyclerView rlv_collection;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private Unbinder mBind;
    /**
     * Handed to the adapter at construction. showCollectionData refills it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ItemData> mList1 = new ArrayList<>();
    private TreeRecylerCollectionAdapter mAdapter;
    private TGCollectionContract.ICollectionPresenter mPresenter;
    private Context mContext;
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Binding must come before initView, because initView reads fl_content, mTvTitle and
        // rlv_collection; before the bind they are null.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again each time the screen returns to the foreground, so the
        // list is reloaded every time.
        refreshData();
    }

    private void initView() {
        mPresenter = new TGCollectionPresenter(this);
        // The overlay's retry action goes back through refreshData, and its login action opens
        // LoginActivity with goToPageType 0.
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
        mTvTitle.setText("我的收藏");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The adapter starts with an empty mList1 and stays that way until the first successful
        // response.
        mAdapter = new TreeRecylerCollectionAdapter(mContext, mList1);
        rlv_collection.setLayoutManager(layoutManager);
        rlv_collection.setAdapter(mAdapter);
    }

    @Override
    protected void refreshData() {
        // show() gates the request: when it returns false, the presenter is not called.
        if (mLoadingStatePage.show()) {
            mPresenter.getCollectionData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        // Clears the collection data held in the ThreeListManager singleton when this screen is
        // destroyed.
        ThreeListManager.getSingleton().deleteAllCollection();
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showErrorInfo() {
        // Hides the loading dialog before the toast so the spinner does not stay up after a failed
        // request.
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showCollectionData(ThreeBean data) {
        List info = data.getInfo();
        // A null or empty info list leads to the blank layout, and the conversion below is
        // skipped.
        if (!(info == null || info.size() == 0)) {
            Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
                @Override
                public void call(Subscriber<? super List<ItemData>> subscriber) {
                    // The conversion runs on Schedulers.io, so a large response does not block the
                    // UI thread.
                    List<ItemData> collectionData = ThreeListManager.getSingleton().changeCollectionData(info);
                    subscriber.onNext(collectionData);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ItemData>>() {
                        @Override
                        public void call(List<ItemData> itemDatas) {
                            // Clearing before addAll replaces the old rows, so a refresh on each
                            // onResume does not duplicate entries.
                            mList1.clear();
                            mList1.addAll(itemDatas);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_soucang));
    }

    @OnClick(R.id.btn_datika_back)
    public void onClick(View v) {
        // Only the back button is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.btn_datika_back://返回
                finish();
                break;
        }
    }
}
