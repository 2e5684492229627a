/*
 * Shows a selectable list for batch download with a select-all toggle in the header. initView
 * fills the list with twelve entries that share one fixed title, and DownLoadMoreAdapter holds the
 * selection state. The header button and the row-click callback both read adapter.isChooseAll(),
 * so the button reads "取消" when every row is selected and "全选" otherwise. The loading listener
 * finishes refresh and load-more at once without fetching or changing any data.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.adapter.DownLoadMoreAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.DianBoInfo;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StatusBarCompat;

import java.util.ArrayList;

public class DownloadMoreListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Context context;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    ArrayList<DianBoInfo.PlayBackClassDetailInfo> datas;
    DownLoadMoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_more_list);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context=this;
        initView();
    }

    private void initView() {
        tvTitle.setText("批量下载");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // The divider is inset by 15dp, converted with DensityUtil, on both the left and right, so
        // the lines stop short of the list edges.
        int left= DensityUtil.dip2px(context, 15);
        InsetDrawable insetDrawable=new InsetDrawable(divider,left,0,left,0);

        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);


        datas=new ArrayList<>();

        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));
        datas.add(new DianBoInfo.PlayBackClassDetailInfo("你的固定资产还值钱吗？---固定资产折旧"));

        adapter=new DownLoadMoreAdapter(context,datas);
        adapter.setOnItemClickListener(new DownLoadMoreAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Runs after a row click. The label is recomputed from the adapter's selection
                // each time instead of being tracked in this activity.
                if(adapter.isChooseAll()){
                    btnAll.setText("取消");
                }else{
                    btnAll.setText("全选");
                }

            }
        });
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back, R.id.btn_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_all: {
                // Toggles between selecting every row and clearing every row, then sets the label
                // to the action the next press will take.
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

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Stops the refresh spinner right away; the list is left as it is.
            recyclerview.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            // Stops the load-more footer right away; no rows are added.
            recyclerview.loadMoreComplete();
        }
    };
}
