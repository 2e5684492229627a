/*
 * Shows a paged list of course packages in an XRecyclerView, loaded through
 * TGXuanKeFragmentPresenter, which calls back into this view's showProgress, hideProgress,
 * showXuanKeListData and showInfo. Pull-to-refresh, becoming visible again and setExam each reset
 * to page 1 and set direct to PULL_DOWN, so the next result replaces the list. Load-more instead
 * advances pageIndex and sets PULL_UP, so its result is appended. Every load goes through
 * refreshData, which shows a placeholder instead of calling the presenter when there is no
 * network. A single instance is kept in a static field from newInstance until onDestroy.
 */
package com.pelvevo.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.activity.MyClassListActivity;
import com.pelvevo.activity.TGHtmlActivity;
import com.pelvevo.adapter.ChoseClassAdapter;
import com.pelvevo.been.ExamSubjectListBean;
import com.pelvevo.been.XuanKetListBean;
import com.pelvevo.contract.TGXuanKeFragmentContract;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGXuanKeFragmentPresenter;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StatisticsUtils;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

public class XuanKeFragment extends Fragment implements TGXuanKeFragmentContract.IXuanKeFragmentView {
    private static XuanKeFragment mXuanKeFragment;
    private View mView;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_screen)
    ImageView btnScreen;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private ChoseClassAdapter adapter;
    /**
     * Created in initView and handed to the adapter. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same list.
     */
    private ArrayList<XuanKetListBean.PackageListBeen> datas;
    private Context context;
    private TGCustomProgress customProgress;
    private TGXuanKeFragmentPresenter presenter;
    /**
     * One-based page number that the presenter receives as a string. Every reset sets it to 1 and
     * each load-more adds 1.
     */
    private int pageIndex = 1;
    private int maxRecordNum = 20;
    /**
     * These start as empty lists in initView and are replaced by setExam. The presenter receives
     * them on each filter reload.
     */
    private List<ExamSubjectListBean.BxList> bxLists;
    private List<ExamSubjectListBean.BxTypeList> bxTypeLists;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    /**
     * The placeholder shown instead of the list when there is no network. It is found by id in
     * initView, while its child views are bound by ButterKnife.
     */
    View defaultView;
    @BindView(R.id.item_myclass)
    RelativeLayout itemMyclass;
    /**
     * The last tapped package, used only to build the detail intent.
     */
    private XuanKetListBean.PackageListBeen item;
    private OnRightClickListener rightClickListener;

    /**
     * One shared instance is kept in a static field, so every call returns the same fragment
     * until that fragment is destroyed.
     */
    public static synchronized XuanKeFragment newInstance() {
        if (mXuanKeFragment == null) {
            mXuanKeFragment = new XuanKeFragment();
        }
        return mXuanKeFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_xuan_ke, null);
        }
        // mView is kept until onDestroyView, so it may still hang on a container. It
        // must be detached before it is returned, because a view with a parent cannot be added
        // again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        unbinder = ButterKnife.bind(this, mView);
        context = getActivity();
        initView();
        return mView;
    }

    protected final static int PULL_UP = 1;
    protected final static int PULL_DOWN = 2;
    /**
     * Records which gesture started the pending load; showXuanKeListData reads it to choose
     * between replacing and appending.
     */
    private int direct;
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            // The presenter keeps its own page value, so it must be updated before refreshData
            // starts the request.
            presenter.setPageIndex(String.valueOf(pageIndex));
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            // For example, after page 1 has loaded, pageIndex goes from 1 to 2, the presenter is
            // asked for page "2", and the new rows are appended.
            pageIndex++;
            presenter.setPageIndex(String.valueOf(pageIndex));
            refreshData();
        }
    };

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
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        int padding = DensityUtil.dip2px(context, 15f);
        // The divider is inset on the left and right by the pixel value DensityUtil.dip2px returns
        // for 15f, so the lines stop short of both edges.
        InsetDrawable insetDrawable = new InsetDrawable(divider, padding, 0, padding, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        // The adapter holds this same datas reference, and later changes to it are shown through
        // notifyDataSetChanged.
        adapter = new ChoseClassAdapter(datas, getContext());
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion indexes into datas. The package id goes into the detail page address and
                // also into the PID extra.
                item = datas.get(postion);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                intent.putExtra("URL", "http://www.app.example/tgmobile/package/Android_PDetial.aspx?pid=" + item.getPackageId());
                intent.putExtra("PID", item.getPackageId());
                intent.putExtra("UID", TGConfig.getUserTableId());
                intent.putExtra("Title", "课程详情");
                intent.putExtra("InterfaceType", "Purchase");
                startActivity(intent);
            }
        });
        customProgress = new TGCustomProgress(getContext());
        // Every load path calls this presenter, so it must exist before any refresh or visibility
        // change triggers refreshData.
        presenter = new TGXuanKeFragmentPresenter(this);
        bxLists = new ArrayList<>();
        bxTypeLists = new ArrayList<>();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, it re-reads the exam id from TGConfig and reloads
        // page 1 with the current filters.
        if (!hidden) {
            direct = PULL_DOWN;
            pageIndex = 1;
            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.setSelected(TGConfig.getExamID(), bxLists, bxTypeLists);
            refreshData();
            // Stops the refresh header at once, even though the request may still be running.
            // showXuanKeListData calls it again when the PULL_DOWN result arrives.
            recyclerview.refreshComplete();
        }
    }

    /**
     * 根据考试类型和报考类型的筛选来显示内容
     */
    public void setExam(List<ExamSubjectListBean.BxList> bxList, List<ExamSubjectListBean.BxTypeList> bxTypeList) {
        // The lists are stored by reference, so later changes the caller makes to them affect the
        // next reload.
        this.bxLists = bxList;
        this.bxTypeLists = bxTypeList;
        this.direct = PULL_DOWN;
        this.pageIndex = 1;
        this.presenter.setPageIndex(String.valueOf(pageIndex));
        this.presenter.setSelected(TGConfig.getExamID(), bxLists, bxTypeLists);
        refreshData();
        recyclerview.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing mView makes the next onCreateView inflate a fresh view, and initView then
        // builds a new adapter over an empty list.
        mView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points to this instance.
        if (mXuanKeFragment == this) {
            mXuanKeFragment = null;
        }
    }

    @OnClick({R.id.btn_screen, R.id.item_myclass, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_screen:
                // The listener is optional, so without one the button does nothing.
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
                break;
            case R.id.item_myclass:
                // 跳转到我的课程
                Intent intentMyClass = new Intent(getContext(), MyClassListActivity.class);
                startActivity(intentMyClass);
                break;
            case R.id.btn_default:
                // Retries with the current pageIndex and direct, without a reset. For example, if
                // a load-more of page 3 failed for lack of network, page 3 is requested again and
                // appended.
                refreshData();
                break;
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(getContext(), getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showXuanKeListData(XuanKetListBean xuanKetListBean) {
        // A PULL_DOWN result replaces the rows and ends the header spinner. Any other result is
        // appended and ends the footer spinner.
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(xuanKetListBean.getPackageList());

        // TotalCount must parse as an integer. Load-more is switched off once the accumulated rows
        // reach it. For example, 20 rows against a TotalCount of 35 keep it on, and 35 rows after
        // page 2 switch it off.
        if (datas.size() >= Integer.parseInt(xuanKetListBean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();
        // showDefaultLayout may have set the list to GONE, and hideDefaultLayout does not restore
        // it, so only a successful result makes the list visible again.
        recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }

    private void refreshData() {
        // Without a network the presenter is not called, so no progress dialog or callback
        // follows.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            // 无网络的显示，有网络不显示
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getXuanKeListData();
        }
    }

    // 无网络时显示默认界面
    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        // The list is hidden so that the placeholder takes its place.
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout() {
        // Only the placeholder is hidden here; the list stays GONE until data arrives.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    // 定义一个点击监听
    public interface OnRightClickListener {
        /**
         * Called from the screen button's click, so the host decides what happens next.
         */
        void onRightClick();
    }

    public void setRightClickListener(OnRightClickListener listener) {
        // Only one listener is kept. A later call replaces it, and passing null makes the screen
        // button do nothing.
        this.rightClickListener = listener;
    }
}
