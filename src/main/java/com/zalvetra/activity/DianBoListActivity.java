/*
 * Pages through a server list of classes in a pull-to-refresh list and opens the detail screen for
 * a tapped class. The loading listener and onResume set the page number and the gesture direction,
 * then call refreshData. refreshData either shows the offline layout or asks the presenter for
 * that page. The presenter answers through showDianBoKeData, which uses the stored direction to
 * decide whether to replace or append items. The banner id passed in the launching intent goes
 * with every page request.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.DianBoAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.FreeClassListBean;
import com.zalvetra.contract.TGDianBoListActivityContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGDianBoListActivityPresenter;
import com.zalvetra.utils.Parameters;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class DianBoListActivity extends BaseActivity implements TGDianBoListActivityContract.IDianBoListActivityView {

    /**
     * The gesture that started the current request: PULL_UP loads the next page, PULL_DOWN reloads
     * from page 1. The response handler reads it to choose between appending and replacing.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.grid_view)
    XRecyclerView gridView;
    private Context context;
    private TGDianBoListActivityPresenter presenter;
    private TGCustomProgress progress;
    private int pageIndex = 1;
    /**
     * The gesture that started the pending request; showDianBoKeData reads it after the response
     * arrives.
     */
    private int direct;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    View defaultView;
    private DianBoAdapter adapter;
    /**
     * Backing list shared with the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<FreeClassListBean.ClassList> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_bo_list);
        ButterKnife.bind(this);
        context = this;
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, -1);
        //设置状态栏字体颜色及图标颜色为深色
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(getResources().getText(R.string.title_dian_bo_class));
        //RecyclerView配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        gridView.setLoadingListener(loadingListener);
        gridView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        gridView.setLoadingMoreProgressStyle(7);
        //设置适配器
        datas=new ArrayList<>();
        adapter = new DianBoAdapter(datas,context);
        adapter.setOnItemClickListener(new DianBoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进入点播详情
                FreeClassListBean.ClassList item = datas.get(position);
                Intent intent = new Intent(context, DianBoDetailActivity.class);
                // The class id goes under the extra key that DianBoDetailActivity.initData reads.
                intent.putExtra("PARAS_ClassId", item.ClassId);
                startActivity(intent);
            }
        });
        gridView.setAdapter(adapter);
        progress=new TGCustomProgress(context);
        presenter=new TGDianBoListActivityPresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // Retry from the offline layout repeats the last request with the current page and
                // direction.
                refreshData();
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
            // The page number is raised before the request, so each load-more asks for the next
            // page.
            pageIndex++;
            refreshData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 on every return to the screen, including the first start.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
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
    public void showDianBoKeData(FreeClassListBean dianBoListBean) {
        // The loading indicators are always stopped and a refresh always clears the list; a null
        // or empty ClassList adds nothing.
        if (direct == PULL_DOWN) {
            datas.clear();
            gridView.refreshComplete();
        } else {
            gridView.loadMoreComplete();
        }
        if (dianBoListBean.ClassList != null && dianBoListBean.ClassList.size() > 0) {
            datas.addAll(dianBoListBean.ClassList);
            // TotalCount is parsed as an int: 20 items loaded with TotalCount "20" turns load-more
            // off, and 10 of "25" keeps it on.
            if (datas.size() >= Integer.parseInt(dianBoListBean.TotalCount)) {
                gridView.setLoadingMoreEnabled(false);
            } else {
                gridView.setLoadingMoreEnabled(true);
            }
            // This is the only place the list is shown again after the offline layout hid it, so
            // an empty response leaves it hidden.
            gridView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
    /**
     * 刷新数据
     */
    protected void refreshData() {
        // When offline, no request is sent and the list is replaced by the offline message.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getDianBoKeData(String.valueOf(pageIndex), getIntent().getIntExtra(Parameters.PARAS_APPBANNERID, 0));
        }
    }

    /**
     * 显示默认的异常布局
     */
    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 隐藏默认的异常布局
     */
    private void hideDefaultLayout() {
        // Hiding the offline layout does not show the list; a non-empty response does that.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }



}
