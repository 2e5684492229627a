/*
 * Shows a paged list of elective courses for one tag in a pull-to-refresh XRecyclerView, with a
 * LoadingStatePage added to fl_content for blank and login states. initView must run before any
 * load, since it reads the tag from the arguments and creates the presenter, the state page and
 * the adapter. Refresh and the lazy first load reset to page 1 with direct set to 2, while
 * load-more advances the page with direct set to 1. The presenter answers through
 * showElectiveListData or showInfo, which use direct to decide between replacing and appending
 * rows.
 */
package com.zalvetra.fragment.electivecourse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.activity.XuanKeSecondaryActivity;
import com.zalvetra.adapter.ChoseClassAdapter;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.presenter.TGXuanKeFragmentPresenter;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

public class CourseFragment extends BaseMyClassFragment implements TGXuanKeFragmentContract.IXuanKeFragmentView {


    @BindView(R.id.course_recyclerview)
    XRecyclerView course_recyclerview;
    @BindView(R.id.fl_content)
    FrameLayout fl_content; //无网络，loading页面
    /**
     * The page number is 1-based and sent to the presenter; it is reset to 1 on refresh,
     * incremented on load-more, and decremented again when a load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Read from the "elective_tag" argument, sent with every list request and passed on to the
     * secondary activity.
     */
    private int mTagId;//标签id
    private TGXuanKeFragmentPresenter mPresenter;
    private ChoseClassAdapter mAdapter;
    private ArrayList<ElectiveListResult.InfoBean> datas;
    private ElectiveListResult.InfoBean item;
    private LoadingStatePage mLoadingStatePage;

    /**
     * No arguments are set here, so the caller must attach a Bundle with an int under
     * "elective_tag" before initView reads it.
     */
    public static CourseFragment newInstance() {
        CourseFragment courseFragment = new CourseFragment();
        return courseFragment;
    }

    @Override
    protected void initView() {
        mTagId = getArguments().getInt("elective_tag");
        mPresenter = new TGXuanKeFragmentPresenter(this);
        // refresh retries with the current pageIndex and direct unchanged; toLogin does nothing.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        fl_content.addView(mLoadingStatePage);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        course_recyclerview.setLayoutManager(mLayoutManager);
        //添加分割线
        Drawable mDivider = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // 15dp converted to pixels insets the divider on both the left and right, so the lines
        // stop short of the edges.
        int px = DensityUtil.dip2px(context, 15);
        InsetDrawable insetDivider = new InsetDrawable(mDivider, px, 0, px, 0);
        // DividerItemDecoration is an inner class of XRecyclerView, so it is created through the
        // recycler instance.
        course_recyclerview.addItemDecoration(course_recyclerview.new DividerItemDecoration(insetDivider));
        //添加下拉刷新,上拉加载监听功能
        course_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        course_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        course_recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mAdapter = new ChoseClassAdapter(datas, getContext());
        course_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChoseClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A levelType of 1 opens a second-level list with the elective id, tag and package
                // name as its title; any other value opens a web page for the package id.
                item = datas.get(pos);
                if (item.getLevelType() == 1){
                    Intent intent = new Intent(context ,XuanKeSecondaryActivity.class);
                    intent.putExtra("ElectiveId" , item.getElectiveId());
                    intent.putExtra("elective_tag" , mTagId);
                    intent.putExtra("PARAS_TITLE" , item.getPackageName());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_pid", item.getPackageId() + "");
                    // When there is no user id, an empty string is sent instead of null.
                    intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Field initialisers run at construction, so this listener exists before initView registers
     * it.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            direct = 2;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = 1;
            // The page is advanced before the request; showInfo undoes this on failure so the next
            // attempt asks for the same page.
            pageIndex++;
            refreshData();
        }
    };

    @Override
    protected void lazyLoadDate() {
        pageIndex = 1;
        direct = 2;
        refreshData();
    }

    /**
     * A request is sent only when showNoLoginLayout returns true; otherwise nothing is fetched and
     * the list keeps its rows.
     */
    private void refreshData() {
        if (mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getElectiveListData(pageIndex, pageSize, mTagId);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course;
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showElectiveListData(ElectiveListResult result) {
        // The blank or success state set here is only provisional; the size check below decides
        // the final state from the merged rows.
        if (direct == 2) {
            datas.clear();
            course_recyclerview.refreshComplete();
            if (result.getInfo() == null ) {
                mLoadingStatePage.showBlankLayout("暂无数据");
            } else {//初始化页面成功
                mLoadingStatePage.showSuccessLayout();
            }
        } else {
            course_recyclerview.loadMoreComplete();
        }
        if (result.getInfo() != null) {
            datas.addAll(result.getInfo());
        }
        // After a load-more that returns null info, the earlier rows remain, so the success layout
        // stays.
        if (datas.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无数据");
        }else {
            mLoadingStatePage.showSuccessLayout();
        }

        // With a total count of 45 and a page size of 20, pages 1 and 2 leave 40 rows and keep
        // load-more on, and page 3 brings 45 and turns it off.
        if (datas.size() >= result.getTotalCount()) {
            course_recyclerview.setLoadingMoreEnabled(false);
        } else {
            course_recyclerview.setLoadingMoreEnabled(true);
        }
        mAdapter.notifyDataSetChanged();
        course_recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(String info) {
        ToastUtil.showShortoastBottom(context, "亲，请检查网络");
        if (direct == 1) {
            pageIndex--;
            course_recyclerview.loadMoreComplete();
        } else {
            course_recyclerview.refreshComplete();
        }
        hideProgress();
    }
}
