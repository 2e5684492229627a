/*
 * Lists the live classes of one package in a pull-to-refresh, load-more list and opens a class
 * when it is tapped. initView reads the packageID argument, builds the list over the shared datas
 * list and creates the presenter. lazyLoadDate and the loading listener set pageIndex and direct,
 * then refreshData requests that page, or shows a no-network layout when offline.
 * showMyClassDetailData uses direct to decide whether a page replaces or extends datas, and
 * compares the size with TotalCount to switch load-more. btnDefaultState records which default
 * layout is showing, so the button either retries or closes the activity.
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
import com.zalvetra.activity.MyClassLiveActivity;
import com.zalvetra.adapter.MyClassLiveListAdapter;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.presenter.TGMyClassDetailPresenter;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;

/**
 *类名描述:直播课
 */
public class MyClassLiveFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView{
    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    private TGMyClassDetailPresenter presenter;
    /**
     * Container of the no-network and empty layouts, toggled against the list.
     */
    View defaultView;
    private MyClassLiveListAdapter mLive_rv_adapter;
    /**
     * Shared by reference with the adapter; the item click reads it by position.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;

    //上推下拉控件需要
    int pageIndex = 1;
    private String mPackageID;

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }

    public static MyClassLiveFragment newInstance(){
        return new MyClassLiveFragment();
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // Expects an arguments Bundle that carries packageID.
        mPackageID = getArguments().getString("packageID");
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        live_recyclerview.setLayoutManager(linearLayout);
        live_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mLive_rv_adapter = new MyClassLiveListAdapter(datas,context);
        live_recyclerview.setAdapter(mLive_rv_adapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        mLive_rv_adapter.setOnItemClickListener(new MyClassLiveListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyClassDetailBean.ClassList classList = datas.get(position);
                Intent intent = new Intent(context,MyClassLiveActivity.class);
                // Opens the tapped class, passing its id and name as extras.
                intent.putExtra("classid",classList.ClassId);
                intent.putExtra("classname",classList.ClassName);
                startActivity(intent);
            }
        });
        // The presenter is created last, bound to this view and the package id.
        presenter = new TGMyClassDetailPresenter(this,mPackageID);
    }



    @Override
    protected void lazyLoadDate() {
        // A first load always requests page 1 in replace mode (direct 2).
        pageIndex = 1;
        direct = 2;
        refreshData();
    }

    private void refreshData() {
        // When offline, the refresh spinner is stopped and the no-network layout shown; no request
        // is made.
        if (!TGCommonUtils.isNetworkConnected(context)){
            live_recyclerview.refreshComplete();
            showDefaultLayout();
            return;
        }
        hideDefaultLayout();
        // The page number is sent as a string along with a fixed "2".
        presenter.getMyClassDetailData(String.valueOf(pageIndex),"2");
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener(){

        @Override
        public void onRefresh() {
            direct = 2;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = 1;
            // Advances the page before requesting; after two load-mores pageIndex is 3.
            pageIndex ++;
            refreshData();
        }
    };

    @Override
    public void showMyClassDetailData(MyClassDetailBean myClassDetailBean){
       // direct 2 (refresh) replaces the list and ends the refresh spinner; any other value
       // appends and ends load-more.
       if (direct == 2){
            live_recyclerview.refreshComplete();
            datas.clear();
        }else{
            live_recyclerview.loadMoreComplete();
        }
        datas.addAll(myClassDetailBean.ClassList);
        // TotalCount must parse as an int, or parseInt throws. Example: with TotalCount "25",
        // sizes 10 and 20 keep load-more on, and 25 turns it off.
        if (datas.size() >= Integer.parseInt(myClassDetailBean.TotalCount)){
            live_recyclerview.setLoadingMoreEnabled(false);
        }else{
            live_recyclerview.setLoadingMoreEnabled(true);
        }
        // An empty result shows the empty layout and hides the list; otherwise the list is redrawn
        // and shown again.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        }else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showProgress() {
        // Only one loading dialog at a time.
        if (!progress.isShowing()) {
            progress.show(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void exitLogin(String info) {

    }
    private void showDefaultLayout() {
        // State 0 makes the button retry through refreshData.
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
        // State 1 hides the message and button, leaving only the no-class title.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        // State -1 makes the button do nothing; the list becomes visible again only in
        // showMyClassDetailData.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
    @OnClick(R.id.btn_default)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_default:
                // The same button either retries (0) or finishes the host activity (1), depending
                // on the last layout shown.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 1:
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
