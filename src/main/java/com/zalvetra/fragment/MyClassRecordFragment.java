/*
 * Shows a paged list of recorded classes for one package, fetched by TGMyClassDetailPresenter, and
 * opens RecordClassDetailActivity for a tapped class. lazyLoadDate and the XRecyclerView listener
 * set pageIndex and direct before refreshData asks for a page, and showMyClassDetailData replaces
 * or appends the datas list the adapter shows. A default layout covers the list when offline or
 * when no classes come back, and its button retries or closes the activity according to
 * btnDefaultState.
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

public class MyClassRecordFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView {
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View defaultView;
    /**
     * The one list the adapter shows; only showMyClassDetailData changes it.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    private RecordRvAdapter mLive_rv_adapter;
    @BindView(R.id.live_recyclerview)
    XRecyclerView record_recyclerview;

    private int direct;//上拉刷新和下拉刷新的标识

    /**
     * Pages start at 1; reset on refresh, raised by one on load-more.
     */
    private int pageIndex = 1;
    /**
     * Read from the "packageID" argument and handed to the presenter once in initView.
     */
    private String mPackageID;
    private TGMyClassDetailPresenter presenter;

    public static MyClassRecordFragment newInstance() {
        return new MyClassRecordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // getArguments() must not be null, so the fragment needs a "packageID" argument.
        mPackageID = getArguments().getString("packageID");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_recyclerview.setLayoutManager(linearLayoutManager);
        record_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingListener(loadingListener);

        datas = new ArrayList<>();
        mLive_rv_adapter = new RecordRvAdapter(datas, context);
        record_recyclerview.setAdapter(mLive_rv_adapter);
        record_recyclerview.setVisibility(View.VISIBLE);
        mLive_rv_adapter.setOnItemClickListener(new RecordRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyClassDetailBean.ClassList classList = datas.get(position);
                Intent intent = new Intent(context, RecordClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", classList.ClassName);
                // ClassId is passed on as the string it is, without parsing.
                intent.putExtra("PARAS_ClassId", classList.ClassId);
                startActivity(intent);
            }
        });
        // The package id is fixed into the presenter here, so each request in refreshData carries
        // only the page and the "1" argument.
        presenter = new TGMyClassDetailPresenter(this, mPackageID);
    }

    @Override
    protected void lazyLoadDate() {
        pageIndex = 1;
        direct = 2;
        refreshData();
    }

    /**
     * Offline, it ends any pull-down spinner and, on a load-more, lowers pageIndex again, so a
     * failed load from page 2 to 3 leaves it at 2 and the next load-more asks for page 3 once
     * more.
     */
    private void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(context)) {
            record_recyclerview.refreshComplete();
            if (direct == 1) {
                // Ends the load-more footer too and takes back the page that was not loaded.
                record_recyclerview.loadMoreComplete();
                pageIndex--;
            }
            showDefaultLayout();

        } else {
            hideDefaultLayout();
            presenter.getMyClassDetailData(String.valueOf(pageIndex), "1");
        }
    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean bean) {
        if (direct == 2) {
            record_recyclerview.refreshComplete();
            datas.clear();
        } else {
            record_recyclerview.loadMoreComplete();
        }
        datas.addAll(bean.ClassList);//加载那一页加载的部分，
        // TotalCount arrives as a string and must parse as an int.
        if (datas.size() >= Integer.parseInt(bean.TotalCount)) {
            record_recyclerview.setLoadingMoreEnabled(false);
        } else {
            record_recyclerview.setLoadingMoreEnabled(true);
        }
        // A refresh that returns no rows shows the empty layout instead of the list.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            record_recyclerview.setVisibility(View.VISIBLE);
        }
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
            pageIndex++;
            refreshData();
        }
    };

    private void showDefaultLayout() {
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
        btnDefaultState = 1;

        defaultView.setVisibility(View.VISIBLE);
        record_recyclerview.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * -1 while the default layout is hidden, 0 for no network, 1 for no classes; read by onClick.
     */
    private int btnDefaultState = -1;

    @OnClick({R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                switch (btnDefaultState) {
                    case 0:
                        //点击重新加载
                        loadingListener.onRefresh();
                        break;
                    case 1:
                        getActivity().finish();
                        break;
                }
                break;
        }
    }


    @Override
    public void showProgress() {
        // The check keeps a second call from showing another dialog while one is already up.
        if (!progress.isShowing()) {
            progress.show(this.getContext(), this.getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }


    @Override
    public void showInfo(String info) {

    }

    @Override
    public void exitLogin(String error) {

    }

    @Override
    public int setContentView() {
        // Same layout as MyClassPlayBackFragment, so the same view ids are bound.
        return R.layout.fragment_live_tv;
    }

}
