/*
 * Shows a paged list of classes for one package id taken from the launching intent, loading pages
 * through a presenter that reports back through this view's methods. onResume and pull-to-refresh
 * reset to page 1 with direct set to PULL_DOWN, while load-more advances pageIndex with direct set
 * to PULL_UP. showMyClassDetailData then reads direct to decide whether to replace the list or
 * append to it. The shared btnDefaultState records which placeholder is on screen, so the
 * placeholder button can retry, do nothing or open login. Tapping a row opens a recorded or a live
 * class screen depending on the row's ClassShowType.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.zalvetra.R;
import com.zalvetra.adapter.MyClassDetailAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMyClassDetailPresenter;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class MyClassDetailActivity extends BaseActivity implements TGMyClassDetailContract.IMyClassDetailView {
    /**
     * One of these two values is stored in direct before each refreshData call, so the result
     * handler knows whether to append a page or replace the list.
     */
    protected static final int PULL_UP = 1;  //上拉加载更多
    protected static final int PULL_DOWN = 2;  //下来加载跟新数据
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.btn_default)
    Button btnDefault;
    /**
     * Placeholder container looked up by id in initView. It is shown in place of the list when
     * there is no network, no data or no login.
     */
    View defaultView;

    private Context context;
    /**
     * Created once in initView and handed to the adapter. It is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    private MyClassDetailAdapter adapter;

    /**
     * One-based page number, sent to the presenter as a string.
     */
    private int pageIndex = 1;
    private int maxRecordNum = 20;
    /**
     * -1 means no placeholder, 0 no network, 1 empty data and 2 logged out. Each show layout
     * method sets it, and onClick reads it.
     */
    private int btnDefaultState = -1;

    /**
     * Holds 0 until first assigned, but onResume sets it before the first request is made.
     */
    private int direct; //上拉或者下拉
    private TGCustomProgress progress;

    private TGMyClassDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_detail);
        ButterKnife.bind(this);
        context = this;

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, such as on return from a class
        // screen. The list is replaced rather than appended.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    public void initView() {
        defaultView = findViewById(R.id.layout_default);

        Intent intent = getIntent();
        String title = intent.getStringExtra("PARAS_TITLE");
        // Used only by the presenter constructor at the end of initView. onResume runs after
        // onCreate, so the presenter already exists when refreshData first calls it.
        String PackageId = intent.getStringExtra("PARAS_PackageId");
        tvTitle.setText(title);
        tvTitle.setSelected(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //设置间隔线
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // A 15dp inset is converted to pixels and applied on both sides, so the divider stops
        // short of the screen edges.
        int left = DensityUtil.dip2px(context, 15.0F);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, left, 0, left, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        //设置底部进度条样式
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        adapter = new MyClassDetailAdapter(datas, this);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyClassDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly. ClassShowType "1" opens the recorded class
                // screen, "2" opens the live one, and any other value does nothing.
                MyClassDetailBean.ClassList item = datas.get(position);
                switch (item.ClassShowType){
                    case "1":
                        Intent playbackIntent = new Intent(context, RecordClassDetailActivity.class);
                        playbackIntent.putExtra("PARAS_TITLE", item.ClassName);
                        playbackIntent.putExtra("PARAS_ClassId",item.ClassId);
                        startActivity(playbackIntent);
                        break;
                    case "2":
                        Intent liveIntent = new Intent(context, LiveClassDetailActivity.class);
                        liveIntent.putExtra("PARAS_TITLE", item.ClassName);
                        liveIntent .putExtra("PARAS_ClassId",item.ClassId);
                        startActivity(liveIntent );
                        break;
                }

            }
        });

        progress = new TGCustomProgress(context);
        presenter = new TGMyClassDetailPresenter(this,PackageId);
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
            // The page number is advanced before the request. For example, after page 1 has
            // loaded, load-more asks for page 2.
            pageIndex++;
            refreshData();
        }
    };

    @Override
    public void showProgress() {
        TGCustomProgress.show(this,getString(R.string.progress_loading),true,null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean myClassDetailBean) {
        // A refresh stops its spinner and drops the old rows before the new page is added. A
        // load-more only stops its footer and keeps the existing rows.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(myClassDetailBean.ClassList);

        // Load-more is turned off once the held rows reach TotalCount. For example, with
        // TotalCount "45" it stays on at 20 rows and is turned off at 45. A non-numeric TotalCount
        // makes parseInt throw NumberFormatException.
        if (datas.size() >= Integer.parseInt(myClassDetailBean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }

        // When the result is empty, the placeholder replaces the list and the adapter is not
        // notified in this branch.
        if (datas.size() == 0) {//数据为空
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitLogin(String mg) {
        // If TGConfig reports a login, a dialog offers to cancel, which closes this screen, or to
        // log in. Otherwise the logged-out placeholder is shown. TGConfig.exitToLogin is called
        // afterwards in both cases.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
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
                            Intent intentLogin = new Intent(MyClassDetailActivity.this.context, LoginActivity.class);
                            intentLogin.putExtra("goToPageType", 0);
                            startActivity(intentLogin);
                        }
                    })
                    .creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }
        TGConfig.exitToLogin(context, mg, 1);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // The state comes from whichever show layout method ran last. State 0 retries with
                // the current pageIndex and direct. In state 1 the button is hidden, and in state
                // -1 a click does nothing.
                switch (btnDefaultState) {
                    case 0: //网络问题
                        refreshData();
                        break;
                    case 1://数据为空
                        break;
                    case 2:   //token失效
                        Intent intentLogin = new Intent(context, LoginActivity.class);
                        intentLogin.putExtra("goToPageType", 0);
                        startActivity(intentLogin);
                        break;
                }
                break;
        }
    }

    /**
     * Without a network, this ends whichever spinner matches direct so the list does not stay in
     * its loading state, then shows the no-network placeholder. With a network, it hides any
     * placeholder and asks the presenter for pageIndex.
     */
    protected void refreshData() {
        //判断网络
        if (!TGCommonUtils.isNetworkConnected(this)) {  //有网络异常
            if (direct == PULL_DOWN) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }
            showDefaultLayout();
        } else {  //联网成功
            hideDefaultLayout();
            presenter.getMyClassDetailData(String.valueOf(pageIndex), null);
        }
    }

    /**
     * This hides the list. hideDefaultLayout does not show it again; only the non-empty branch of
     * showMyClassDetailData does.
     */
    private void showDefaultLayout() {
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);

    }

    /**
     * Only the title is shown. The message and the button are hidden, though the button text is
     * still set.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class_detail_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * Shows the title and a visible button, which opens LoginActivity because the state is set to
     * 2.
     */
    private void showExitLoginDefaultLayout() {
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    /**
     * Resets the state to -1, so a click on the button does nothing until another placeholder
     * appears. The list's visibility is left unchanged.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

}
