/*
 * Shows a list of classes waiting to go live, taken from the launching Intent's "waitLiveList"
 * extra, and lets an item's right-hand action fetch that class's PDF. onCreate builds the list and
 * binds TGPDFDownloadService through the application context, and onDestroy unbinds it. Download
 * requests go through the service's binder, which exists only after the connection callback has
 * run. A receiver for download-status broadcasts is registered in onResume and removed in onStop.
 * Each such broadcast redraws the whole list from the same data.
 */
package com.zalvetra.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.WaitLiveAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

/**
 * 待直播列表界面
 */

public class WaitLiveListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private Context context;
    private WaitLiveAdapter adapter;
    private ArrayList<LiveClassDetailBean.ClassList> datas;

    /**
     * Non-null only between registerBroadcastReceiver and the next unregister call.
     */
    private TgDataChangeBroadCastReceiver mReceiver;//广播接收者

    /**
     * Stays null until onServiceConnected runs; downloadPDF does nothing while it is null.
     */
    private TGPDFDownloadService.DownloadBinder pdfBinder;


    private ServiceConnection pdfServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // pdfBinder is not cleared here, so after a disconnect it still holds the old binder.
            DebugUtil.i("service disconnected", "" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pdfBinder = (TGPDFDownloadService.DownloadBinder) service;
            DebugUtil.i("service connected", "" + name);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_live_list);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        initView();
        bindDownloadService();
    }

    private void initView() {
        tvTitle.setText("待直播列表");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        // Creates an instance of XRecyclerView's inner DividerItemDecoration tied to this
        // recyclerview.
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(dividerDrawable));
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Both callbacks only end the spinner at once; pull-to-refresh and load-more never fetch
        // new data.
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        // 获取Intent数据
        datas = (ArrayList<LiveClassDetailBean.ClassList>) getIntent().getSerializableExtra("waitLiveList");
        adapter = new WaitLiveAdapter(context, datas);
        adapter.setOnItemClickListener(new WaitLiveAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onLeftClick(View view, int position) {

            }

            @Override
            public void onRightClick(View view, int position) {
                //下载PDF
                downloadPDF(Integer.parseInt(datas.get(position).ClassId));
            }

            @Override
            public void onItemClick(View view, int position) {

            }


        });
        recyclerview.setAdapter(adapter);
    }

    /**
     * Being an instance field, this is set before onCreate runs, so initView can use it.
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
     * 下载PDF
     */
    private void downloadPDF(int tgId){
        // With no storage path selected, a toast is shown and nothing is downloaded.
        if (TGCommonUtils.getCurrSelectPath() == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }

        //获取该课程数据
        TgCourseData courseData = TgDataApi.getCursorData(context, tgId);
        if (pdfBinder!=null) {
            // Branches on the stored status: an empty URL does nothing, status 0 starts a
            // download, status 4 opens HandoutCacheActivity, and any other status does nothing.
            if (TGCommonUtils.isUrlEmpty(courseData.downloadPdfUrl)) {
                return;
            } else if (courseData.downloadPdfStatus == 0) {
                pdfBinder.downloadPDF(tgId);
            } else if (courseData.downloadPdfStatus == 4) {
                startActivity(new Intent(context, HandoutCacheActivity.class));
            }
        }

    }

    /**
     * pdf下载绑定
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, TGPDFDownloadService.class);
        // The binding belongs to the application context, so onDestroy has to unbind through the
        // same context.
        getApplicationContext().bindService(intent, pdfServiceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    protected void onResume() {
        // Every onResume drops any earlier receiver, then creates and registers a new one. onStop
        // unregisters it.
        unregisterBroadcastReceiver();
        registerBroadcastReceiver();//注册广播
        super.onResume();
    }

    @Override
    public void onStop() {
        unregisterBroadcastReceiver();//取消广播注册
        super.onStop();
    }

    /**
     * 广播接收者，下载和PDF下载刷新数据
     */
    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // videoId and the sizes are read but only the downloaded size is logged; any matching
            // broadcast just triggers a full notifyDataSetChanged.
            if ("com.pelvevo.service.downloadstatus".equals(intent.getAction())) {
                String videoId = intent.getStringExtra("videoId");
                long downSize = intent.getLongExtra("downsize", -1);
                long totalSize = intent.getLongExtra("totalsize", -1);
                DebugUtil.i("下载状态监听", "" + intent.getLongExtra("downsize", -1));
                adapter.notifyDataSetChanged();
            }
            if ("com.pelvevo.service.pdfdownloadstatus".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        // A new receiver is made for each registration, so the one being unregistered is always
        // the one currently stored.
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelvevo.service.downloadstatus");
        intentFilter.addAction("com.pelvevo.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 取消广播注册
     */
    private void unregisterBroadcastReceiver() {
        // The null check lets onResume call this before registering, with no receiver yet, and
        // stops a second call from unregistering twice.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 销毁Activity时解绑下载服务
     */
    @Override
    protected void onDestroy() {
       // Matches the bindService call made on the application context in bindDownloadService.
       context.getApplicationContext().unbindService(pdfServiceConnection);
        super.onDestroy();
    }

    /**
     * Wired to btn_back by ButterKnife.bind in onCreate.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
