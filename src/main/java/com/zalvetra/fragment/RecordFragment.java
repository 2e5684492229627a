/*
 * Shows a paged list of study records of one kind, chosen by the "study_record_type" argument (0
 * or 1 per the field note), and opens a report screen when a row is tapped. initView must run
 * first: it builds the presenter, the LoadingStatePage overlay inside fl_content and the adapter
 * chain CommonAdapter, LoadMoreWrapper, XRecyclerView. Requests start from lazyLoadDate, the
 * "evenbus_tag_refresh" event, the overlay's retry or scrolling to the end, and all of them pass
 * through refreshData. The presenter answers through showRecordRefreshList, which replaces or
 * extends recordList and switches load-more on or off against the total.
 */
package com.zalvetra.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.TestReportActivity;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.StudyRecordBean;
import com.zalvetra.contract.TGQuestionsListActivityContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.presenter.TGQuestionsListActivityPresenter;
import com.zalvetra.utils.EventBusUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模考历程，专项历程 页面
 */
public class RecordFragment extends BaseMyClassFragment implements TGQuestionsListActivityContract.IQuestionsListView {

    /**
     * Assigned by RecordFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.record_recyclerview)
    XRecyclerView record_recyclerview;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Overlay added over the list; its show() result decides whether refreshData sends any
     * request.
     */
    private LoadingStatePage mLoadingStatePage;

    private TGQuestionsListActivityPresenter mPresenter;

    /**
     * The adapter actually set on the recycler, so data changes are announced through it.
     */
    private LoadMoreWrapper mMLWrapper;

    /**
     * Shared by reference with the CommonAdapter, so it is cleared and appended in place and never
     * replaced after initWrapper.
     */
    private List<StudyRecordBean.ListContainerBean> recordList;

    /**
     * Starts at 1, is reset to 1 by lazyLoadDate and the refresh event, and is raised by one in
     * onLoadMore before each further request.
     */
    int pageIndex = 1;//第几页数据
    private int mType;//0模考历程，1专项历程
    /**
     * 新建实例
     *
     * @return RecordFragment
     */
    public static RecordFragment newInstance() {
        // Returns a fragment with no arguments; a Bundle holding "study_record_type" must be set
        // before initView, because getArguments() is read there.
        return new RecordFragment();
    }

    @Override
    protected void initView() {
        // The guard skips a second register call when initView runs again for a new view, which
        // EventBus would otherwise reject.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        // A Bundle without this key yields 0, which selects the first kind of record.
        mType = getArguments().getInt("study_record_type");
        mPresenter = new TGQuestionsListActivityPresenter(this);
        //错误页面点击重新加载时请求网络
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        fl_content.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));
        String login_string = TGCommonUtils.getString(context, R.string.to_login_cjs_mess);
        mLoadingStatePage.setLogin_string(login_string);//设置显示的未登录文字
        record_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // With pull refresh off, paging is driven only by onLoadMore of loadingListener.
        record_recyclerview.setPullRefreshEnabled(false);
        // 设置加载更多的进度样式
        record_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingListener(loadingListener);
        initWrapper();
    }

    /**
     * 监听EventBus发送过来的事件
     * 获取登录信息后刷新数据
     *
     * @param evenbusTag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String evenbusTag){
        if (evenbusTag.equals("evenbus_tag_refresh")){
            // Back to page 1 so showRecordRefreshList clears the old rows before adding the new
            // ones.
            pageIndex = 1;
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so no events reach a destroyed fragment.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    private void initWrapper() {
        recordList = new ArrayList<>();
        // Rows are filled from recordList by index rather than from the item argument o.
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.pagers_record_item, recordList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_record_title = holder.getView(R.id.tv_record_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                // The bean is read at position minus one, so the position arriving here is taken
                // as one past its index in recordList.
                StudyRecordBean.ListContainerBean listContainerBean = recordList.get(position-1);
                tv_record_title.setText(listContainerBean.getPaperName());
                tv_time.setText(listContainerBean.getCreateTime());
            }
        };

        Drawable dividerBlue = ContextCompat.getDrawable(context, R.drawable.divider_thick);//加载分隔线
        record_recyclerview.addItemDecoration(record_recyclerview.new DividerItemDecoration(dividerBlue));
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The empty-list check stops a tap from indexing an empty list; the tapped row
                // uses the same minus-one offset as convert.
                if (recordList!=null && recordList.size()>0){
                    String reportID = recordList.get(position-1).getReportID();
                    Intent intent = new Intent(context,TestReportActivity.class);
                    intent.putExtra("reportID",reportID);
                    // The report screen is told which kind of record it shows through the "tag"
                    // extra.
                    if (mType==0){//模考历程
                        intent.putExtra("tag","moni_linian");
                    }else{//专项历程
                        intent.putExtra("tag","special");
                    }
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Load-more state is controlled on record_recyclerview below, while this wrapper is what
        // gets notified of changes.
        mMLWrapper = new LoadMoreWrapper(commonAdapter);
        record_recyclerview.setAdapter(mMLWrapper);
    }

    /**
     * Fragment显示时加载
     */
    @Override
    protected void lazyLoadDate() {
        //懒加载，请求数据
        pageIndex = 1;
        // Page 1 makes the reply replace any rows left from an earlier load.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (mLoadingStatePage.show()){//不应该显示 加载错误/未登录 页面时才请求
            // Each request asks for 10 records of the current page and mType.
            mPresenter.getRecordRefreshData(10,pageIndex,mType);
        }
    }

    //以下为接口回调
    @Override
    public void showProgress() {
        //读取数据等耗时操作中显示进度条
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showRecordRefreshList(StudyRecordBean record) {
        // This message code shows the blank layout first, and the merge below still runs.
        if (record.getMsgCode().equals("002")){//刚好数据请求完就没有数据了的处理
            showEmptyDataView();
        }
        // Page 1 replaces the rows; any later page is appended after them.
        if (pageIndex==1){
            recordList.clear();
        }
        recordList.addAll(record.getListContainer());
        // An empty list after merging shows the blank layout and returns before load-more or
        // visibility are touched.
        if (recordList.size() == 0) {
            showEmptyDataView();
            return;
        }
        // Ends the footer spinner started by the load-more request.
        record_recyclerview.loadMoreComplete(); //loadMoreComplete
        // extData holds the total count, parsed as an int; with 10 per page and extData "25",
        // sizes 10 and 20 keep load-more on, and size 25 after page 3 turns it off. A non-numeric
        // value makes parseInt throw.
        if (recordList.size() >= Integer.parseInt(record.getExtData())) {
            record_recyclerview.setLoadingMoreEnabled(false);
        } else {
            record_recyclerview.setLoadingMoreEnabled(true);
        }
        mMLWrapper.notifyDataSetChanged();
        record_recyclerview.setVisibility(View.VISIBLE);
    }


    @Override
    public void showInfo(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String msg) {//退出登录
        // The login layout's button leads to toLogin of the overlay, which opens LoginActivity.
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    /**
     * 没有数据时显示（暂时）
     */
    private void showEmptyDataView() {
        mLoadingStatePage.showBlankLayout(context.getResources().getString(R.string.no_julu));
    }



    @Override
    public int setContentView() {
        return R.layout.fragment_record;
    }

    /**
     * onRefresh is empty because pull refresh is disabled in initView.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            refreshData();
        }
    };

}
