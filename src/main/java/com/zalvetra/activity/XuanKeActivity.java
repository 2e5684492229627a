/*
 * Shows a paged list of course packages for the current exam, with a right-hand drawer for
 * filtering by subject and class type. Each resume reloads the drawer's two option lists through
 * the presenter and restarts the list at page 1; the presenter answers through showXuanKeListData,
 * showExamSubjectListData and showInfo. The fields direct and pageIndex are shared state: each
 * request sets them first, and the callbacks use direct to decide between replacing and appending
 * rows, and to roll back pageIndex when a load-more request fails. Closing the right drawer turns
 * the selected grid positions into items and passes them to the presenter before a fresh page-1
 * request.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.ChoseClassAdapter;
import com.zalvetra.adapter.RightClassGridAdapter;
import com.zalvetra.adapter.RightKeChengGridAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.been.ExamSubjectListBean;
import com.zalvetra.been.XuanKetListBean;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.TGConsts;
import com.zalvetra.presenter.TGXuanKeFragmentPresenter;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class XuanKeActivity extends BaseActivity implements TGXuanKeFragmentContract.IXuanKeFragmentView {
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.grid_view_class)
    GridView gridViewClass;
    @BindView(R.id.btn_screen)
    ImageView btnScreen;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.xuanke_back)
    ImageView xuankeBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.drawer_right)
    RelativeLayout drawerRight;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.grid_view_exam)
    GridView gridViewKeCheng;
    @BindView(R.id.line_exam)
    View lineExam;
    @BindView(R.id.line_class)
    View lineClass;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.recyclerview)
    com.jcodecraeer.xrecyclerview.XRecyclerView recyclerview;
    @BindView(R.id.tv_examName)
    TextView tvExamName;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.item_myclass)
    RelativeLayout itemMyclass;
    private RightKeChengGridAdapter rightKeChengGridAdapter;
    private RightClassGridAdapter rightClassGridAdapter; //右侧科目和班型的两个GridView的adapter
    protected static final int PULL_UP = 1; // 向上拉的动作
    protected static final int PULL_DOWN = 2; // 向下滑动的动作
    /**
     * Set only by the drawer listener; onBackPressed uses it to close the drawer instead of
     * leaving the screen.
     */
    private boolean isDrawerOpen = false;
    private ArrayList<ExamSubjectListBean.BxList> keChengList = null;
    private ArrayList<ExamSubjectListBean.BxTypeList> banXingList = null;
    private int pageIndex = 1; //列表第几页
    private List<ExamSubjectListBean.BxList> bxLists;
    private List<ExamSubjectListBean.BxTypeList> bxTypeLists;
    // Exam whose subjects and class types the drawer grids hold; selected positions index them.
    private String mSubjectsExamId;
    private TGCustomProgress customProgress;
    private TGXuanKeFragmentPresenter presenter;
    private ChoseClassAdapter adapter;
    private ArrayList<ElectiveListResult.InfoBean> datas;
    /**
     * Package last tapped in the list, read when building the detail page request.
     */
    private ElectiveListResult.InfoBean item;
    /**
     * Either PULL_DOWN or PULL_UP, describing the request in flight; the result callbacks read it
     * to decide whether to clear the list first.
     */
    private int direct;
    /**
     * Container for the no-network placeholder, shown instead of the list while offline.
     */
    View defaultView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuan_ke);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(XuanKeActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(XuanKeActivity.this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from TGConfig on every resume, so a change made on another screen shows up here.
        tvExamName.setText(TGConfig.getExamName());
        // The drawer lists are fetched again on each resume; showExamSubjectListData keeps the
        // current selections unless the exam id has changed.
        presenter.getExamSubjectListData();
        // A resume always starts over from the first page and replaces whatever rows were shown.
        direct = PULL_DOWN;
        pageIndex = 1;
        refreshData();
    }

    @OnClick({R.id.btn_default, R.id.btn_cancle, R.id.xuanke_back, R.id.btn_screen, R.id.btn_ok, R.id.iv_edit, R.id.item_myclass})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry from the offline placeholder; it repeats the page-1 request and shows the
            // placeholder again if there is still no network.
            case R.id.btn_default:  //无网络刷新
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
                break;
            case R.id.btn_cancle:  //取消,重新选择考试和班型
                // Only clears the marks in both grids; the empty filter takes effect when the
                // drawer closes.
                rightClassGridAdapter.clearSelectedItem();
                rightKeChengGridAdapter.clearSelectedItem();
                break;
            case R.id.btn_screen:  //筛选
                // The drawer can only be opened this way, because initView locks it against edge
                // swipes.
                drawerLayout.openDrawer(drawerRight);
                break;
            case R.id.btn_ok:
                // Closing the drawer fires onDrawerClosed, which applies the selection, so this
                // button needs no other work.
                drawerLayout.closeDrawer(drawerRight);
                break;
            case R.id.xuanke_back:
                finish();
                break;
            case R.id.iv_edit:     //编辑兴趣方向
                Intent intent = new Intent(XuanKeActivity.this, ChooseInterestActivity.class);
                // Request code 1 is not checked later; onActivityResult reacts only to result code
                // 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.item_myclass:   //我的班级
                Intent intent2 = new Intent(XuanKeActivity.this, MyClassListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    private void initView() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //禁止从边缘滑出
        defaultView = findViewById(R.id.layout_default);
        customProgress = new TGCustomProgress(this);
        // The presenter gets this activity as its view and calls back into the show methods.
        presenter = new TGXuanKeFragmentPresenter(this);
        // The same list objects are handed to the adapters, so they must be filled with clear and
        // addAll rather than replaced, or the grids would keep showing the old lists.
        keChengList = new ArrayList<>();
        banXingList = new ArrayList<>();

        //右侧考试的GridView
        rightKeChengGridAdapter = new RightKeChengGridAdapter(this, keChengList);
        gridViewKeCheng.setAdapter(rightKeChengGridAdapter);
        gridViewKeCheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped position in the adapter; getSelecteds later maps these
                // positions back into keChengList.
                rightKeChengGridAdapter.setSelectedItem(position);
            }
        });

        //班形的GridView
        rightClassGridAdapter = new RightClassGridAdapter(this, banXingList);
        gridViewClass.setAdapter(rightClassGridAdapter);
        gridViewClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightClassGridAdapter.setSelectedItem(position);
            }
        });

        //recycleView设置分割筐
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(XuanKeActivity.this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_thin);
        // 15 dp is converted to pixels for the current screen and inset on the left and right, so
        // dividers stop short of both edges.
        int margin = DensityUtil.dip2px(this, 15);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, margin, 0, margin, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        // loadingListener is a field initializer, so it already exists when onCreate calls
        // initView.
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        adapter = new ChoseClassAdapter(datas, XuanKeActivity.this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas, the same list the adapter was built from.
                item = datas.get(position);
                Intent intent = new Intent(XuanKeActivity.this, TGHtmlActivity.class);
                // The detail address is the image host plus a fixed path plus the package id, for
                // example "…Android_PDetial.aspx?pid=37" for package 37.
                intent.putExtra("web_url", TGConsts.Imgs_URL + "/tgmobile/package/Android_PDetial.aspx?pid=" + item.getPackageId());
                // The id is turned into a string by concatenation with an empty string.
                intent.putExtra("web_pid", item.getPackageId() + "");
                intent.putExtra("web_uid", TGConfig.getUserTableId());
                intent.putExtra("Title", "课程详情");
                intent.putExtra("web_interface_type", "Purchase");
                startActivity(intent);
            }
        });
        initDrawer();
    }

    //获得右侧抽屉所选择的考试和班型
    private void getSelecteds() {
        // The adapter returns positions; each must still be valid in keChengList, which
        // showExamSubjectListData keeps by clearing the selections whenever the exam changes. With
        // positions [0, 2] selected, the items at index 0 and 2 are collected.
        List<Integer> keChengItems = rightKeChengGridAdapter.getSelectedItem();
        List<ExamSubjectListBean.BxList> keChengSelecteds = new ArrayList<>();
        for (Integer integer : keChengItems) {
            keChengSelecteds.add(keChengList.get(integer));
        }
        List<Integer> baXingItems = rightClassGridAdapter.getSelectedItem();
        List<ExamSubjectListBean.BxTypeList> banXingSelecteds = new ArrayList<>();
        for (Integer integer : baXingItems) {
            banXingSelecteds.add(banXingList.get(integer));
        }
        setExam(keChengSelecteds, banXingSelecteds);
    }

    // 设置Exam
    public void setExam(List<ExamSubjectListBean.BxList> bxLists, List<ExamSubjectListBean.BxTypeList> bxTypeLists) {
        this.bxLists = bxLists;
        this.bxTypeLists = bxTypeLists;
        // The filter is handed to the presenter before refreshData, so the page-1 request that
        // follows already uses it.
        direct = PULL_DOWN;
        pageIndex = 1;
        presenter.setSelected(bxLists, bxTypeLists);
        refreshData();
        recyclerview.refreshComplete();
    }

    private void initDrawer() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Only the right drawer applies the filter, whether it was closed by btn_ok or by
                // the back key.
                switch (drawerView.getId()) {
                    case R.id.drawer_right:
                        getSelecteds();
                        break;
                    default:
                }
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 下拉刷新、加载更多Listener
     */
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
            pageIndex++;
            refreshData();
        }
    };

    protected void refreshData() {
        // While offline no request is sent and the placeholder takes the list's place.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            // The page number is sent as a string; onLoadMore has already increased it by this
            // point.
            presenter.getXuanKeListData(String.valueOf(pageIndex));
        }
    }

    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        // The list stays hidden until a successful result makes it visible again in
        // showXuanKeListData.
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout() {
        // Only the placeholder is hidden here; the list reappears when data arrives.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    //显示进度条
    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    //隐藏进度条
    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showXuanKeListData(XuanKetListBean xuanKetListBean) {
        // A refresh replaces the rows, while a load-more appends to them.
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(xuanKetListBean.getPackageList());
        //判断是否分页加载完了全部数据
        if (datas.size() >= Integer.parseInt(xuanKetListBean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();
        recyclerview.setVisibility(View.VISIBLE);
    }

    //获得考试和班型的列表
    @Override
    public void showExamSubjectListData(ExamSubjectListBean examSubjectListBean) {
        // Selections are dropped only when another exam's lists arrive; a plain return to the
        // screen reloads the same lists and keeps the drawer matching the applied filter.
        boolean examChanged = !TextUtils.equals(mSubjectsExamId, TGConfig.getExamID());
        // Remembered so the next call can tell whether the lists belong to a different exam.
        mSubjectsExamId = TGConfig.getExamID();
        // Cleared in place because the adapter holds this same list object.
        keChengList.clear();
        if (examChanged) {
            rightKeChengGridAdapter.clearSelectedItem();
        }
        // An empty or missing list hides the whole subject section: its line, its title and its
        // grid.
        if (examSubjectListBean.getBxList() == null || examSubjectListBean.getBxList().size() == 0) {
            lineExam.setVisibility(View.GONE);
            tvExam.setVisibility(View.GONE);
            gridViewKeCheng.setVisibility(View.GONE);
        } else {
            lineExam.setVisibility(View.VISIBLE);
            tvExam.setVisibility(View.VISIBLE);
            gridViewKeCheng.setVisibility(View.VISIBLE);
            keChengList.addAll(examSubjectListBean.getBxList());
            rightKeChengGridAdapter.notifyDataSetChanged();
        }
        // Same steps as for the subjects, applied to the class types and their grid.
        banXingList.clear();
        if (examChanged) {
            rightClassGridAdapter.clearSelectedItem();
        }
        if (examSubjectListBean.getBxTypeList() == null || examSubjectListBean.getBxTypeList().size() == 0) {
            lineClass.setVisibility(View.GONE);
            tvClass.setVisibility(View.GONE);
            gridViewClass.setVisibility(View.GONE);
        } else {
            lineClass.setVisibility(View.VISIBLE);
            tvClass.setVisibility(View.VISIBLE);
            gridViewClass.setVisibility(View.VISIBLE);
            banXingList.addAll(examSubjectListBean.getBxTypeList());
            rightClassGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showElectiveListData(ElectiveListResult mResult) {
    }

    @Override
    public void showInfo(String info) {
        // Ends whichever indicator the failed request started.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
            // Undoes the increment made by onLoadMore, so the next load-more asks for the same
            // page again. If page 3 fails, pageIndex goes back to 2 and the next attempt requests
            // 3.
            pageIndex--;
        }
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, which also applies the filter through onDrawerClosed.
        if (isDrawerOpen) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 updates the title, using the "DirName" extra. onResume runs right
        // after this callback and sets the same view from TGConfig.getExamName().
        if (resultCode == 2) {
            tvExamName.setText(data.getStringExtra("DirName"));
        }
    }
}
