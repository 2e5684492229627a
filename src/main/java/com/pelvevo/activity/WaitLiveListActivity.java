/*
 * Shows a vertical list of upcoming live classes that arrives through the intent. onCreate binds
 * the views and the status bar colour, then initView sets up the list with a thick divider, builds
 * the adapter from the waitLiveList extra and installs empty click handlers. Pull-to-refresh and
 * load-more only end their indicators at once and fetch nothing, so the list shows just the data
 * it was opened with.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.pelvevo.adapter.WaitLiveAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.LiveClassDetailBean;
import com.pelvevo.utils.StatusBarCompat;

import java.util.ArrayList;

public class WaitLiveListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private ArrayList<LiveClassDetailBean.ClassList> datas;
    private Context context;
    private WaitLiveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_live_list);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));

        // Set before initView, which uses it for both the divider drawable and the adapter.
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("待直播列表");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        final Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thick);

        // DividerItemDecoration is an inner class of XRecyclerView, which is why it is created
        // through recyclerview.new.
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(divider));
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);

        datas = new ArrayList<>();
        // The extra must hold a serialized ArrayList of ClassList items; when it is absent, datas
        // becomes null and the adapter receives null.
        datas = (ArrayList<LiveClassDetailBean.ClassList>) getIntent().getSerializableExtra("waitLiveList");

        adapter = new WaitLiveAdapter(context, datas);
        adapter.setOnItemClickListener(new WaitLiveAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLeftClick(View view, int position) {

            }

            @Override
            public void onRightClick(View view, int position) {

            }
        });

        recyclerview.setAdapter(adapter);
    }

    /**
     * Both callbacks end their indicator immediately, without changing the adapter's data.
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

    /**
     * The back button only finishes the activity.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
