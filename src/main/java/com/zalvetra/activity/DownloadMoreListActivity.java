/*
 * Shows a list of classes for batch download with a select-all toggle. initData reads the class
 * list from the launching intent, and initView hands that list to DownLoadMoreAdapter. The
 * select-all label is kept in step with adapter.isChooseAll, both after each row tap and when the
 * toggle is pressed.
 */
package com.zalvetra.activity;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.DownLoadMoreAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class DownloadMoreListActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.btn_download)
    Button btnDownload;

    Context context;
    DownLoadMoreAdapter adapter;
    ArrayList<LuBoAndHuiFangListBean.ClassList> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_more_list);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, -1);
        StatusBarCompat.StatusBarLightMode(this);
        // initData must run first, because initView builds the adapter from datas.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // datas stays null when the activity is started without an intent, or when the extra
            // "ALL_CLASS" is missing, and that null is passed straight to the adapter.
            datas = intent.getParcelableArrayListExtra("ALL_CLASS");
        }
    }

    private void initView() {
        tvTitle.setText("批量下载");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Drawable mDivider = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // Insets the thin divider by 15dp on the left and right so it does not reach the screen
        // edges.
        mDivider = new InsetDrawable(mDivider, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(mDivider));
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingListener(loadingListener);
        adapter = new DownLoadMoreAdapter(context, datas);
        adapter.setOnItemClickListener(new DownLoadMoreAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A row tap only updates the label: "取消" once every row is chosen, "全选" otherwise.
                if (adapter.isChooseAll()) {
                    btnAll.setText("取消");
                } else {
                    btnAll.setText("全选");
                }
            }
        });
        recyclerview.setAdapter(adapter);
    }

    /**
     * Both callbacks complete immediately, so a pull or a load-more gesture only stops its spinner
     * and loads nothing.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            recyclerview.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            recyclerview.loadMoreComplete();
        }
    };

    @OnClick({R.id.btn_back, R.id.btn_all, R.id.btn_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_all:
                // Pressing the toggle flips the selection based on the adapter's current state and
                // sets the label to match the new state.
                if (adapter.isChooseAll()) {
                    adapter.cancleAll();
                    btnAll.setText("全选");
                } else {
                    adapter.chooseAll();
                    btnAll.setText("取消");
                }
                break;
        }
    }

}
