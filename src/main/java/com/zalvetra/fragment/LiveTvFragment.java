/*
 * Shows a paged, pull-to-refresh list of class entries for one package and opens a live screen for
 * the tapped entry. initView builds the list, adapter and presenter from the "packageID" argument;
 * lazyLoadDate and the loading listener set pageIndex and direct, then refreshData either shows an
 * offline panel or asks the presenter for that page. The presenter answers through
 * showMyClassDetailData, which replaces or appends rows according to direct. btnDefaultState
 * records which fallback panel is showing so the shared button knows whether to retry or close the
 * activity.
 */
package com.zalvetra.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.LiveActivity;
import com.zalvetra.adapter.LiveRvAdapter;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.presenter.TGMyClassDetailPresenter;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;

public class LiveTvFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView {

    View defaultView;
    private TGMyClassDetailPresenter presenter;
    private LiveRvAdapter mLive_rv_adapter;

    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    private ArrayList<MyClassDetailBean.ClassList> datas;
    private String mPackageID;


    public static LiveTvFragment newInstance() {
        return new LiveTvFragment();
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // Requires arguments carrying "packageID"; if the fragment was created without an
        // arguments bundle, getArguments() returns null and this line throws.
        mPackageID = getArguments().getString("packageID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_recyclerview.setLayoutManager(layoutManager);
        live_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mLive_rv_adapter = new LiveRvAdapter(datas, context);
        live_recyclerview.setAdapter(mLive_rv_adapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        mLive_rv_adapter.setOnItemClickListener(new LiveRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the same list the adapter was given, so rows and data stay
                // aligned.
                MyClassDetailBean.ClassList classList = datas.get(position);
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("classid", classList.ClassId);
                intent.putExtra("classname", classList.ClassName);
                startActivity(intent);
            }
        });
        // Created last, after the adapter and listener are in place, so any reply it delivers
        // finds the list ready.
        presenter = new TGMyClassDetailPresenter(this, mPackageID);
    }

    @Override
    protected void lazyLoadDate() {
        // First load behaves like a pull-down refresh: page 1 with direct 2, so existing rows are
        // replaced.
        pageIndex = 1;
        direct = 2;
        refreshData();
    }


    /**
     * One-based page counter sent to the presenter as a string.
     */
    int pageIndex = 1;

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = 2;//下拉刷新
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = 1;//上拉加载
            // Advances before fetching, so after pages 1 and 2 the next load-more requests "3".
            pageIndex++;
            refreshData();
        }
    };

    private void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(context)) {
            // Ends the pull-down spinner even though no request is made.
            live_recyclerview.refreshComplete();
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            // The page number is sent as text, along with the constant "2" as the second argument.
            presenter.getMyClassDetailData(String.valueOf(pageIndex), "2");
        }
    }

    @Override
    public void showProgress() {
        if (!progress.isShowing()) {
            // Guarded so repeated calls do not stack a second dialog.
            progress.show(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }


    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void exitLogin(String msg) {

    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean myClassDetailBean) {
        // Direct 2 marks a refresh, so the old rows are cleared; any other value appends to them.
        if (direct == 2) {
            live_recyclerview.refreshComplete();
            datas.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        datas.addAll(myClassDetailBean.ClassList);
        // TotalCount arrives as text and must parse as an integer, or NumberFormatException is
        // thrown. Example: with 45 total, after 40 rows load-more stays enabled, and once 45 are
        // held it is switched off.
        if (datas.size() >= Integer.parseInt(myClassDetailBean.TotalCount)) {
            live_recyclerview.setLoadingMoreEnabled(false);
        } else {
            live_recyclerview.setLoadingMoreEnabled(true);
        }

        // An empty result after a refresh shows the empty-class panel instead of the list.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    private void showDefaultLayout() {
        // State 0 means the no-network panel is showing, so the button retries the request.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmptyDefaultLayout() {
        // State 1 means the empty panel is showing; its button is hidden here, though onClick
        // would close the activity in this state.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        // State -1 means no panel is showing, and onClick then does nothing.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                // Only states 0 and 1 act; any other value falls through with no effect.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 1:
                        getActivity().finish();
                        break;
                }
                break;
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }
}
