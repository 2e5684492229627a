/*
 * Lists class packages page by page in a pull-to-refresh XRecyclerView, fetched through
 * TGMyClassListPresenter, and opens MyClassDetailActivity for a tapped package. Every load goes
 * through refreshData. It either shows the offline placeholder or asks the presenter for the page
 * in pageIndex. The presenter answers through the view callbacks, and showMyClassLisstData reads
 * direct to decide whether the page replaces or extends datas, the list the adapter renders. One
 * placeholder layout is reused for the offline, empty and logged-out states, and btnDefaultState
 * records which one is showing so its button knows what to do.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pelvevo.adapter.MyClassAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.MyClassListBean;
import com.pelvevo.contract.TGMyClassListContract;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGMyClassListPresenter;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class MyClassListActivity extends BaseActivity implements TGMyClassListContract.IMyClassListView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    //空页面所在的布局view
    View defaultView;
    //网络请求引导页面的类型 0 断网 1 无课程2还未登录
    private int btnDefaultState = -1;
    protected static final int PULL_UP = 1;//上拉
    protected static final int PULL_DOWN = 2;//下拉
    /**
     * One-based page number. It is reset to 1 on resume and pull-down, raised by one on load-more,
     * and sent to the presenter as a string in refreshData.
     */
    private int pageIndex = 1;
    private int maxRecordNum = 20;
    /**
     * Holds PULL_DOWN or PULL_UP for the latest request. showMyClassLisstData reads it when the
     * page arrives, so it must be set before refreshData is called.
     */
    private int direct;
    /**
     * Created once in initView and handed to MyClassAdapter. Later loads only clear and append to
     * it, and item clicks look up packages in it by position.
     */
    private ArrayList<MyClassListBean.PackageList> datas;
    private MyClassAdapter adapter;
    private TGCustomProgress progress;
    private TGMyClassListPresenter presenter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        // initView uses context for the divider, the adapter and the progress dialog, so it has to
        // be assigned first.
        context = this;
        initView();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        // The placeholder button acts on btnDefaultState: 0 retries the load, 1 does nothing, and
        // 2 opens LoginActivity with goToPageType 0. At -1 the placeholder is hidden and no case
        // matches.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 1:
                        break;
                    case 2:
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                        break;
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well. Resetting to
        // page 1 with PULL_DOWN makes the answer replace the list rather than append to it.
        pageIndex=1;
        direct=2;
        refreshData();
    }

    // 下拉刷新上拉加载
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Pull-down restarts from page 1, and the answer clears the old items.
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            // Load-more asks for the next page, and the answer is appended to datas.
            direct = PULL_UP;
            ++pageIndex;
            refreshData();
        }
    };

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable decoration = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(decoration));
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        adapter = new MyClassAdapter(datas, context);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyClassListBean.PackageList item = datas.get(position);
                String id = item.PackageId;
                String packageName = item.PackageName;
                Intent intent = new Intent(context, MyClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", packageName);
                intent.putExtra("PARAS_PackageId", id);
                startActivity(intent);
            }
        });
        progress = new TGCustomProgress(context);
        // Created here in onCreate, so it already exists when onResume calls refreshData.
        presenter = new TGMyClassListPresenter(this);
    }

    @Override
    public void showProgress() {
        progress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showMyClassLisstData(MyClassListBean bean) {
        // Pull-down ends the refresh spinner and drops old rows. Any other direct ends the
        // load-more spinner and keeps them.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(bean.PackageList);
        // TotalCount must be a decimal integer string, or parseInt throws. Example: 20 rows held
        // and TotalCount "35" keeps load-more on; page 2 adds 15, 35 >= 35 turns it off.
        if (datas.size() >= Integer.parseInt(bean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        // A zero total here can only come from a first page with no items, and it switches to the
        // empty placeholder instead of the list.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitLogin(String message) {
        // When TGConfig still reports a login, a dialog offers Cancel, which closes this screen,
        // or login now. Otherwise the logged-out placeholder with its login button is shown.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(message)
                    .setCancleText("取消").setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    finish();
                }
            })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    })
                    .creatDialog().show();
        }else {
            showExitLoginDefaultLayout();
        }
        // Runs in both branches, after the dialog or placeholder has been set up.
        TGConfig.exitToLogin(this, message, 1);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    private void refreshData() {
        // Offline, no request is sent, and pageIndex and direct stay as the caller set them.
        // Online, the page number is pushed to the presenter just before the fetch.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.getMyClassLisstData();
        }
    }

    //断网
    private void showDefaultLayout() {
        // State 0 makes the placeholder button call refreshData again.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    //令牌过期
    private void showExitLoginDefaultLayout() {
        // State 2 makes the button open the login screen. The message line is hidden, and the
        // title reuses the empty-class string.
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    //空布局显示
    private void showEmptyDefaultLayout() {
        // State 1 hides the button, so its do-nothing branch cannot be reached by a tap.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    //隐藏显示
    private void hideDefaultLayout() {
        // Back to -1. This does not make recyclerview visible again; showMyClassLisstData does
        // that once data arrives.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
