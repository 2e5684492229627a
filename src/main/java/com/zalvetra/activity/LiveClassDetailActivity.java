/*
 * Shows one class's live, upcoming and replay lessons and lets the user play replays, join the
 * live lesson, or download videos and handouts. Each onResume registers a download-status receiver
 * and calls refreshAll, which requests replay data page by page and live data in a single request.
 * The results arrive through showHuiFangData and showLivingData. Each stores its list, queues a
 * database upsert of every lesson on a one-thread pool, and sets a finished flag. showData lays
 * out the screen only once both flags are set. Downloads go through the binders of two bound
 * services that share one ServiceConnection, and status broadcasts redraw the list and the live
 * card.
 */
package com.zalvetra.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.PlayBackAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGLiveClassDetailContract;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.TGConsts;
import com.zalvetra.presenter.TGLiveClassDetailPresenter;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the view for the live-class-detail presenter, which initView creates with this activity,
 * so every view callback works on the fields initView sets up.
 */
public class LiveClassDetailActivity extends BaseActivity implements TGLiveClassDetailContract.ILiveClassDetailView{

    //直播中
    @BindView(R.id.item_living)
    RelativeLayout itemLiving;
    @BindView(R.id.line_middle)
    View lineMiddle;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_gif)
    ImageView ivRightGif;
    @BindView(R.id.btn_right)
    RelativeLayout btnRight;
    @BindView(R.id.btn_left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_zhibo_zhuangtai)
    TextView tvZhiboZhuangtai;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    //待开课

    @BindView(R.id.item_wait_live)
    RelativeLayout itemWaitLive;

    @BindView(R.id.tv_more_download)
    TextView tvMoreDownload;

    //回放
    @BindView(R.id.item_huifang)
    LinearLayout itemHuifang;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Values for direct: PULL_DOWN makes showHuiFangData replace the replay list, and PULL_UP
     * makes it append the newly arrived page.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private TGLiveClassDetailPresenter presenter;

    private TGCustomProgress progress;

    private int direct;//1 上拉  2 下拉
    /**
     * Replay page number sent to the presenter, starting at 1. It is reset to 1 on resume and on
     * pull-down, and raised by one on each load-more.
     */
    private int pageIndex = 1;
    private int maxRecordNum = 20;

    /**
     * Replay lessons shown by the adapter. showHuiFangData clears it or appends to it and then
     * notifies the adapter, and the row click handlers index into it by adapter position.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas;
    /**
     * Every entry of the last live response, both live and upcoming. showData checks only index 0
     * for a live lesson.
     */
    private ArrayList<LiveClassDetailBean.ClassList> waitAndLive;
    /**
     * Entries with Statue "0", rebuilt by queryWaitLive on each showData and passed to
     * WaitLiveListActivity.
     */
    private ArrayList<LiveClassDetailBean.ClassList> waitLiveList;
    /**
     * Lesson on the live card. It stays null until showData finds Statue "1" at index 0, and the
     * live-card clicks and updateLivingUI read it.
     */
    private LiveClassDetailBean.ClassList item;
    private PlayBackAdapter adapter;

    /**
     * Class id from the launching intent. insertCourse parses it as an int for every stored row,
     * so a non-numeric value throws NumberFormatException there, on the pool thread.
     */
    private String classId;
    private String title;
    private Context context;
    private TgDataChangeBroadCastReceiver mReceiver;
    /**
     * A single worker, so the upserts queued by the two show callbacks run one at a time in the
     * order they were queued.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(1);

    @BindView(R.id.civ_teacher)
    CircleImageView civTeacher;

    @BindView(R.id.btn_default)
    Button btnDefault;

    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    @BindView(R.id.ll_btns)LinearLayout llBtns;
    private View defaultView;

    /**
     * Which empty-state screen is up: -1 none, 0 no network, 1 no lessons, 2 logged out. The
     * btn_default click branches on it.
     */
    private int btnDefaultState = -1;
    /**
     * liveFinishi and huiFangFinishi are cleared by refreshAll and set by their show callbacks.
     * showData does nothing until both are true.
     */
    private boolean liveFinishi = false;
    private boolean huiFangFinishi = false;


    /**
     * Null until the video service connects. downloadVideo does nothing while it is null, and
     * pdfBinder is treated the same way by downloadPDF.
     */
    private TGDownloadService.DownloadBinder binder;
    private TGPDFDownloadService.DownloadBinder pdfBinder;
    /**
     * One connection is bound to both services, so the binder's type is the only way to tell which
     * service has connected.
     */
    private ServiceConnection serviceConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 讲义由 TGPDFDownloadService 下载，同一连接绑定两个服务
            if (service instanceof TGPDFDownloadService.DownloadBinder) {
                pdfBinder = (TGPDFDownloadService.DownloadBinder) service;
                return;
            }
            // Any binder that is not the handout binder is cast as the video binder.
            binder = (TGDownloadService.DownloadBinder) service;
            Log.i("service connected",name+"");
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("service disconnected",name+"");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_detail);
        // Fills the @BindView fields, and must run before initView, which uses them.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // initData must come first, because it sets context and title, which initView and
        // bindDownloadService both use.
        initData();
        initView();
        bindDownloadService();
    }

    public void initData() {
        // Set before anything else, since the adapter, the binders, the receiver and the database
        // calls all use it.
        context = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("PARAS_TITLE");
        classId = intent.getStringExtra("PARAS_ClassId");
    }

    public void initView() {
        // Shared empty-state layout, shown by the three show*DefaultLayout methods and hidden by
        // hideDefaultLayout.
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(title);
        tvTitle.setSelected(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // 设置为垂直布局，这也是默认的
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLeft.getDrawable();
        // The cast above requires ivLeft's drawable in the layout to be an AnimationDrawable.
        // Otherwise it throws ClassCastException before the animation can start.
        animationDrawable.start();

        recyclerview.setLayoutManager(layoutManager);
        // 设置分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        // DividerItemDecoration is an inner class of XRecyclerView, so it needs an enclosing
        // instance, hence recyclerview.new.
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(dividerDrawable));

        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);
        recyclerview.setLoadingListener(loadingListener);//上下拉监听
        datas = new ArrayList<>();
        // The adapter is built over datas, the list that showHuiFangData later clears and fills.
        adapter = new PlayBackAdapter(context, datas);
        adapter.setOnItemClickListener(new PlayBackAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                playVedio(position);
            }

            @Override
            public void onLeftClick(View view, int position) {
                // The row's ClassId string is parsed to an int. The left button toggles that
                // lesson's video download, and the right button handles its handout.
                int classId = Integer.parseInt(datas.get(position).ClassId);
                downloadVideo(classId);
            }

            @Override
            public void onRightClick(View view, int position) {
                int classId = Integer.parseInt(datas.get(position).ClassId);
                downloadPDF(classId);
            }
        });
        recyclerview.setAdapter(adapter);
        progress = new TGCustomProgress(context);
        // The presenter keeps this activity as its view. No request is sent here; the first one
        // comes from onResume through refreshAll.
        presenter = new TGLiveClassDetailPresenter(this);
        // Both lists are created here, before onResume can trigger the first showLivingData or
        // queryWaitLive that uses them.
        waitLiveList = new ArrayList<>();
        waitAndLive = new ArrayList<>();
    }

    /**
     * 播放视频
     * @param position
     */
    private void playVedio(int position) {
        // The tapped replay needs a stored course row, which insertCourse writes on the pool. If
        // the row does not exist yet, the tap does nothing.
        TgCourseData courseData = TgDataApi.getCursorData(context,Integer.parseInt(datas.get(position).getClassId()));
        if (courseData == null) {
            return;
        }
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        // The player starts from the saved playTime, narrowed to int.
        intent.putExtra("currPosition",(int)courseData.playTime);
        String path = courseData.localPath;
        // An empty local path means no folder exists yet. One is made for this serverId, and its
        // output.m3u8 path is saved to the row before it is used below.
        if (path.equals("")) {
            //生成对应的文件夹及 m3u8 路径
            File tempFile = TGCommonUtils.createTsVideoDir(context,courseData.localPath,String.valueOf(courseData.serverId));
            TgDataApi.updateCursorLocalPath(context,courseData.serverId,tempFile.getAbsolutePath() + "/output.m3u8");
            path = tempFile.getAbsolutePath() + "/output.m3u8";
        }
        // A local file is played only when the download status is 4 and the playlist file exists
        // on disk. Every other case streams from the server using the row's list entry.
        if(courseData.downloadStatus == 4 && TGCommonUtils.isFileExist(path)){
            intent.putExtra("isLive",false);
            intent.putExtra("strVideoPath", path);
            intent.putExtra("lessonName",courseData.name);
            intent.putExtra("lesson_id",courseData.serverId);
            intent.putExtra("isLocal",true);
        }else{
            // The default stream is the low playlist under TSTopUrl, and the other quality paths
            // go to the player as separate extras. For example, TSTopUrl "a/b" gives Video_URL +
            // "a/b/low.m3u8".
            String strVideoPath = TGConsts.Video_URL + datas.get(position).TSTopUrl + "/low.m3u8";
            String highPath = TGConsts.Video_URL + datas.get(position).HighPath;
            String midPath = TGConsts.Video_URL + datas.get(position).MidPath;
            String onePointHalfPath = TGConsts.Video_URL + datas.get(position).OnePointHalfPath;
            String twoPath = TGConsts.Video_URL + datas.get(position).TwoPath;
            intent.putExtra("lessonName",datas.get(position).ClassName);
            intent.putExtra("strVideoPath", strVideoPath);
            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("onePointHalfPath", onePointHalfPath);
            intent.putExtra("twoPath", twoPath);
            intent.putExtra("lesson_id",Integer.parseInt(datas.get(position).ClassId));
        }
        startActivity(intent);
    }

    private void downloadVideo(int classId){
        // Without a selected storage path nothing can be saved, so a toast is shown and the method
        // returns before any database lookup.
        if(TGCommonUtils.getCurrSelectPath()==null){
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        final TgCourseData courseData = TgDataApi.getCursorData(context,classId);
        // Needs a connected binder, a stored row and a non-empty tsTopUrl. That URL is stored only
        // by the replay overload of insertCourse.
        if(binder!=null && courseData!=null && !TGCommonUtils.isUrlEmpty(courseData.tsTopUrl)){
            // Status 1 or 3 calls pause and status 2 or 0 calls download. Any other status, such
            // as 4, leaves the download as it is.
            if(courseData.downloadStatus == 3 ||
                    courseData.downloadStatus == 1){
                binder.pause(classId);
            }else if(courseData.downloadStatus == 2 ||
                    courseData.downloadStatus == 0){
                binder.download(classId);
            }
        }
    }

    /**
     * Status 0 starts the handout download and status 4 opens the local file. Any other status, no
     * service, no course row or an empty URL does nothing.
     */
    private void downloadPDF(int classId){
        if(TGCommonUtils.getCurrSelectPath()==null){
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        final TgCourseData courseData = TgDataApi.getCursorData(context,classId);
        if(pdfBinder!=null && courseData!=null && !TGCommonUtils.isUrlEmpty(courseData.downloadPdfUrl)){
            if(courseData.downloadPdfStatus==0){
                pdfBinder.downloadPDF(classId);
            }else if(courseData.downloadPdfStatus==4){
                TGCommonUtils.openPdfFile(courseData.localPdfPath,this);
            }
        }
    }


    private void bindDownloadService(){
        Intent intent = new Intent(context, TGDownloadService.class);
        // Both services are bound through the application context, and onDestroy unbinds through
        // that same context and connection. BIND_AUTO_CREATE creates each service if it is not
        // already running.
        getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        getApplicationContext().bindService(new Intent(context, TGPDFDownloadService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    private void registerBroadcastReceiver() {
        // The guard keeps repeated resumes to at most one registered receiver. Nulling mReceiver
        // on unregister lets the next resume register again.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new TgDataChangeBroadCastReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelvevo.service.downloadstatus");
        context.registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerBroadcastReceiver();
        // Every resume reloads from page 1 as a pull-down, so the replay list is replaced rather
        // than extended.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshAll();
    }

    @Override
    public void onStop() {
        // The receiver lives from onResume to onStop, while the service bindings last until
        // onDestroy.
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        context.getApplicationContext().unbindService(serviceConnection);
        // shutdown lets upserts already queued finish but accepts no new tasks.
        pool.shutdown();
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.btn_left ,R.id.item_wait_live,R.id.item_living,R.id.btn_default,R.id.btn_right,R.id.tv_more_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The left button and the live card both join the lesson in item. Without a saved
            // nickname, the user goes to nickname setup with the same lesson extras. With one, the
            // user goes straight to the live screen with the nickname added.
            case R.id.btn_left:
            case R.id.item_living:
                String nickName = TGConfig.getNickName();
                if(TextUtils.isEmpty(nickName)){
                    Intent intent = new Intent(context,NickNameSettingActivity.class);
                    intent.putExtra("LiveName",item.ClassName);
                    intent.putExtra("Domain",item.Domain);
                    intent.putExtra("Num",item.Num);
                    intent.putExtra("Code",item.Code);
                    intent.putExtra("ServiceType",item.ServiceType);
                    intent.putExtra("LiveTime",item.PlayTime);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context,LiveNewActivity.class);
                    intent.putExtra("NickName",nickName);
                    intent.putExtra("LiveName",item.ClassName);
                    intent.putExtra("Domain",item.Domain);
                    intent.putExtra("Num",item.Num);
                    intent.putExtra("Code",item.Code);
                    intent.putExtra("ServiceType",item.ServiceType);
                    intent.putExtra("LiveTime",item.PlayTime);
                    startActivity(intent);
                }

                break;
            case R.id.item_wait_live:
                Intent intent = new Intent(context,WaitLiveListActivity.class);
                // Sends the upcoming entries gathered by the most recent showData.
                intent.putExtra("waitLiveList",waitLiveList);
                startActivity(intent);
                break;
            case R.id.btn_default:
                // State 0 retries both requests, 1 does nothing and 2 opens login. State -1, set
                // while no empty screen is up, matches no case.
                switch(btnDefaultState){
                    case 0: //default_no_network
                        refreshAll();
                        break;
                    case 1: //default_null_lesson
                        break;
                    case 2: //暂未登录
                        Intent toLogin = new Intent(context, LoginActivity.class);
                        toLogin.putExtra("goToPageType", 0);
                        startActivity(toLogin);
                        break;
                }
                break;
            case R.id.tv_more_download:
                Intent intent1 = new Intent(context,DownloadMoreListActivity.class);
                // Passes only the replay pages loaded so far, not every lesson the server counts.
                intent1.putExtra("ALL_CLASS",datas);
                startActivity(intent1);
                break;
            case R.id.btn_right:
                // Looks up the live lesson's row only to get its serverId. downloadPDF then
                // fetches the same row again and applies its own checks.
                TgCourseData courseData = TgDataApi.getCursorData(context,Integer.parseInt(item.getClassId()));
                if(courseData!=null){
                    downloadPDF(courseData.serverId);
                }
                break;
        }
    }

    /**
     * Redraws the live card's handout button from the stored row. No handout URL gives the grey
     * "none" state. Status 1 or 3 shows the animated downloading icon, 4 shows "view" and 0 shows
     * "download". Any other status only switches back to the static icon and keeps the previous
     * text. It does nothing while item is null or its row is missing.
     */
    private void updateLivingUI(){
        if(item!=null){
            TgCourseData courseData = TgDataApi.getCursorData(context,Integer.parseInt(item.getClassId()));
            if(courseData!=null){
                String downloadUrl = courseData.downloadPdfUrl;
                if(TGCommonUtils.isUrlEmpty(downloadUrl)){
                    tvRight.setText("暂无讲义");
                    tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
                    ivRight.setBackgroundResource(R.drawable.download_grey);
                }else{
                    if(courseData.downloadPdfStatus == 1){
                        ivRightGif.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.INVISIBLE);
                        tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                        tvRight.setText("正在下载");
                    }else{
                        ivRightGif.setVisibility(View.INVISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        if(courseData.downloadPdfStatus == 4){
                            tvRight.setText("查看讲义");
                            tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                            ivRight.setBackgroundResource(R.drawable.download_finish);
                        }else if(courseData.downloadPdfStatus == 0){
                            tvRight.setText("下载讲义");
                            tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                            ivRight.setBackgroundResource(R.drawable.download_red);
                        }else if(courseData.downloadPdfStatus == 3){
                            ivRightGif.setVisibility(View.VISIBLE);
                            ivRight.setVisibility(View.INVISIBLE);
                            tvRight.setText("正在下载");
                            tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                            ivRight.setBackgroundResource(R.drawable.download_red);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showProgress() {
        progress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showLivingData(final LiveClassDetailBean liveClassDetailBean) {
        // Each lesson is upserted on the pool, so its row may not exist yet when showData and
        // updateLivingUI run below. Rows appear later, in queue order.
        for(int i = 0; i < liveClassDetailBean.ClassList.size();i ++){
            final int finalI = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(liveClassDetailBean.ClassList.get(finalI));
                }
            });
        }
        liveFinishi = true;
        waitAndLive.clear();
        waitAndLive.addAll(liveClassDetailBean.ClassList);
        showData();
    }

    @Override
    public void showHuiFangData(final LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
        for(int i = 0; i < luBoAndHuiFangListBean.ClassList.size();i ++){
            final int finalI = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(luBoAndHuiFangListBean.ClassList.get(finalI));
                }
            });
        }
        huiFangFinishi = true;
        // A pull-down ends the refresh indicator and replaces the list, while a load-more ends the
        // footer and appends. For example, with TotalCount "45", load-more stays on at 40 rows and
        // turns off once a page brings datas to 45 or more. A non-numeric TotalCount throws here.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(luBoAndHuiFangListBean.ClassList);
        if (datas.size() >= Integer.parseInt(luBoAndHuiFangListBean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();
        showData();
    }

    /**
     * Waits until both requests since the last refreshAll have answered, so the empty state is
     * chosen from both lists together. If both are empty, the no-lessons screen shows. Otherwise
     * each section is shown or hidden by its own list.
     */
    private void showData(){
        if(liveFinishi && huiFangFinishi){
            if(datas.size()==0 && waitAndLive.size()==0){
                showEmptyDefaultLayout();
            }else{
                hideDefaultLayout();
                if(datas.size()<=0){
                    itemHuifang.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                }else{
                    itemHuifang.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                }
                if(waitAndLive.size()<=0){
                    itemLiving.setVisibility(View.GONE);
                    itemWaitLive.setVisibility(View.GONE);
                }else{
                    // Only the first live entry is checked for Statue "1", so a live entry at any
                    // later index never brings up the live card.
                    if("1".equals(waitAndLive.get(0).Statue)){
                        itemLiving.setVisibility(View.VISIBLE);
                        item= waitAndLive.get(0);
                        tvClassName.setText(item.ClassName);
                        tvZhiboZhuangtai.setText(item.StatueText);
                        updateLivingUI();
                        showTeacher(item.TeacherImg,civTeacher);

                        // The cast requires ivRightGif's background in the layout to be an
                        // AnimationDrawable.
                        AnimationDrawable animationRightDrawable = (AnimationDrawable) ivRightGif.getBackground();
                        animationRightDrawable.start();
                    }else{
                        itemLiving.setVisibility(View.GONE);
                    }
                    // The upcoming card depends only on Statue "0" entries, so it can show next to
                    // the live card.
                    if(queryWaitLive()){
                        itemWaitLive.setVisibility(View.VISIBLE);
                    }else{
                        itemWaitLive.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds waitLiveList on every call, and returns true when at least one entry was
     * added.
     */
    private boolean queryWaitLive(){
        boolean isHasWait = false;
        waitLiveList.clear();
        for(int i = 0 ; i < waitAndLive.size(); i++){

            if("0".equals(waitAndLive.get(i).getStatue())){
                waitLiveList.add(waitAndLive.get(i));
                isHasWait = true;
            }
        }
        return isHasWait;
    }

    /**
     * Builds a row for one live entry and runs on the pool thread. The download and play URLs are
     * written as empty strings, and the handout URL comes from the entry.
     */
    public void insertCourse(LiveClassDetailBean.ClassList data) {
        TgCourseData newData = new TgCourseData();
        newData.serverId = Integer.parseInt(data.getClassId());
        newData.examId = Integer.parseInt(TGConfig.getExamID());
        newData.classId = Integer.parseInt(classId);
        newData.name = data.getClassName();
        newData.teacherName = data.getTeacherName();
        newData.downloadUrl= "";
        newData.playUrl = "";
        newData.user = TGConfig.getUserTableId();
        newData.downloadPdfUrl = data.getJiangYiUrl();
        Log.e("MMJ","living pdf url is:"+data.getJiangYiUrl());
        // A row counts as existing when serverId, exam id and class id all match. A match is
        // updated with these fields, and anything else is inserted as a new row.
        if (!TgDataApi.isCourseExist(context, newData.serverId, newData.examId, newData.classId)) {
            newData.insert(context);
        }else{
            newData.update(context);
        }
    }

    /**
     * Same as the live overload, but it also stores TSTopUrl, which downloadVideo needs to be
     * non-empty.
     */
    public void insertCourse(LuBoAndHuiFangListBean.ClassList data) {
        TgCourseData newData = new TgCourseData();
        newData.serverId = Integer.parseInt(data.getClassId());
        newData.examId = Integer.parseInt(TGConfig.getExamID());
        newData.classId = Integer.parseInt(classId);
        newData.name = data.getClassName();
        newData.teacherName = data.getTeacherName();
        newData.downloadUrl= "";
        newData.playUrl = "";
        newData.tsTopUrl = data.getTSTopUrl();
        newData.user = TGConfig.getUserTableId();
        newData.downloadPdfUrl = data.getJiangYiUrl();
        Log.e("MMJ","living pdf url is:"+data.getJiangYiUrl());
        if (!TgDataApi.isCourseExist(context, newData.serverId, newData.examId, newData.classId)) {
            newData.insert(context);
        }else{
            newData.update(context);
        }
    }

    @Override
    public void exitLogin(String mg) {
        TGConfig.exitToLogin(context, mg, 1);
        // While TGConfig still reports a login, a dialog asks the user to log in. Cancel closes
        // this screen and OK opens login. Otherwise the logged-out empty screen appears.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(mg)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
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
                    })
                    .creatDialog()
                    .show();
        } else {
            showExitLoginDefaultLayout();
        }
        TGConfig.exitToLogin(context, mg, 1);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();

    }

    /**
     * The view's tag holds the URL of the last image that loaded into it. The placeholder is set
     * only when the URL changes, so reloading the same teacher keeps the current picture. Glide
     * loads at 30dp square, and the tag is updated only when the load succeeds.
     */
    private void showTeacher(final String imgUrl, final CircleImageView imageView) {
        final String tag = (String) imageView.getTag();
        if (!TextUtils.equals(imgUrl, tag)) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }

        Glide.with(context).load(TGConsts.Imgs_URL + imgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.defaul_teacher)
                .error(R.drawable.defaul_teacher))
                .into(new SimpleTarget<Drawable>(DensityUtil.dip2px(context,
                        30F), DensityUtil.dip2px(context, 30F)) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        imageView.setTag(imgUrl);
                    }
                });
    }


    /**
     * Used by pull-to-refresh and load-more. It requests replay data only and leaves both flags
     * and waitAndLive unchanged, so showData redraws with the last live response.
     */
    protected void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getHuiFangData(String.valueOf(pageIndex), classId, "3");
        }
    }

    /**
     * Clears both flags before sending both requests, so showData waits for the two new answers.
     * Live data is always requested as page "1".
     */
    private void refreshAll() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            huiFangFinishi = false;
            liveFinishi = false;
            presenter.getHuiFangData(String.valueOf(pageIndex), classId, "3");
            presenter.getLivingData("1", classId, "2");
        }
    }

    /**
     * Pull-down restarts at page 1, and load-more asks for the next page. direct tells
     * showHuiFangData whether to replace the list or append to it.
     */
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
            pageIndex++;
            refreshData();
        }
    };

    private void showDefaultLayout() {
        // No-network screen: every content section is hidden, and the button retries through state
        // 0.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        itemWaitLive.setVisibility(View.GONE);
        itemLiving.setVisibility(View.GONE);
        itemHuifang.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmptyDefaultLayout() {
        // No-lessons screen. The message and button are hidden, which fits state 1 doing nothing
        // on click.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        itemWaitLive.setVisibility(View.GONE);
        itemLiving.setVisibility(View.GONE);
        itemHuifang.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_lesson_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    private void showExitLoginDefaultLayout() {
        // Logged-out screen, whose button opens login through state 2.
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        itemWaitLive.setVisibility(View.GONE);
        itemLiving.setVisibility(View.GONE);
        itemHuifang.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }


    private void hideDefaultLayout() {
        // Hides only the empty-state view. The content sections become visible again only through
        // showData.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * Each matching broadcast redraws every list row and the live card from the stored rows.
     */
    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && ("com.pelvevo.service.downloadstatus".equals(intent.getAction()))) {
                String videoId  =intent.getStringExtra("videoId");
                long downSize = intent.getLongExtra("downsize", -1);
                long totalSize = intent.getLongExtra("totalsize", -1);
                DebugUtil.i("下载状态监听",intent.getLongExtra("downsize", -1)+"");
                adapter.notifyDataSetChanged();
                updateLivingUI();
            }
        }
    }


}
