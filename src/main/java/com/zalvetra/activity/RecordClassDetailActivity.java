/*
 * Paged list of recorded classes for one class id, loaded through TGVedioClassDetailPresenter,
 * which reports back through the IVedioClassDetailView callbacks. Pull-down and onResume reset to
 * page 1 in replace mode, pull-up moves to the next page in append mode, and refreshData sends the
 * request only when the network is up. showLuBoListData either replaces or extends the shared
 * datas list that the adapter displays. A single default layout stands in for the list when there
 * is no network, no data or an expired login. btnDefaultState records which of these is showing so
 * the default button knows what to do. Tapping an item builds the stream URLs and opens
 * MediaPlayerActivity.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.adapter.LuBoListAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGVedioClassDetailContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGVedioClassDetailPresenter;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

public class RecordClassDetailActivity extends BaseActivity implements TGVedioClassDetailContract.IVedioClassDetailView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_lubo)
    LinearLayout itemLubo;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.tv_more_download)
    TextView tvMoreDownload;
    @BindView(R.id.btn_default)
    Button btnDefault;

    private String title;

    //判断下拉刷新还是上拉
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    /**
     * Holds PULL_DOWN or PULL_UP; each trigger sets it before requesting data so that
     * showLuBoListData knows whether to replace the list or append to it.
     */
    private int direct;
    /**
     * 1-based page number sent to the presenter as a string.
     */
    private int pageIndex = 1;
    private int maxRecordNum = 20;
    private Context context;

    private TGVedioClassDetailPresenter presenter;
    private LuBoListAdapter adapter;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas;
    private String classId;

    private View defaultView;
    private TGCustomProgress progress;
    private int btnDefaultState = -1;   // 0 网络连接失败  1 暂无此类课程  2 请重新登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_class_detail);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;
        // initData must run first because initView reads title and classId, and passes classId to
        // the presenter.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("PARAS_TITLE");
        classId = intent.getStringExtra("PARAS_ClassId");
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(title);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(llm);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(drawable));

        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);

        datas = new ArrayList<>();
        adapter = new LuBoListAdapter(context, datas);
        adapter.setOnItemClickListener(new LuBoListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent passingIntent = new Intent(context, MediaPlayerActivity.class);
                // Each path is the server base joined to a field of the tapped item; only the main
                // stream adds "/low.m3u8" after TSTopUrl, while the other qualities use their
                // stored paths as they are.
                String strVideoPath = TGConsts.server("http://cdn.video.example/") + datas.get(position).TSTopUrl + "/low.m3u8";
                String highPath = TGConsts.server("http://cdn.video.example/") + datas.get(position).HighPath;
                String midPath = TGConsts.server("http://cdn.video.example/") + datas.get(position).MidPath;
                String onePointHalfPath = TGConsts.server("http://cdn.video.example/") + datas.get(position).OnePointHalfPath;
                String twoPath = TGConsts.server("http://cdn.video.example/") + datas.get(position).TwoPath;

                passingIntent.putExtra("lessonName", datas.get(position).ClassName);
                passingIntent.putExtra("strVideoPath", strVideoPath);
                passingIntent.putExtra("highPath", highPath);
                passingIntent.putExtra("midPath", midPath);
                passingIntent.putExtra("onePointHalfPath", onePointHalfPath);
                passingIntent.putExtra("twoPath", twoPath);
                // ClassId is kept as a string but passed on as an int, so it must be numeric or
                // parseInt throws and the player is not started.
                passingIntent.putExtra("lesson_id", Integer.parseInt(datas.get(position).ClassId));
                startActivity(passingIntent);

            }

            @Override
            public void onLeftClick(View v, int position) {
                Toast.makeText(context, "左", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRightClick(View v, int position) {
                Toast.makeText(context, "右", Toast.LENGTH_SHORT).show();
            }
        });
        recyclerview.setAdapter(adapter);

        progress = new TGCustomProgress(context);

        String UserAuthKey = TGConfig.getUserAuthKey();
        String UserTableId = TGConfig.getUserTableId();
        // The presenter is fixed to this class id and the user's stored credentials; only the page
        // index changes afterwards, through setPageIndex.
        presenter = new TGVedioClassDetailPresenter(this, classId, UserTableId, UserAuthKey);

    }

    /**
     * Reloads page 1 in replace mode each time the screen becomes visible, including on return
     * from the player, so any pages loaded beyond the first are dropped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            presenter.setPageIndex(String.valueOf(pageIndex));
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            // For example, after page 1 is shown, a pull-up requests page 2, and the result is
            // appended because direct is PULL_UP.
            pageIndex++;
            presenter.setPageIndex(String.valueOf(pageIndex));
            refreshData();
        }
    };

    @OnClick({2131624129, 2131624187, 2131624219, 2131624322})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_lubo:
            case R.id.tv_more_download:
                Intent intent = new Intent(context, DownloadMoreListActivity.class);
                // Hands the whole loaded list to the download screen, which only works because
                // ArrayList of ClassList can be passed as a Parcelable list extra.
                intent.putParcelableArrayListExtra("ALL_CLASS", datas);
                startActivity(intent);
                break;
            case R.id.btn_default:
                // State 0 (no network) retries with the current page, and state 2 (logged out)
                // opens login with goToPageType 4; other states fall through and do nothing.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 2:
                        Intent logoutIntent = new Intent(context, LoginActivity.class);
                        logoutIntent.putExtra("goToPageType", 4);
                        startActivity(logoutIntent);
                        break;
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showLuBoListData(LuBoAndHuiFangListBean luBoClassListBean) {
        // Replace mode clears the old items before new ones are added; each branch also ends the
        // matching XRecyclerView indicator, so the spinner stops.
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(luBoClassListBean.ClassList);
        // TotalCount must be a numeric string; for example, with TotalCount "45", 40 loaded items
        // keep load-more on, while reaching 45 turns it off.
        if (datas.size() >= Integer.parseInt(luBoClassListBean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }

        // An empty result, such as page 1 with no classes, shows the empty state instead of
        // notifying the adapter.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A logged-in user is offered a dialog to cancel (closing this screen) or to log in again;
     * otherwise the logged-out default layout is shown. In both cases the stored login is cleared
     * right away by exitToLogin, before the user has chosen in the dialog.
     */
    @Override
    public void exitLogin(String mg) {
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(mg)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RecordClassDetailActivity.this.finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    }).creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }
        //清除登录信息
        TGConfig.exitToLogin(context, mg, 1);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * With no network, it shows the retry layout (state 0) and sends no request; otherwise it
     * hides any default layout and asks the presenter for the page held in pageIndex.
     */
    protected void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();

            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.getLuBoListData();
        }
    }

    private void showDefaultLayout() {
        btnDefaultState = 0;

        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        itemLubo.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);

    }

    /**
     * Hides both the message and the button, so state 1 can never be acted on through btn_default.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;

        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        itemLubo.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * Reuses the no-class title but shows the button, which in state 2 leads to the login screen.
     */
    private void showExitLoginDefaultLayout() {
        btnDefaultState = 2;

        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        itemLubo.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    /**
     * Resets btnDefaultState to -1 so that a stray default-button tap does nothing while the list
     * is visible.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;

        recyclerview.setVisibility(View.VISIBLE);
        itemLubo.setVisibility(View.VISIBLE);

        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
