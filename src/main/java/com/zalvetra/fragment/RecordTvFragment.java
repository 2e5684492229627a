/*
 * Shows a paged list of class entries for one package, whose ID comes from the fragment arguments
 * under "packageID", with pull-to-refresh and load-more. initView wires the XRecyclerView, adapter
 * and presenter. lazyLoadDate and the loading listener set pageIndex and direct, then call
 * refreshData, which either shows the no-network panel or asks the presenter for that page. The
 * presenter answers through showMyClassDetailData, which reads direct to decide whether to replace
 * or append rows, so direct must be set before every request. The default-panel helpers set
 * btnDefaultState, which decides what the panel button does.
 */
package com.zalvetra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.RecordClassDetailActivity;
import com.zalvetra.adapter.RecordRvAdapter;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.presenter.TGMyClassDetailPresenter;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;

public class RecordTvFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView {

    @BindView(R.id.live_recyclerview)
    XRecyclerView record_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    private TGMyClassDetailPresenter presenter;
    private RecordRvAdapter mLive_rv_adapter;
    /**
     * One-based page number sent to the presenter: reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * 2 means a refresh that replaces the rows and 1 means a load-more that appends them;
     * showMyClassDetailData reads it when the response arrives.
     */
    private int direct;
    /**
     * Rows shown by the adapter; the item click handler also reads rows from this list by
     * position.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    View defaultView;
    private String mPackageID;

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static RecordTvFragment newInstance() {
        RecordTvFragment mLiveTvFragment = new RecordTvFragment();
        return mLiveTvFragment;
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);

        // The arguments must hold "packageID" before this runs, because newInstance attaches no
        // Bundle.
        mPackageID = getArguments().getString("packageID");

        //设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_recyclerview.setLayoutManager(layoutManager);
        record_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<MyClassDetailBean.ClassList>();
        mLive_rv_adapter = new RecordRvAdapter(datas, context);
        record_recyclerview.setAdapter(mLive_rv_adapter);
        record_recyclerview.setVisibility(View.VISIBLE);
        mLive_rv_adapter.setOnItemClickListener(new RecordRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an index into datas, so the list and the adapter's rows must
                // stay in step.
                MyClassDetailBean.ClassList item = datas.get(position);
                Intent intent = new Intent(context, RecordClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", item.ClassName);
                intent.putExtra("PARAS_ClassId", item.ClassId);
                startActivity(intent);
            }
        });

        // Created last and bound to the package ID, so each later request is for this package.
        presenter = new TGMyClassDetailPresenter(this, mPackageID);
    }

    @Override
    protected void lazyLoadDate() {
        // The first visible load counts as a refresh, so any old rows are cleared.
        pageIndex = 1;
        direct = 2;
        refreshData();
    }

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
            // Raised before the request, so after page 1 has loaded the next request asks for page
            // 2.
            pageIndex++;
            refreshData();
        }
    };

    private void refreshData() {
        // Offline: stop the refresh spinner and show the no-network panel instead of making a
        // request.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            record_recyclerview.refreshComplete();
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getMyClassDetailData(String.valueOf(pageIndex), "1");
        }
    }

    @Override
    public void exitLogin(String message) {

    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean myClassDetailBean) {
        // A refresh clears the old rows before adding the new page, while a load-more keeps them.
        if (direct == 2) { //下拉刷新
            record_recyclerview.refreshComplete();
            datas.clear();
        } else { //上拉加载更多
            record_recyclerview.loadMoreComplete();
        }
        //数据处理
        datas.addAll(myClassDetailBean.ClassList);
        // TotalCount is a numeric string; parseInt throws NumberFormatException if it is not one.
        // Example: 20 rows loaded and a TotalCount of "45" keeps load-more on; once 45 rows are
        // loaded, it is turned off.
        if (datas.size() >= Integer.parseInt(myClassDetailBean.TotalCount)) { //加载完所有数据
            record_recyclerview.setLoadingMoreEnabled(false);
        } else { //还有数据
            record_recyclerview.setLoadingMoreEnabled(true);
        }
        //数据显示
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            record_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        // Shows the dialog only when it is not already showing, so repeated requests do not stack
        // dialogs.
        if(!progress.isShowing()){
            progress.show(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showInfo(String info) {

    }

    private void showDefaultLayout() {
        // State 0 makes the panel button retry refreshData.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        record_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmptyDefaultLayout() {
        // State 1 makes the button finish the host activity, although the button is hidden in this
        // panel.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        record_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        // State -1 makes the panel button do nothing.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                // The action depends on which panel was shown last.
                switch (btnDefaultState) {
                    case 0://刷新数据
                        refreshData();
                        break;
                    case 1://更多课程
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
