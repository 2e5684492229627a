/*
 * Shows a paged, pull-to-refresh list of classes for the package id received in the Intent,
 * loading data through TGMyClassDetailPresenter, which answers through the view-interface methods.
 * refreshData checks the network and asks the presenter for the current pageIndex.
 * showMyClassDetailData then either replaces or extends the shared datas list, depending on the
 * gesture stored in direct. A default overlay covers three non-data states (no network, empty
 * list, logged out), and btnDefaultState remembers which one is showing so the overlay button
 * knows what to do. Tapping a row opens a recorded or a live class detail screen, chosen by the
 * row's ClassShowType.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.adapter.MyClassDetailAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.MyClassDetailBean;
import com.pelvevo.contract.TGMyClassDetailContract;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGMyClassDetailPresenter;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class MyClassDetailActivity extends BaseActivity implements TGMyClassDetailContract.IMyClassDetailView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    /**
     * Overlay container for the no-network, empty and logged-out states.
     */
    View defaultView;

    private TGMyClassDetailPresenter presenter;
    private Context context;
    private TGCustomProgress progress;
    /**
     * The same list instance is given to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    private MyClassDetailAdapter adapter;
    private int pageIndex = 1;
    private int maxRecordNum = 20;

    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    /**
     * Holds PULL_DOWN or PULL_UP for the request in flight; both refreshData and
     * showMyClassDetailData read it to pick the XRecyclerView completion call, and it decides
     * whether the list is cleared.
     */
    private int direct;
    private int btnDefaultState = -1;//0:无网络、1:列表数为空、2：未登录、-1：数据正常

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_detail);
        ButterKnife.bind(this);

        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including the first after onCreate, reloads from page 1 and
        // replaces the list.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    public void initView() {
        //空显示
        defaultView = findViewById(R.id.layout_default);
        //获取传递过来的标题
        Intent intent = getIntent();
        String title = intent.getStringExtra("PARAS_TITLE");
        // Passed to the presenter below as the package whose classes are listed.
        String PackageId = intent.getStringExtra("PARAS_PackageId");
        tvTitle.setText(title);


        //给RecyclerView设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //添加分割线
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // A 15dp inset on the left and right, converted to pixels, so dividers stop short of both
        // edges.
        int i = DensityUtil.dip2px(context, 15.0F);
        InsetDrawable insetDivider = new InsetDrawable(divider, i, 0, i, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDivider));
        //设置下拉刷新样式
        recyclerview.setRefreshProgressStyle(4);
        //设置上拉加载更多样式
        recyclerview.setLoadingMoreProgressStyle(4);
        //设置上拉下拉监听
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        adapter = new MyClassDetailAdapter(datas, this);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyClassDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly, because the adapter was built on this same
                // list.
                MyClassDetailBean.ClassList item = datas.get(position);
                // "1" opens the recorded-class detail and "2" the live-class detail, each
                // receiving the class name and id; any other value does nothing.
                switch (item.ClassShowType) {
                    case "1"://录播
                        Intent intent = new Intent(context,RecordClassDetailActivity.class);
                        intent.putExtra("PARAS_TITLE",item.ClassName);//标题
                        intent.putExtra("PARAS_ClassId",item.ClassId);
                        startActivity(intent);
                        break;
                    case "2"://直播
                        Intent intent1 = new Intent(context,LiveClassDetailActivity.class);
                        intent1.putExtra("PARAS_TITLE",item.ClassName);//标题
                        intent1.putExtra("PARAS_ClassId",item.ClassId);
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
            }
        });

        progress = new TGCustomProgress(context);
        // Created at the end of initView, which runs in onCreate before onResume first calls
        // refreshData, where the presenter is needed.
        presenter = new TGMyClassDetailPresenter(this, PackageId);
    }

    @Override
    public void showProgress() {
        TGCustomProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean myClassDetailBean) {
        // A pull-down result replaces the list; a pull-up result is appended to it.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(myClassDetailBean.ClassList);
        // TotalCount must parse as an integer, otherwise parseInt throws. For example, with 40
        // rows and TotalCount "45", load-more stays on; once the list reaches 45 it is switched
        // off.
        if (datas.size() >= Integer.parseInt(myClassDetailBean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }

        // Reached after a pull-down returns no rows, which leaves the list empty.
        if (datas.size() == 0) {
            //如果列表数为空则显示空界面
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            recyclerview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void exitLogin(String mg) {

        // If the login flag is set, a dialog offers to cancel (closing this screen) or to log in
        // (opening LoginActivity with goToPageType 2). Otherwise the logged-out overlay is shown.
        // TGConfig.exitToLogin runs in both cases.
        if (TGConfig.getIsLogin()) {//在本页面登录过
            CustomDialog dialog = new CustomDialog.Builder(context, 2)
                    .setBody(mg)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MyClassDetailActivity.this.finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType",2);
                            MyClassDetailActivity.this.startActivity(intent);
                        }
                    })
                    .creatDialog();
            dialog.show();
        } else {//没有登录过
            showExitLoginDefaultLayout();
        }
        TGConfig.exitToLogin(context, mg, 1);

    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context,info,Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // Acts on the state set by the most recent show or hide layout call; state 1 does
                // nothing, and its button is hidden anyway.
                switch (btnDefaultState) {
                    case 0://网络异常,表示用户点击了重新加载按钮
                        // Retries with the pageIndex and direct already set, so a failed load-more
                        // asks for the same next page again.
                        refreshData();
                        break;
                    case 1://列表数为空
                        break;
                    case 2://未登录,表示用户点击了重新登录按钮
                        Intent intent = new Intent(context,LoginActivity.class);
                        intent.putExtra("goToPageType",2);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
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
            // The page number is advanced before the request, so the presenter receives the next
            // page.
            pageIndex++;
            refreshData();
        }
    };

    /**
     * pageIndex在上拉加载时递增，每次resume或下拉刷新后恢复为1
     *
     */
    private void refreshData() {
        // Offline, the running refresh or load-more indicator is stopped so it does not keep
        // spinning, and the no-network overlay replaces the list.
        if (!TGCommonUtils.isNetworkConnected(this)) {//无网络连接
            if (direct == PULL_DOWN) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            // The page number reaches the presenter as a string and must be set before the fetch.
            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.getMyClassDetailData();
        }
    }

    /**
     * 显示无网络界面
     *
     */
    private void showDefaultLayout() {
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        // Only this state shows both the message and the button, which becomes a reload action.
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 列表为空的空界面
     *
     */
    private void showEmptyDefaultLayout(){
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        // No message or button here, so the empty state offers no action.
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * 在本页面退出到登录界面
     *
     */
    private void showExitLoginDefaultLayout(){
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);

        // Shares its title text with the empty-list state; only the button differs.
        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    /**
     * 隐藏空界面
     *
     */
    private void hideDefaultLayout() {
        // Resets the state so the overlay button does nothing. The list itself is made visible
        // again only in showMyClassDetailData when rows arrive.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
