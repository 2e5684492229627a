/*
 * Lists the user's study records page by page in an XRecyclerView fed by
 * TGQuestionsListActivityPresenter, and opens a report screen when a record is tapped. onCreate
 * binds the views and then builds the presenter, a LoadingStatePage placed in fl_content and the
 * list adapter before requesting the first page. pageIndex is shared state: load-more advances it
 * before requesting, a failed page rolls it back, and showRecordRefreshList clears the list only
 * when it is 1. Each request asks for 10 records and is sent only when the loading page's show()
 * returns true.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.StudyRecordBean;
import com.zalvetra.contract.TGQuestionsListActivityContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGQuestionsListActivityPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能:   记录
 */
public class QuestionsActivity extends BaseActivity implements TGQuestionsListActivityContract.IQuestionsListView {
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage mLoadingStatePage;
    private LoadMoreWrapper mMLWrapper;
    @BindView(R.id.x_recyclerview)
    XRecyclerView x_recyclerview;
    /**
     * One-based page number sent with every record request; 1 means the list is being filled from
     * the start.
     */
    private int pageIndex = 1;
    private TGCustomProgress mProgress;
    private Context mContext;
    private TGQuestionsListActivityPresenter mPresenter;
    private String mSubjectId;
    private String mPagerType;
    private Unbinder mUnbinder;
    /**
     * Backing list shared by the adapter, the click handler and showRecordRefreshList; it is
     * created in initWrapper and nulled in onDestroy.
     */
    private List<StudyRecordBean.ListContainerBean> recordList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, -1);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
        refreshData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads here only while it is still on the first page, so returning from a
        // report after scrolling further keeps the pages already loaded.
        if (pageIndex == 1) {
            refreshData();
        }
    }
    private void initView() {
        mPresenter = new TGQuestionsListActivityPresenter(this);
        // The state page's refresh reruns the request for the current pageIndex, and toLogin opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }
            @Override
            public void toLogin() {
                Intent intent_toLogin = new Intent(mContext, LoginActivity.class);
                intent_toLogin.putExtra("goToPageType", 0);
                startActivity(intent_toLogin);
            }
        };
        fl_content.addView(mLoadingStatePage);
        mProgress = new TGCustomProgress(mContext);
        mSubjectId = getIntent().getStringExtra("SubjectID");
        mPagerType = getIntent().getStringExtra("PaperType");
        mTvTitle.setText("学习记录");
        fl_content.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));
        String to_login = TGCommonUtils.getString(mContext, R.string.to_login_cjs_mess);
        mLoadingStatePage.setLogin_string(to_login);
        //不支持下拉
        x_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        x_recyclerview.setPullRefreshEnabled(false);
        x_recyclerview.setLoadingMoreProgressStyle(7);
        x_recyclerview.setLoadingListener(loadingListener);
        initWrapper();
    }
    private void initWrapper() {
        // The adapter holds this same list instance, so later clear and addAll calls appear once
        // the wrapper is notified.
        recordList = new ArrayList<>();
        CommonAdapter adapter = new CommonAdapter(mContext, R.layout.pagers_record_item, recordList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                TextView tv_title = holder.getView(R.id.tv_record_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                // Records are read at i - 1, so position 1 shows recordList[0]. The click handler
                // below uses the same offset, so a tap opens the record that row displays.
                StudyRecordBean.ListContainerBean bean = recordList.get(i - 1);
                tv_title.setText(bean.getPaperName());
                tv_time.setText(bean.getCreateTime());
            }
        };
        Drawable mDivider = ContextCompat.getDrawable(mContext, R.drawable.divider_thick);
        x_recyclerview.addItemDecoration(
                x_recyclerview.new DividerItemDecoration(mDivider)
        );
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The size check keeps a tap on an empty list from indexing into it. The report
                // screen gets the record's report ID and the "study_record" tag.
                if (recordList != null && recordList.size() > 0) {
                    String paperReportID = recordList.get(position - 1).getReportID();
                    Intent intent = new Intent(mContext, TiKuKaoShiReportActivity.class);
                    intent.putExtra("reportID", paperReportID);
                    intent.putExtra("tag", "study_record");
                    startActivity(intent);
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // Adapter changes are announced through this wrapper, not the inner adapter.
        mMLWrapper = new LoadMoreWrapper<String>(adapter);
        x_recyclerview.setAdapter(mMLWrapper);
    }
    /**
     * 加载更多
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }
        @Override
        public void onLoadMore() {
            // The page is advanced first because the request sends the current pageIndex.
            pageIndex++;
            // When show() returns false no request is sent, so the load-more footer is ended here
            // rather than waiting for a response.
            if (mLoadingStatePage.show()) {
                mPresenter.getRecordRefreshData(10, pageIndex, 0);
            } else {
                x_recyclerview.loadMoreComplete();
            }
        }
    };
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            mPresenter.getRecordRefreshData(10, pageIndex, 0);
        }
    }
    private void showEmptyDataView() {
        String no_julu = mContext.getResources().getString(R.string.no_julu);
        mLoadingStatePage.showBlankLayout(no_julu);
    }
    @Override
    public void showRecordRefreshList(StudyRecordBean pagerBeanList) {
        // Page 1 replaces the list's contents; later pages append to it.
        if (pageIndex == 1) {
            recordList.clear();
        }
        recordList.addAll(pagerBeanList.getListContainer());
        // With nothing loaded, the blank layout is shown and the method returns without ending the
        // load-more footer or notifying the wrapper.
        if (recordList.size() == 0) {
            showEmptyDataView();
            return;
        }
        x_recyclerview.loadMoreComplete();
        // The extra data must be the total record count as a decimal string, or parseInt throws
        // NumberFormatException. Example: with a total of 25 and 10 per page, the third page
        // brings the list to 25, 25 >= 25 holds, and load-more is switched off.
        int totalNum = Integer.parseInt(pagerBeanList.getExtData());
        if (recordList.size() >= totalNum) {
            x_recyclerview.setLoadingMoreEnabled(false);
        } else {
            x_recyclerview.setLoadingMoreEnabled(true);
        }
        mMLWrapper.notifyDataSetChanged();
    }
    @Override
    public void showInfo(String msg) {
        // A failed load-more page is undone: if page 3 fails, pageIndex goes back to 2 and the
        // next scroll asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            x_recyclerview.loadMoreComplete();
        }
        showEmptyDataView();
    }
    @Override
    public void exitLogin(String mess) {
        mLoadingStatePage.showExitLoginLayout(mess);
    }
    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }
    @Override
    public void hideProgress() {
        mProgress.hide();
    }
    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordList!=null){
            recordList.clear();
            recordList=null;
        }
        mUnbinder.unbind();
    }
}
