/*
 * Shows one class's live lessons as a paged, pull-to-refresh list. Pages are loaded through
 * TGLiveClassDetailPresenter and come back in showLivingData. That method writes each lesson to
 * the local course store on a single background thread, then replaces or extends the list and
 * decides whether more pages can be loaded. Tapping a row opens the live player, first asking for
 * a nickname if none is saved. The row's right-hand action downloads or opens the lesson's handout
 * PDF through a bound download service, and a broadcast receiver redraws the list when download
 * progress arrives. The service binding, the receiver and the thread pool are created in onCreate
 * and field initialisers and released in onDestroy.
 */
package com.zalvetra.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.HandoutCacheActivity;
import com.zalvetra.activity.LiveNewActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.adapter.LiveRvDetailAdapter;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGLiveClassDetailContract;
import com.zalvetra.presenter.TGLiveClassDetailPresenter;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播详情
 */
public class MyClassLivingFragment extends BaseMyClassFragment implements TGLiveClassDetailContract.ILiveClassDetailView {


    protected static final int PULL_DOWN = 0x02;//下拉刷新
    protected static final int PULL_UP = 0x01;//上拉加载
    /**
     * One-based page number sent to the presenter; set back to 1 on every refresh and raised by
     * one before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Which gesture started the pending request; showLivingData reads it to decide between
     * replacing and appending rows.
     */
    private int direct;
    View defaultView;
    private String mClassID;
    private TGLiveClassDetailPresenter presenter;
    private Intent mIntent;
    private LiveRvDetailAdapter mLive_rv_adapter;

    @BindView(R.id.live_detail_recyclerview)
    XRecyclerView live_detail_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    /**
     * The adapter holds this exact list and is redrawn with notifyDataSetChanged, so rows are
     * changed in place and the field must never point to a new list.
     */
    private ArrayList<LiveClassDetailBean.ClassList> datas;


    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    // pdf下载服务
    private TGPDFDownloadService.DownloadBinder pdfBinder;

    /**
     * A single thread, so the course rows from one page are written to the store one after
     * another, off the main thread.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(1);

    public static MyClassLivingFragment newInstance() {
        MyClassLivingFragment fragment = new MyClassLivingFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service binding and the receiver made here are released in onDestroy.
        bindDownloadService();
        registerBroadcastReceiver();
    }

    @Override
    protected void lazyLoadDate() {
        // The first load behaves as a pull-down refresh of page 1.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, TGPDFDownloadService.class);
        // pdfBinder stays null until onServiceConnected runs, and downloadPDF does nothing until
        // then.
        context.bindService(intent, pdfServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initView() {
        // The "classID" argument must be present; insertCourse parses it with Integer.parseInt, so
        // a non-numeric value throws on the pool thread.
        mClassID = getArguments().getString("classID");
        defaultView = mView.findViewById(R.id.layout_default);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_detail_recyclerview.setLayoutManager(layoutManager);
        live_detail_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_detail_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_detail_recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mLive_rv_adapter = new LiveRvDetailAdapter(datas, context);
        live_detail_recyclerview.setAdapter(mLive_rv_adapter);
        live_detail_recyclerview.setVisibility(View.VISIBLE);
        mLive_rv_adapter.setOnItemClickListener(new LiveRvDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                playLiveVideo(position);
            }

            public void onRightClick(View view, int position) {
                mJianyiposition = position;
                // ClassId is held as text and parsed here; a non-numeric id throws
                // NumberFormatException on the click.
                downloadPDF(Integer.parseInt(datas.get(position).ClassId));
            }

            @Override
            public void onLeftClick(View view, int position) {

            }
        });
        presenter = new TGLiveClassDetailPresenter(this);
    }

    /**
     * Both branches send the same lesson extras. Only the second adds NickName, because without a
     * saved nickname the user is sent to NickNameSettingActivity first; keep the two extra lists
     * in step.
     */
    private void playLiveVideo(int position) {
        LiveClassDetailBean.ClassList playLiveClassItem = datas.get(position);
        String nickName = TGConfig.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            mIntent = new Intent(context, NickNameSettingActivity.class);
            mIntent.putExtra("LiveName", playLiveClassItem.ClassName);
            mIntent.putExtra("Domain", playLiveClassItem.Domain);
            mIntent.putExtra("Num", playLiveClassItem.Num);
            mIntent.putExtra("Code", playLiveClassItem.Code);
            mIntent.putExtra("ServiceType", playLiveClassItem.ServiceType);
            mIntent.putExtra("LiveTime", playLiveClassItem.PlayTime);
            mIntent.putExtra("LiveId", playLiveClassItem.ClassId);
            mIntent.putExtra("TeacherName", playLiveClassItem.getTeacherName());
            mIntent.putExtra("EndTime",playLiveClassItem.getEndTime());
            startActivity(mIntent);
        } else {
            mIntent = new Intent(context, LiveNewActivity.class);
            mIntent.putExtra("NickName", nickName);//昵称
            mIntent.putExtra("LiveName", playLiveClassItem.ClassName);
            mIntent.putExtra("Domain", playLiveClassItem.Domain);
            mIntent.putExtra("Num", playLiveClassItem.Num);
            mIntent.putExtra("Code", playLiveClassItem.Code);
            mIntent.putExtra("ServiceType", playLiveClassItem.ServiceType);
            mIntent.putExtra("LiveTime", playLiveClassItem.PlayTime);
            mIntent.putExtra("LiveId", playLiveClassItem.ClassId);
            mIntent.putExtra("TeacherName", playLiveClassItem.getTeacherName());
            mIntent.putExtra("EndTime",playLiveClassItem.getEndTime());
            startActivity(mIntent);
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
            // Raised before the request, so after pages 1 and 2 have loaded the next load-more
            // asks for page 3.
            pageIndex++;
            refreshData();
        }
    };

    //下载pdf
    private void downloadPDF(int classid) {
        // Without a storage path there is nowhere to save the PDF, so only a toast is shown.
        if (TGCommonUtils.getCurrSelectPath() == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reads the row that insertCourse stored for this lesson; its handout URL and download
        // status decide what happens next.
        TgCourseData course = TgDataApi.getCursorData(context,classid);
        if(pdfBinder != null){
            if (TGCommonUtils.isUrlEmpty(course.downloadPdfUrl)) {
                return;
            }
            // Status 0 starts a download and status 4 opens the cached handout list; any other
            // status, such as one still in progress, leaves the click without effect.
            if (course.downloadPdfStatus == 0) {
                //点击讲义下载
                pdfBinder.downloadPDF(classid);
            } else if (course.downloadPdfStatus == 4) {
                //讲义下载完成,这里显示讲义
                startActivity(new Intent(getContext(), HandoutCacheActivity.class));
            }
        }
    }


    private void refreshData() {
        // When offline, the no-network layout appears and its button retries this same call;
        // otherwise page pageIndex of mClassID is requested with type "2".
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getLivingData(String.valueOf(pageIndex), mClassID, "2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets course writes already queued finish but refuses new ones.
        pool.shutdown();
        // Nulling each field after release keeps a repeated onDestroy from unbinding or
        // unregistering twice.
        if (pdfServiceConnection != null) {
            context.unbindService(pdfServiceConnection);
            pdfServiceConnection = null;
        }
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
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
    public void showInfo(String msg) {

    }

    @Override
    public void exitLogin(String msg) {

    }

    @Override
    public void showLivingData(final LiveClassDetailBean liveClassDetailBean) {
        // Each lesson is queued for storage before the list changes; index is copied into a final
        // local so each task captures its own position.
        for (int i = 0; i < liveClassDetailBean.ClassList.size(); i++) {
            final int index = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(liveClassDetailBean.ClassList.get(index));
                }
            });
        }
        // A refresh stops its spinner and drops the old rows so page 1 replaces them; a load-more
        // stops its own spinner and keeps the rows for appending.
        if (direct == PULL_DOWN) {
            live_detail_recyclerview.refreshComplete();
            datas.clear();
        } else {
            live_detail_recyclerview.loadMoreComplete();
        }
        datas.addAll(liveClassDetailBean.ClassList);
        // TotalCount arrives as text. For example, 20 rows with TotalCount "25" keeps load-more
        // on, while 25 of 25 turns it off.
        if (datas.size() >= Integer.parseInt(liveClassDetailBean.TotalCount)) {
            live_detail_recyclerview.setLoadingMoreEnabled(false);
        } else {
            live_detail_recyclerview.setLoadingMoreEnabled(true);
        }

        // The empty layout is chosen only when no rows at all are held, not when a later page
        // comes back empty.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_detail_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHuiFangData(LuBoAndHuiFangListBean huifangDetailBean) {

    }

    /**
     * Runs on the pool thread. The lesson is identified by server id, exam id and class id: an
     * existing row is updated instead of inserted, so reloading a page adds no duplicates. Video
     * URLs are stored empty and only the handout URL is filled in.
     */
    public void insertCourse(LiveClassDetailBean.ClassList item) {
        TgCourseData newItem = new TgCourseData();
        newItem.serverId = Integer.parseInt(item.getClassId());
        newItem.examId = Integer.parseInt(TGConfig.getExamID());
        newItem.classId = Integer.parseInt(mClassID);
        newItem.name = item.getClassName();
        newItem.teacherName= item.getTeacherName();
        newItem.downloadUrl = "";
        newItem.playUrl = "";
        newItem.tsTopUrl = "";
        newItem.user = TGConfig.getUserTableId();
        newItem.downloadPdfUrl = item.getJiangYiUrl();
        DebugUtil.e("MMJ","living pdf url is:"+item.getJiangYiUrl());
        if (!TgDataApi.isCourseExist(context, newItem.serverId, newItem.examId, newItem.classId)) {
            newItem.insert(context);
        } else {
            newItem.update(context);
        }
    }


    /**
     * State 0 makes the default button retry the request.
     */
    private void showDefaultLayout() {
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        live_detail_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * State 1 would make the button finish the activity, but the button is hidden in this layout.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        live_detail_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.live_null_class);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * State -1 makes onClick ignore the button.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                // The action depends on which default layout was shown last, as set by the three
                // layout methods above.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 1:
                        getActivity().finish();
                        break;
                }
                break;
        }
    }

    private int mJianyiposition;

    private ServiceConnection pdfServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service was bound with an explicit intent to TGPDFDownloadService, so its binder
            // is cast to that service's DownloadBinder.
            pdfBinder = (TGPDFDownloadService.DownloadBinder) binder;
        }
    };

    private TgDataChangeBroadCastReceiver mReceiver;

    private void registerBroadcastReceiver() {
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Two actions are handled: video download progress and handout PDF progress. Both only
        // redraw the list so each row shows its current status.
        filter.addAction("com.pelvevo.service.downloadstatus");
        filter.addAction("com.pelvevo.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, filter);
    }

    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.pelvevo.service.downloadstatus".equals(intent.getAction())) {
                String videoId = intent.getStringExtra("videoId");
                long downLoadSize = intent.getLongExtra("downsize", -1);
                long totalSize = intent.getLongExtra("totalsize", -1);
                // Logs the downloaded byte count, which is -1 when the extra is missing.
                DebugUtil.i("下载状态监听", "" + intent.getLongExtra("downsize", -1));
                mLive_rv_adapter.notifyDataSetChanged();
            }
            if ("com.pelvevo.service.pdfdownloadstatus".equals(intent.getAction())) {
                mLive_rv_adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int setContentView() {
        // Layout holding the list, the default layout with its title, message and button.
        return R.layout.fragment_live_tv_detail;
    }
}
