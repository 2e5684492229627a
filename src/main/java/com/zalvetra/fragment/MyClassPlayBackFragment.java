/*
 * Shows a paged list of replay lessons for one class, fetched through TGLiveClassDetailPresenter,
 * and lets the user play a lesson or start and pause its download. lazyLoadDate and the
 * XRecyclerView listener set pageIndex and direct, refreshData asks the presenter for that page,
 * and showHuiFangData replaces or appends the datas list that the adapter reads. Each returned
 * lesson is also written to the local course store on a single background thread. playVedio and
 * downloadVideo read that store back by ClassId to choose local playback, CDN URLs, or a call on
 * the download service binder. The service binding and the receiver that redraws rows on download
 * broadcasts are made in onCreate and released in onDestroy.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.MediaPlayerActivity;
import com.zalvetra.adapter.RecordRvDetailAdapter;
import com.zalvetra.application.TGApplication;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGLiveClassDetailContract;
import com.zalvetra.presenter.TGLiveClassDetailPresenter;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.Parameters;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyClassPlayBackFragment extends BaseMyClassFragment implements TGLiveClassDetailContract.ILiveClassDetailView {
    private final String TAG = "MyClassPlayBackFragment";
    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    /**
     * Built in initView over the same datas list, so it is null until then; onResume checks for
     * that.
     */
    private RecordRvDetailAdapter mLive_rv_adapter;
    private int mVideoPosition;
    /**
     * Read from the "classID" argument; sent with every page request and parsed as an int in
     * insertCourse, so it must hold digits.
     */
    private String mClassID;

    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View defaultView;
    /**
     * -1 while the default layout is hidden, 0 for the no-network layout, 1 for the empty layout;
     * onClick picks the button's action from it.
     */
    private int btnDefaultState = -1;
    private TgDataChangeBroadCastReceiver mReceiver;
    /**
     * The one list the adapter shows; only showHuiFangData changes it, clearing it first on a
     * refresh.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas;
    /**
     * One thread, so the insertCourse calls queued by showHuiFangData run one at a time in the
     * order the lessons arrived.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(1);
    /**
     * Null until onServiceConnected runs; while it is null, downloadVideo does nothing.
     */
    private TGDownloadService.DownloadBinder binder;
    /**
     * Pages start at 1; reset to 1 on refresh and raised by one on each load-more.
     */
    private int pageIndex = 1;
    private TGLiveClassDetailPresenter presenter;
    /**
     * onServiceDisconnected only logs, so binder keeps whatever value it had.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i("service disconnected", name + "");

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast takes the bound service's binder to be a TGDownloadService.DownloadBinder.
            binder = (TGDownloadService.DownloadBinder) service;
            DebugUtil.i("service connected", name + "");
        }
    };

    public static MyClassPlayBackFragment newInstance() {
        return new MyClassPlayBackFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service binding and the receiver made here are released in onDestroy.
        bindDownloadService();
        registerBroadcastReceiver();
    }

    /**
     * Redraws the list each time the fragment returns, so rows show changes made while it was
     * hidden; the null check covers a resume before initView has built the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLive_rv_adapter != null) {
            mLive_rv_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered on the context for the video and PDF download status actions; onDestroy
     * unregisters it.
     */
    private void registerBroadcastReceiver() {
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelvevo.service.downloadstatus");
        filter.addAction("com.pelvevo.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, filter);
    }

    /**
     * Each matching broadcast redraws the whole list rather than a single row.
     */
    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.pelvevo.service.downloadstatus".equals(intent.getAction())) {
                String videoId = intent.getStringExtra("videoId");
                long downsize = intent.getLongExtra("downsize", -1);
                long totalsize = intent.getLongExtra("totalsize", -1);
                DebugUtil.i("下载状态监听", intent.getLongExtra("downsize", -1) + "");
                mLive_rv_adapter.notifyDataSetChanged();
            }
            if ("com.pelvevo.service.pdfdownloadstatus".equals(intent.getAction())) {
                mLive_rv_adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void lazyLoadDate() {
        pageIndex = 1;
        // direct is not declared here; showHuiFangData treats 2 as replace and any other value as
        // append.
        direct = 2;
        refreshData();
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // getArguments() must not be null here, so the fragment has to be created with a "classID"
        // argument.
        mClassID = getArguments().getString("classID");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_recyclerview.setLayoutManager(linearLayoutManager);
        live_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingListener(loadingListener);

        datas = new ArrayList<>();
        mLive_rv_adapter = new RecordRvDetailAdapter(datas, context);
        live_recyclerview.setAdapter(mLive_rv_adapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        // A row tap plays the lesson; the left action starts or pauses that row's download.
        mLive_rv_adapter.setOnItemClickListener(new RecordRvDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                playVedio(position);
            }

            @Override
            public void onLeftClick(View view, int position) {
                mVideoPosition = position;
                // ClassId is a string and must parse as an int.
                downloadVideo(Integer.parseInt(datas.get(position).ClassId));
            }
        });
        // refreshData calls the presenter, so no page can be requested before initView has run.
        presenter = new TGLiveClassDetailPresenter(this);
    }

    /**
     * Looks up the stored row for the lesson's ClassId, which insertCourse wrote, and starts
     * MediaPlayerActivity at the stored playTime. It plays the local file only when downloadStatus
     * is 4 and the file exists; otherwise it streams from CDN URLs built from the list item.
     */
    private void playVedio(int position) {
        int video_pos = position;
        TgCourseData tgCourseData = TgDataApi.getCursorData(context, Integer.parseInt(datas.get(video_pos).getClassId()));

        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("currPosition", (int) tgCourseData.playTime);
        intent.putExtra("paras_videotype", Parameters.VIDEOTYPE_LIVE);
        String local_path = tgCourseData.localPath;
        // With no stored path, a directory D is made for the lesson and D/output.m3u8 is saved in
        // the store, so later calls find the same path.
        if (local_path.equals("")) {
            File file = TGCommonUtils.createTsVideoDir(context, tgCourseData.localPath, String.valueOf(tgCourseData.serverId));
            //更新地址
            TgDataApi.updateCursorLocalPath(context, tgCourseData.serverId, file.getAbsolutePath() + "/output.m3u8");
            local_path = file.getAbsolutePath() + "/output.m3u8";
        }
        // Both tests must pass; if the status is 4 but the file is gone, the lesson streams
        // instead.
        if ((tgCourseData.downloadStatus == 4)
                && TGCommonUtils.isFileExist(local_path)) {//下载完成了
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", local_path);
            intent.putExtra("lessonName", tgCourseData.name);
            intent.putExtra("lesson_id", tgCourseData.serverId);
            intent.putExtra("isLocal", true);
        } else {
            String lowUrl;
            String highUrl;
            String midUrl;
            String oneHalfUrl;
            String twoUrl;

            // A TSTopUrl with ".mp4" in any case is used as it is; otherwise it is read as a
            // folder on the CDN, so "a/b" becomes aliCdn + "a/b/low.m3u8".
            if (datas.get(video_pos).getTSTopUrl().toLowerCase().contains(".mp4")) {
                lowUrl = datas.get(video_pos).getTSTopUrl();
            } else {
                lowUrl = TGApplication.aliCdn + datas.get(video_pos).getTSTopUrl() + "/low.m3u8";
            }

            // The other quality URLs are always aliCdn plus the stored path, whatever form
            // TSTopUrl has.
            highUrl = TGApplication.aliCdn + datas.get(video_pos).HighPath;
            midUrl = TGApplication.aliCdn + datas.get(video_pos).MidPath;
            oneHalfUrl = TGApplication.aliCdn + datas.get(video_pos).OnePointHalfPath;
            twoUrl = TGApplication.aliCdn + datas.get(video_pos).TwoPath;

            intent.putExtra("lessonName", datas.get(video_pos).ClassName);

            intent.putExtra("strVideoPath", lowUrl);
            intent.putExtra("highPath", highUrl);
            intent.putExtra("midPath", midUrl);
            intent.putExtra("onePointHalfPath", oneHalfUrl);
            intent.putExtra("twoPath", twoUrl);

            // Same number as serverId in the local branch, since insertCourse sets serverId from
            // ClassId.
            intent.putExtra("lesson_id", Integer.parseInt(datas.get(video_pos).ClassId));
        }

        startActivity(intent);
    }

    /**
     * Needs a storage path, then reads the stored row: downloadStatus 1 or 3 pauses, 0 or 2
     * starts, and any other value does nothing. A lesson whose tsTopUrl contains ".mp4" is never
     * sent to the binder.
     */
    private void downloadVideo(int classId) {
        if (TGCommonUtils.getCurrSelectPath() == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        TgCourseData courseData = TgDataApi.getCursorData(context, classId);
        if (binder != null) {
            if (!TGCommonUtils.isUrlEmpty(courseData.tsTopUrl) && courseData.tsTopUrl.contains(".mp4")) {
                return;
            }
            if (courseData.downloadStatus == 1 || courseData.downloadStatus == 3) {
                binder.pause(classId);
            } else if (courseData.downloadStatus == 0 || courseData.downloadStatus == 2) {
                binder.download(classId);
            }
        }
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, TGDownloadService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binder comes later through
        // serviceConnection, not from this call.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);// binder service
    }

    /**
     * Offline it only shows the no-network layout and sends no request; online it hides that
     * layout and asks for page pageIndex of mClassID with the fixed "3" argument.
     */
    private void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(context)) {

            showDefaultLayout();

        } else {

            hideDefaultLayout();
            presenter.getHuiFangData(String.valueOf(pageIndex), mClassID, "3");
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void exitLogin(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pool.shutdown();
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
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
    public void showLivingData(LiveClassDetailBean bean) {

    }

    @Override
    public void showHuiFangData(final LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
        //缓存
        for (int i = 0; i < luBoAndHuiFangListBean.ClassList.size(); i++) {
            // The Runnable can only capture an effectively final copy of the loop index.
            final int finalI = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(luBoAndHuiFangListBean.ClassList.get(finalI));
                }
            });
        }
        if (direct == 2) {
            live_recyclerview.refreshComplete();
            datas.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        datas.addAll(luBoAndHuiFangListBean.ClassList);//加载那一页加载的部分，
        // TotalCount arrives as a string and must parse as an int.
        if (datas.size() >= Integer.parseInt(luBoAndHuiFangListBean.TotalCount)) {
            live_recyclerview.setLoadingMoreEnabled(false);
        } else {
            live_recyclerview.setLoadingMoreEnabled(true);
        }

        // A refresh that returns no rows leaves datas empty and shows the empty layout instead of
        // the list.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the pool thread; builds a course row from the list item and the current exam, class
     * and user, then inserts it or updates the row matching serverId, examId and classId. All
     * three ids are parsed from strings.
     */
    public void insertCourse(LuBoAndHuiFangListBean.ClassList listCourse) {
        TgCourseData course = new TgCourseData();
        course.serverId = Integer.parseInt(listCourse.getClassId());
        course.examId = Integer.parseInt(TGConfig.getExamID());
        course.classId = Integer.parseInt(mClassID);
        course.name = listCourse.getClassName();
        course.teacherName = listCourse.getTeacherName();
        course.downloadUrl = "";
        course.playUrl = "";
        course.tsTopUrl = listCourse.TSTopUrl;
        course.user = TGConfig.getUserTableId();
        course.downloadPdfUrl = listCourse.getJiangYiUrl();
        DebugUtil.e("MMJ", "living pdf url is:" + listCourse.getJiangYiUrl());
        if (!TgDataApi.isCourseExist(context, course.serverId, course.examId, course.classId)) {//不存在，就add
            course.insert(context);
        } else {
            course.update(context);
        }
    }

    /**
     * A pull-down reloads page 1 and replaces the list; a load-more asks for the next page and
     * appends it.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = 2;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = 1;
            pageIndex++;
            refreshData();
        }
    };

    /**
     * Sets state 0 so the button retries the load.
     */
    private void showDefaultLayout() {
        btnDefaultState = 0;

        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * Sets state 1 and shows only the title, hiding the message and the button.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;

        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_class);
    }

    /**
     * Setting state -1 makes button clicks do nothing; the list is not made visible here,
     * showHuiFangData does that once rows arrive.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                switch (btnDefaultState) {
                    case 0:
                        //点击重新加载
                        refreshData();
                        break;
                    case 1:
                        getActivity().finish();
                        break;
                }
                break;
        }
    }
}
