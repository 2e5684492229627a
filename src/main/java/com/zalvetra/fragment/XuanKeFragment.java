/*
 * Shows a paged list of elective packages with pull-to-refresh and load-more, and opens either a
 * second-level list or an HTML page for a tapped item. newInstance keeps one instance in a static
 * field. The inflated view is reused across onCreateView calls, rebound each time and unbound in
 * onDestroyView. onActivityCreated starts the first refresh. refreshData asks the presenter for 20
 * rows per page, and the presenter answers through showElectiveListData or showInfo. direct
 * records whether the pending request replaces or appends rows. onResume and onPause report
 * statistics under the class's simple name.
 */
package com.zalvetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.MyClassListActivity;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.activity.XuanKeSecondaryActivity;
import com.zalvetra.adapter.ChoseClassAdapter;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGXuanKeFragmentPresenter;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class XuanKeFragment extends Fragment implements TGXuanKeFragmentContract.IXuanKeFragmentView {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.btn_default)
    Button btnDefault;
    private TGXuanKeFragmentPresenter presenter;
    private Context context;
    /**
     * Cached instance for newInstance; onDestroy clears it only when it refers to the instance
     * being destroyed.
     */
    private static XuanKeFragment mLiveFragment;
    private TGCustomProgress customProgress;
    @BindView(R.id.item_myclass)
    TextView itemMyclass;
    private ArrayList<ElectiveListResult.InfoBean> datas;
    /**
     * Item most recently tapped in the list.
     */
    private ElectiveListResult.InfoBean item;
    View defaultView;
    private ChoseClassAdapter adapter;
    /**
     * PULL_UP and PULL_DOWN are the values of direct: load-more appends and refresh replaces.
     */
    protected static final int PULL_UP = 0x1;
    protected static final int PULL_DOWN = 0x2;
    private int pageIndex = 1;
    private int direct = 0;
    Unbinder unbinder;
    private View mView;
    /**
     * Kept so that running initView again on the reused view removes the previous divider before
     * adding a new one; otherwise dividers would stack.
     */
    private XRecyclerView.DividerItemDecoration mDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 复用已加载的布局：先从原父布局中移除，再返回。
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once with no parent; later calls reuse the same view tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_xuan_ke, null);
        }
        // A view cannot be added to a second parent, so the reused view is detached from its
        // previous container first.
        ViewGroup p = (ViewGroup) mView.getParent();
        if (p != null) {
            p.removeView(mView);
        }
        // Rebinding is needed each time because onDestroyView's unbind sets the bound fields to
        // null.
        unbinder = ButterKnife.bind(this, mView);
        context = getActivity();
        // Runs on every onCreateView, creating a new list, adapter and presenter for the reused
        // view.
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load counts as a refresh of page 1.
        direct = PULL_DOWN;
        pageIndex = 1;
        refreshData();
        recyclerview.refreshComplete();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }


    private void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable divideItem = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // 15 dp converted to pixels is used as the divider's left and right inset, so dividers
        // stop short of both edges.
        int leftinset = DensityUtil.dip2px(context, 15);
        int rightinset = leftinset;
        InsetDrawable insetDivider = new InsetDrawable(divideItem, leftinset, 0, rightinset, 0);
        if (mDivider != null) {
            recyclerview.removeItemDecoration(mDivider);
        }
        mDivider = recyclerview.new DividerItemDecoration(insetDivider);
        recyclerview.addItemDecoration(mDivider);
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<ElectiveListResult.InfoBean>();
        adapter = new ChoseClassAdapter(datas, getContext());
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                item = datas.get(position);

                // Level type 1 opens the second-level list for the elective; any other value opens
                // the HTML page for the package.
                if (item.getLevelType() == 1) {
                    Intent intent = new Intent(context, XuanKeSecondaryActivity.class);
                    intent.putExtra("ElectiveId", item.getElectiveId());
                    intent.putExtra("PARAS_TITLE", item.getPackageName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_pid", String.valueOf(item.getPackageId()));
                    // Sends an empty string when no user table ID is set.
                    intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                    startActivity(intent);
                }
            }
        });
        customProgress = new TGCustomProgress(getContext());
        presenter = new TGXuanKeFragmentPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, the status bar is set to opaque white (ARGB
            // 0xffffffff) and light mode is applied.
            StatusBarCompat.setStatusBarColor(getActivity(), 0xffffffff);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            // Raised before the request; showInfo lowers it again if the request fails.
            pageIndex++;
            refreshData();
        }
    };

    private void refreshData() {
        // Offline: show the no-network panel without making a request.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getElectiveListData(pageIndex, 20, 0); //不分标签（tagId 0），每页 20 条
        }
    }

    /**
     * 返回单例
     */
    public static synchronized XuanKeFragment newInstance() {
        // Calls return the same instance, along with its kept view and fields, until it is destroyed.
        // Synchronization stops two concurrent first calls from creating two instances.
        if (mLiveFragment == null) {
            mLiveFragment = new XuanKeFragment();
        }
        return mLiveFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, so later presenter callbacks must check
        // recyclerview before using it.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still points to this instance, so destroying another
        // instance cannot drop the current one.
        if (mLiveFragment == this) {
            mLiveFragment = null;
        }
    }

    @OnClick({R.id.item_myclass, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_myclass:
                Intent intent = new Intent(getContext(), MyClassListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_default:
                // The no-network button retries with the current page and direct.
                refreshData();
                break;
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showElectiveListData(ElectiveListResult result) {
        // The view may already be unbound when the response arrives, so the response is ignored in
        // that case.
        if (recyclerview == null) {
            return;
        }
        if (direct == PULL_DOWN) { //下拉刷新
            datas.clear();
            recyclerview.refreshComplete();
        } else { //上拉加载更多
            recyclerview.loadMoreComplete();
        }
        //数据处理
        datas.addAll(result.getInfo());
        // With 20 rows per page and a total of 45, load-more stays on after pages 1 and 2 (20 and
        // 40 rows) and turns off after page 3 brings the list to 45.
        if (datas.size() >= result.getTotalCount()) { //加载完所有数据
            recyclerview.setLoadingMoreEnabled(false);
        } else { //还有数据
            recyclerview.setLoadingMoreEnabled(true);
        }
        //展示数据
        adapter.notifyDataSetChanged();
        recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(String string) {
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
        if (recyclerview == null) {
            return;
        }
        // A failed load-more rolls pageIndex back, so the next attempt asks for the same page
        // again; for example, a failed page 3 leaves pageIndex at 2, and the next load-more
        // requests 3.
        if (direct == PULL_UP) {
            pageIndex--;
            recyclerview.loadMoreComplete();
        } else {
            // A failed refresh only stops the header spinner and keeps the current rows.
            recyclerview.refreshComplete();
        }
    }

    private void showDefaultLayout() {
        // Hides the list and shows the panel with the no-network texts; the button's visibility is
        // not changed here.
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout() {
        // Hides only the panel and its message; the list becomes visible again when data arrives.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

}
