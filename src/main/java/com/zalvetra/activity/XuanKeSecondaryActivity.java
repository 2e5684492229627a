/*
 * Lists the course packages of one elective, pageSize items at a time, using data from
 * TGXuanKeSecondaryPresenter delivered through the view callbacks. Pull-to-refresh and load-more
 * first set direct and pageIndex, then call refreshData, which asks the presenter for that page.
 * When the reply arrives, showElectiveListData or showInfo reads direct to decide whether to
 * replace or append rows and which XRecyclerView completion call to make. datas is handed to the
 * adapter, and the item click looks up the package in datas by position.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.ChoseClassSecondaryAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeSecondaryContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGXuanKeSecondaryPresenter;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

/**
 * 选课二级列表：一门选修课（ElectiveId）下的课程包，每页 20 条，点一项打开课程包的网页。
 */
public class XuanKeSecondaryActivity extends BaseActivity implements TGXuanKeSecondaryContract.IXuanKeSecondaryView {
    private XRecyclerView recyclerView;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress progress;
    private TGXuanKeSecondaryPresenter mPresenter;
    private ChoseClassSecondaryAdapter mAdapter;
    private ArrayList<ElectiveListResult.InfoBean> datas = new ArrayList<>();
    private int mElectiveId;
    private int mTagId;
    /**
     * pageIndex starts at 1. Load-more increments it before the request, and showInfo steps it
     * back if it is called during a load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int direct = 2; // 2 重新加载, 1 加载下一页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuan_ke_secondary);
        // Both ids fall back to 0 when the extra is missing, and they are passed to the presenter
        // unchanged.
        mElectiveId = getIntent().getIntExtra("ElectiveId", 0);
        mTagId = getIntent().getIntExtra("elective_tag", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAS_TITLE"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progress = new TGCustomProgress(this);
        mPresenter = new TGXuanKeSecondaryPresenter(this);
        // The page's refresh hook reloads with whatever pageIndex and direct currently hold.
        // toLogin does nothing.
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 with direct 2, so the next result replaces datas.
                direct = 2;
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 are shown, pageIndex becomes 3, and the result is
                // appended to the 40 rows already held.
                direct = 1;
                pageIndex++;
                refreshData();
            }
        });
        mAdapter = new ChoseClassSecondaryAdapter(datas, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChoseClassSecondaryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View caller, int position) {
                Intent intent = new Intent(XuanKeSecondaryActivity.this, TGHtmlActivity.class);
                // The package id is sent as a string. A null user table id is replaced with an
                // empty string.
                intent.putExtra("web_pid", datas.get(position).getPackageId() + "");
                intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                startActivity(intent);
            }
        });
        // The first request runs with the defaults: page 1 and direct 2.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // A request is made only when showNoLoginLayout returns true. Otherwise nothing is
        // fetched, and the pull-down or load-more indicator is not completed here.
        if (mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getElectiveListData(pageIndex, pageSize, mTagId, mElectiveId);
        }
    }

    @Override
    public void showProgress() {
        progress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showInfo(String info) {
        // direct tells which gesture started the request. For a refresh only the header stops. For
        // load-more the footer stops and the page goes back one, e.g. from 3 to 2, so the next
        // load-more asks for page 3 again.
        if (direct == 2) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
            pageIndex--;
        }
        ToastUtil.showShortoastBottom(this, info);
    }

    @Override
    public void showElectiveListData(ElectiveListResult result) {
        // A refresh drops the old rows first. A load-more keeps them and appends the new ones.
        if (direct == 2) {
            datas.clear();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // A null info list adds nothing, so after a refresh it leaves datas empty and the blank
        // layout is shown.
        if (result.getInfo() != null) {
            datas.addAll(result.getInfo());
        }
        if (datas.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无数据");
        } else {
            mLoadingStatePage.showSuccessLayout();
        }
        // Load-more stays enabled only while fewer rows are held than the server's total. For
        // example, 40 rows out of 45 keeps it on, and 45 out of 45 turns it off.
        recyclerView.setLoadingMoreEnabled(datas.size() < result.getTotalCount());
        mAdapter.notifyDataSetChanged();
    }
}
