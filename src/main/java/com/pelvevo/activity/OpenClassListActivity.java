/*
 * Shows open classes page by page in a pull-to-refresh XRecyclerView, loaded through
 * TGOpenClassPresenter, and opens a screen based on each item's status. The listener moves
 * pageIndex and pushes it to the presenter. refreshData then either shows the offline placeholder
 * or asks for that page. showGongKaikeData uses direct to replace or extend datas, the list the
 * adapter shows. Live items go to LiveActivity, or first to NickNameSettingActivity when no
 * nickname is stored. Replay items go to MediaPlayerActivity.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.adapter.OpenClassAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.GongKaiKeBean;
import com.pelvevo.contract.TGOpenClassContract;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGOpenClassPresenter;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class OpenClassListActivity extends BaseActivity implements TGOpenClassContract.IOpenClassView {
    public static String TAG = "OpenClassListActivity";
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

    protected static final int PULL_UP = 1;//上拉
    protected static final int PULL_DOWN = 2;//下拉
    private int pageIndex = 1;
    private int maxRecordNum = 20;
    /**
     * PULL_DOWN or PULL_UP for the latest request; showGongKaikeData reads it to clear or keep
     * existing rows.
     */
    private int direct;
    //空页面所在的布局view
    View defaultView;
    private ArrayList<GongKaiKeBean.LiveClasList> datas;
    OpenClassAdapter adapter;
    private Context context;
    private TGOpenClassPresenter presenter;
    private TGCustomProgress customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class_list);
        ButterKnife.bind(this);
        // 设置状态栏颜色
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;
        initView();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(getResources().getText(R.string.title_open_class_list));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable decoration = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // The divider is inset by 15dp on both left and right.
        int dimenPx = DensityUtil.dip2px(context, 15);
        InsetDrawable insetDrawable = new InsetDrawable(decoration, dimenPx, 0, dimenPx, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        adapter = new OpenClassAdapter(datas, this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OpenClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                GongKaiKeBean.LiveClasList liveClasList = datas.get(position);
                // Statue must be a decimal integer string, or parseInt throws. Values other than 1
                // to 4 match no case, and the tap does nothing.
                int status = Integer.parseInt(liveClasList.Statue);
                switch (status) {
                    // Status 1 opens the live room and passes the item's live name, domain, num,
                    // code and service type.
                    case 1:
                        String nickName = TGConfig.getNickName();
                        // Without a stored nickname, the same extras go to
                        // NickNameSettingActivity. That screen adds NickName and forwards them all
                        // to LiveActivity.
                        if (TextUtils.isEmpty(nickName)) {
                            intent = new Intent(context, NickNameSettingActivity.class);

                            intent.putExtra("LiveName", liveClasList.getLiveName());
                            intent.putExtra("Domain", liveClasList.getDomain());
                            intent.putExtra("Num", liveClasList.getNum());
                            intent.putExtra("Code", liveClasList.getCode());
                            intent.putExtra("ServiceType", liveClasList.getServiceType());
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, LiveActivity.class);
                            intent.putExtra("NickName", nickName);
                            intent.putExtra("LiveName", liveClasList.getLiveName());
                            intent.putExtra("Domain", liveClasList.getDomain());
                            intent.putExtra("Num", liveClasList.getNum());
                            intent.putExtra("Code", liveClasList.getCode());
                            intent.putExtra("ServiceType", liveClasList.getServiceType());
                            startActivity(intent);
                        }
                        break;
                    // For statuses 2 and 4, the item is written back at its own position and no
                    // screen is opened.
                    case 2:
                        datas.set(position, liveClasList);
                        break;
                    case 3:
                        intent = new Intent(context, MediaPlayerActivity.class);
                        // Status 3 plays a recording: the item's web url is placed between a fixed
                        // prefix and the low.m3u8 suffix.
                        String strVideoPath = "http://cdn.video-host.example/" + liveClasList.getWebUrl() + "/low.m3u8";
                        intent.putExtra("lessonName", liveClasList.getLiveName());
                        intent.putExtra("strVideoPath", strVideoPath);
                        startActivity(intent);
                        break;
                    case 4:
                        datas.set(position, liveClasList);
                        break;
                }
            }
        });
        customProgress = new TGCustomProgress(this);
        // An empty stored exam id falls back to "19".
        String examId = TextUtils.isEmpty(TGConfig.getExamID()) ? "19" : TGConfig.getExamID();
        // The presenter starts at page 1, and the first request is made on the next line.
        presenter = new TGOpenClassPresenter(this, examId, String.valueOf(pageIndex));
        refreshData();
        direct = PULL_DOWN;
    }

    // 下拉刷新上拉加载
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            // Unlike MyClassListActivity, the page is pushed to the presenter here, not in
            // refreshData. So refreshData alone repeats whatever page the presenter already holds.
            presenter.setPageIndex(String.valueOf(pageIndex));
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            ++pageIndex;
            presenter.setPageIndex(String.valueOf(pageIndex));
            refreshData();
        }
    };

    /**
     * Offline, only the placeholder is shown and no request is sent. Online, the placeholder is
     * hidden and the presenter fetches its current page.
     */
    private void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getGongKaiKeData();
        }
    }

    @OnClick(R.id.btn_default)
    public void onBtnDefault() {
        refreshData();
    }

    //断网
    private void showDefaultLayout() {
        // No state is tracked here: the only placeholder is the offline one, and its button always
        // retries.
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    //隐藏显示
    private void hideDefaultLayout() {
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showGongKaikeData(GongKaiKeBean myClassListModel) {
        // Example: after a pull-down with TotalCount "50", 20 rows replace the list and load-more
        // stays on. Two more pages bring it to 50 and turn load-more off.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(myClassListModel.getLiveClasList());
        if (datas.size() >= Integer.parseInt(myClassListModel.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        // There is no empty placeholder here: the list is made visible even when it holds zero
        // items.
        adapter.notifyDataSetChanged();
        recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(String info) {

    }
}
