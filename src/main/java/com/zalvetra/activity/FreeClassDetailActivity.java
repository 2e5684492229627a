/*
 * Plays a free class's lessons: it reads the saved resume point for the class from the local
 * "dianbo" table, asks the presenter for the lesson list and an advertisement, and shows the
 * lessons in a list. The selected lesson plays from a downloaded m3u8 file when one exists,
 * otherwise from a remote stream. Playback progress is written to the "dianbo" and "playtime"
 * tables when the screen pauses and when lessons are switched or finish, and an upload service is
 * then started. Two download services are bound in onCreate, and their binders serve the video and
 * handout download actions. A broadcast receiver, registered in onResume and removed in onStop,
 * refreshes the list and the handout button as downloads progress.
 */
package com.zalvetra.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.adapter.FreeClassDetailAdapter;
import com.zalvetra.application.TGApplication;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.Advertisement;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.contract.TGDianBoDetailContract;
import com.zalvetra.customView.ActivitiesPopupWindow;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.FeedBackPopupWindow;
import com.zalvetra.customView.FeedBackResultPopupWindow;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.http.TGConsts;
import com.zalvetra.media.view.VideoPlayView;
import com.zalvetra.presenter.TGDianBoDetailPresenter;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.PostPlayRecordService;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.UMShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the presenter's view callbacks; the presenter created in initView calls
 * showDianBoDetailtData, showAdvertisement, showProgress and the others back on this instance.
 */
public class FreeClassDetailActivity extends BaseActivity implements TGDianBoDetailContract.IDianBoDetailView {
    private Context context;
    private TGCustomProgress progress;
    private TGDianBoDetailPresenter presenter;
    private ArrayList<FreeClassDetailBean.LessonList> datas;
    private FreeClassDetailAdapter adapter;
    private TgDataChangeBroadCastReceiver mReceiver;
    private ActivitiesPopupWindow activitiesPopupWindow;

    /**
     * Index of the lesson now playing, or -1 while nothing has been played; onPause saves progress
     * only once it is no longer -1.
     */
    private int playIndax = -1;
    private String classId;
    private String className;
    /**
     * Starts as the lesson stored for this class by initData and is then replaced by each
     * playVedio call; showDianBoDetailtData uses it to pick the lesson to resume.
     */
    private String lessonId;
    private SQLiteDatabase db;
    private String teacherName;//老师名称

    /**
     * Start offset handed to play() and seekTo(); it is set from the player position times the
     * speed factor, and reset to 0 before a lesson should start from the beginning.
     */
    private int playTime;//播放时间
    private int totalTime;//总时长
    private PopupWindow exitPopupWindow;

    /**
     * Used only for the insertCourse tasks queued by showDianBoDetailtData, and shut down in
     * onDestroy.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(5);

    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.btn_handouts_download)
    TextView btn_handouts_download;
    @BindView(R.id.list_view_vedio)
    ListView listViewVedio;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    /**
     * Address passed to the player on the next play() call; the four quality paths below are
     * filled only when streaming over the network.
     */
    private String url = "";
    private String highPath = "";
    private String midPath = "";
    private String onePointHalfPath = "";
    private String twoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*remove notification bar*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_class_detail);
        ButterKnife.bind(this);
        context = this;
        // initData must run first because initView gives classId to the presenter, and playback
        // resume depends on lessonId and playTime read here; the service binding completes
        // asynchronously after onCreate returns.
        initData();
        initView();
        initPlayer();
        bindDownloadService();
    }

    private void initData() {
        classId = getIntent().getStringExtra("PARAS_ClassId");
        className = getIntent().getStringExtra("PARAS_ClassName");
        db = new TgOpenHelper(context).getWritableDatabase();
        // A resume point is taken only when exactly one row matches the class; with zero or
        // several rows, lessonId stays null and playTime stays 0, so no lesson auto-resumes.
        Cursor query = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        if (query.getCount() == 1) {
            query.moveToFirst();
            lessonId = query.getString(query.getColumnIndex("lesson_id"));
            playTime = query.getInt(query.getColumnIndex("play_time"));
        }
        query.close();
    }

    private void initView() {
        datas = new ArrayList<>();
        adapter = new FreeClassDetailAdapter(datas, context);
        adapter.setOnDownloadClickListener(new FreeClassDetailAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                // The lesson's server id, parsed to int, is what downloadVideo receives as its
                // argument; a non-numeric id throws NumberFormatException.
                downloadVideo(Integer.parseInt(datas.get(position).LessonId));
            }
        });
        listViewVedio.setAdapter(adapter);
        listViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the row that is already playing does nothing. Otherwise the current
                // lesson's position is saved, scaled by the speed factor (60000 at 1.5x gives
                // 90000), and playTime is cleared so the new lesson starts at 0.
                if (playIndax != position) {
                    double playBeishu = videoItemView.getPlayBeishu();
                    playTime = (int) (videoItemView.getCurrentPosition() * playBeishu);
                    saveToNative(lessonId, playTime, videoItemView.getDuration());
                    playTime = 0;
                    videoItemView.pause();
                    playVedio(position);
                }
            }
        });
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // A finished lesson is recorded as fully watched, with its duration stored as the
                // play time. The list then advances and wraps: with 5 lessons, index 4 goes to 0
                // and index 2 goes to 3.
                saveToNative(lessonId, videoItemView.getDuration(), videoItemView.getDuration());
                playTime = 0;
                if (playIndax == datas.size() - 1) {
                    playVedio(0);
                } else {
                    playVedio(playIndax + 1);
                }
            }
        });

        videoItemView.setShareOnClickListener(new VideoPlayView.ShareOnClickListener() {
            @Override
            public void onShare() {
                // -1 tells toShare that no lesson should be started when the share result arrives.
                toShare(-1);
            }
        });

        progress = new TGCustomProgress(context);

        presenter = new TGDianBoDetailPresenter(this, classId, TGConfig.getUserTableId(), TGConfig.getUserAuthKey());
        presenter.getDianBoDetailtData();
        presenter.getAdvertisement();
    }

    private void toShare(final int position) {
        // Shares the class page. On success, the class row in "dianbo" is marked as shared
        // (updated if it exists, or inserted with only class_id and is_share), and the lesson at
        // position is started from 0 unless position is -1.
        new UMShare(this).share("https://m.edu-portal.example/pages/freeplaying.html?id=" + classId, "全套精品课程免费学", "我正在示例学堂免费学习，快来和我一起上岸吧！", new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                DebugUtil.i(TAG, "share onStart" + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                DebugUtil.i(TAG, "onResult" + share_media);

                Toast.makeText(context, "分享成功了", Toast.LENGTH_SHORT).show();
                if (!TextUtils.isEmpty(classId)) {
                    Cursor query = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
                    if (query != null && query.getCount() != 0) {
                        ContentValues values = new ContentValues();
                        values.put("class_id", classId);
                        values.put("is_share", 1);
                        long update = db.update("dianbo", values, "class_id = ?", new String[]{classId});
                        DebugUtil.i(TAG, "更新是否分享过结果 是" + update);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("class_id", classId);
                        values.put("is_share", 1);
                        long insert = db.insert("dianbo", null, values);
                        DebugUtil.i(TAG, "插入是否分享过结果 是" + insert);
                    }
                    query.close();
                }

                if (position != -1) {
                    playTime = 0;
                    playVedio(position);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                DebugUtil.i(TAG, "share onError" + share_media + throwable.toString());
                // The missing-app toast is shown only when the share target's app is not
                // installed; other errors only log.
                if (!UMShareAPI.get(context).isInstall((Activity) context, share_media)) {//是否安装应用
                    Toast.makeText(context, "您还没有安装此应用", Toast.LENGTH_SHORT).show();
                }

                if (position != -1) {
                    // On error or cancel with a real position, the selection is moved to row 0 and
                    // playIndax is set to 0, but no lesson is started.
                    playIndax = 0;
                    adapter.setSelectedItem(playIndax);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
                if (position != -1) {
                    playIndax = 0;
                    adapter.setSelectedItem(playIndax);
                }
            }
        });
    }

    /**
     * Sets a player height of 202dp converted to pixels, then passes that measured height to
     * setPlayerWH with a width argument of 0.
     */
    private void initPlayer() {
        //设置videoView的高度
        videoItemView.setMeasuredHeight(DensityUtil.dip2px(context, 202));
        //设置画面填充比例
        videoItemView.setScaleType("fitXY");
        //设置videoView的宽高大小
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
    }

    /**
     * The argument is a lesson server id, used as the course-table key. The call silently does
     * nothing until the download service has connected (binder null), when the lesson has no course
     * row yet, or when it has no TS url.
     */
    private void downloadVideo(int position) {
        // A missing storage path is reported before any lookup or service call is made.
        if (TGCommonUtils.getCurrSelectPath() == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        final TgCourseData mVideo = TgDataApi.getCursorData(context, position);
        if (binder != null && mVideo != null) {
            if (TGCommonUtils.isUrlEmpty(mVideo.tsTopUrl)) {
                return;
            } else {

                // Status 1 or 3 pauses the download and status 2 or 0 starts it; any other status
                // value makes no binder call.
                if (mVideo.downloadStatus == 1 || mVideo.downloadStatus == 3) {
                    binder.pause(position);
                } else if (mVideo.downloadStatus == 2 || mVideo.downloadStatus == 0) {
                    binder.download(position);
                }
            }

        }

    }

    private void downloadPDF() {
        // Without a login, the user is sent to the login screen with goToPageType 0 and nothing is
        // downloaded.
        if (!TGConfig.getIsLogin()) {
            Intent intentLogin = new Intent(context, LoginActivity.class);
            intentLogin.putExtra("goToPageType", 0);
            startActivity(intentLogin);
            return;
        }

        if (TGCommonUtils.getCurrSelectPath() == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // The single handout is kept as a course row with serverId 0, with examId and classId left
        // at their defaults; it is inserted the first time and updated afterwards, so the PDF url
        // is refreshed on every tap.
        TgCourseData mVideo = new TgCourseData();
        mVideo.serverId = 0;
        mVideo.downloadPdfUrl = TGConsts.server("https://handouts-bucket.example/handouts/高分上岸秘籍.pdf");
        if (!TgDataApi.isCourseExist(context, mVideo.serverId, mVideo.examId, mVideo.classId)) {
            mVideo.insert(context);
        } else {
            mVideo.update(context);
        }

        // Reads back row 0 to get its current PDF status. If the PDF service has not connected
        // yet, the tap does nothing.
        final TgCourseData data = TgDataApi.getCursorData(context, 0);
        if (pdfBinder != null) {
            if (TGCommonUtils.isUrlEmpty(data.downloadPdfUrl)) {
                return;
            } else {

                // Status 4 opens the handout cache screen; any other status asks the PDF service
                // to download row 0.
                if (data.downloadPdfStatus == 4) {
                    Intent intent = new Intent(context, HandoutCacheActivity.class);
                    startActivity(intent);
                } else {
                    pdfBinder.downloadPDF(0);
                }
            }

        }
    }

    private void playVedio(int indax) {
        videoItemView.hideNoReady();
        if (ivPlay.getVisibility() == View.VISIBLE) {
            ivPlay.setVisibility(View.GONE);
        }

        // Selection, playIndax and lessonId are updated before the lookup, so onPause and
        // saveToNative later refer to this lesson.
        adapter.setSelectedItem(indax);
        playIndax = indax;
        lessonId = datas.get(indax).LessonId;

        // The course row is looked up by the lesson's numeric server id, the same key that
        // insertCourse writes as serverId.
        final TgCourseData cursorData = TgDataApi.getCursorData(context, Integer.parseInt(lessonId));
        String localPath = cursorData.localPath;

        // When the row has no local path yet, a directory is created and "<dir>/output.m3u8" is
        // stored as its path, so the path exists before any download writes there.
        if (localPath.equals("")) {//本地路径为空时提前生成备用
            File f = TGCommonUtils.createTsVideoDir(context, cursorData.localPath, String.valueOf(cursorData.serverId));
            TgDataApi.updateCursorLocalPath(context, cursorData.serverId, f.getAbsolutePath() + "/output.m3u8");
            localPath = f.getAbsolutePath() + "/output.m3u8";
        }

        // The local file plays only when the row's status is 4 and the file is actually present.
        // Otherwise the stream is TGApplication.aliCdn + TSTopUrl + "/low.m3u8", and the four
        // alternate quality paths are registered for switching.
        if (cursorData.downloadStatus == 4 && TGCommonUtils.isFileExist(localPath)) {
            //播放本地
            url = localPath;
            videoItemView.setIsLocal(true);
        } else {
            //播放网络
            url = TGApplication.aliCdn + datas.get(indax).TSTopUrl + "/low.m3u8";
            highPath = TGApplication.aliCdn + datas.get(indax).HighPath;
            midPath = TGApplication.aliCdn + datas.get(indax).MidPath;
            onePointHalfPath = TGApplication.aliCdn + datas.get(indax).OnePointHalfPath;
            twoPath = TGApplication.aliCdn + datas.get(indax).TwoPath;
            videoItemView.setIsLocal(false);
            videoItemView.setPlayTypeUrl(highPath, midPath, onePointHalfPath, twoPath);
        }
        // Playback starts at playTime, so callers that want a fresh start set it to 0 first, while
        // resume paths leave the stored value in place.
        videoItemView.setTitle(datas.get(indax).LessonName).play(url, playTime);
    }

    @OnClick({R.id.iv_play, R.id.btn_feedback, R.id.btn_refer, R.id.btn_video_download, R.id.btn_handouts_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // With no lessons, the dialog's OK button closes the screen; this unbraced if
                // governs the whole builder chain down to show().
                if (datas == null || datas.size() == 0)
                    new CustomDialog.Builder(context, 1)
                            .setBody("暂无相关课程")
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .creatDialog()
                            .show();
                else {
                    playVedio(0);
                }
                break;
            case R.id.btn_video_download:
                // Shows the download-mode bar; the list rows then take download taps through the
                // adapter's listener.
                showDownloadButton();
                break;
            case R.id.btn_handouts_download:
                downloadPDF();

                break;
            case R.id.btn_feedback:
                toFeedBack();
                break;
            case R.id.btn_refer:
                toConsult();
                break;
        }
    }

    private void toFeedBack() {
        FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(context, FeedBackPopupWindow.FeedBackTapy.FreeClass);
        feedBackPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
            @Override
            public void onCommit(int type, int count, String feedBackTxt) {
                // The feedback is sent and the result popup is shown right away, without waiting
                // for the server; the BaseResult callback below has an empty body.
                presenter.sendFeedBack(classId, type, feedBackTxt);
                showFeedBackResult();
            }

            @Override
            public void onClose() {
            }
        });
        feedBackPopupWindow.show();
    }

    private void showFeedBackResult() {
        FeedBackResultPopupWindow feedBackResultPopupWindow = new FeedBackResultPopupWindow(context);
        feedBackResultPopupWindow.show();
    }

    @Override
    public void showFeedBackResult(BaseResult baseResult) {
    }

    private void toConsult() {
        // The consult button passes a fixed group id key to toLeyu.
        toLeyu("LEYU_GROUP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; registerBroadcastReceiver removes any earlier receiver
        // first, so only one stays registered.
        registerBroadcastReceiver();
        if (videoItemView != null) {
            // Restores the position captured by the last onPause.
            videoItemView.seekTo(playTime, true);
        }
        videoItemView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView == null) {
            return;
        }
        // Pausing first keeps the position stable while it is read; it is scaled by the speed
        // factor in the same way as in the item-click handler.
        videoItemView.pause();
        double playBeishu = videoItemView.getPlayBeishu();
        //获取当前播放时长
        playTime = (int) (videoItemView.getCurrentPosition() * playBeishu);
        totalTime = videoItemView.getDuration();

        DebugUtil.i(TAG, "当前直播时间2 : " + playTime + "总时长" + totalTime);
        // Progress is stored only after some lesson has played and both ids are known. The
        // class-level row is written first, then the per-lesson row, and the upload service is
        // then started to send the records.
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonId) && playIndax != -1) {
            upDataLocalPalyTime();
            saveToNative(lessonId, playTime, totalTime);
            startService(new Intent(FreeClassDetailActivity.this, PostPlayRecordService.class));
        }
    }

    /**
     * Upserts the class's resume row keyed by class_id; initData reads its lesson_id and play_time
     * back on the next visit.
     */
    private void upDataLocalPalyTime() {
        //在表中先查一下数据是否存在，存在进行更新，不存在进行插入
        Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        if (cursor != null && cursor.getCount() != 0) {
            //有数据
            ContentValues values = new ContentValues();
            values.put("class_id", classId);
            values.put("lesson_id", lessonId);
            values.put("total_time", totalTime);
            values.put("play_time", playTime);
            // Stored one-based, so playIndax 2 is saved as 3.
            values.put("play_position", playIndax + 1);
            long update = db.update("dianbo", values, "class_id = ?", new String[]{classId});
            DebugUtil.i(TAG, "更新结果" + update + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
        } else {
            //没数据
            ContentValues values = new ContentValues();
            values.put("class_id", classId);
            values.put("lesson_id", lessonId);
            values.put("total_time", totalTime);
            values.put("play_time", playTime);
            values.put("play_position", playIndax + 1);
            long insert = db.insert("dianbo", null, values);
            DebugUtil.i(TAG, "插入结果" + insert + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
        }
        cursor.close();
    }

    /**
     * Upserts one "playtime" row per lesson keyed by video_id, with the current time in
     * milliseconds as record_time and a fixed video_type of 2; an empty or null id writes nothing.
     */
    private void saveToNative(String videoId, int currentPlayTime, int totalTime) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        long recordTime = System.currentTimeMillis();
        Cursor query = db.query("playtime", null, "video_id=?", new String[]{videoId}, null, null, null);
        if (query != null && query.getCount() != 0) {
            //更新
            ContentValues values = new ContentValues();
            values.put("video_id", videoId);
            values.put("play_time", currentPlayTime);
            values.put("total_time", totalTime);
            values.put("record_time", recordTime);
            values.put("video_type", 2);
            long update = db.update("playtime", values, "video_id = ?", new String[]{videoId});
            DebugUtil.i(TAG, "更新结果" + update);
        } else {
            ContentValues values = new ContentValues();
            values.put("video_id", videoId);
            values.put("play_time", currentPlayTime);
            values.put("total_time", totalTime);
            values.put("record_time", recordTime);
            values.put("video_type", 2);
            long insert = db.insert("playtime", null, values);
            DebugUtil.i(TAG, "插入播放时长结果" + insert);
        }
        query.close();
    }

    //显示下载界面
    private void showDownloadButton() {
        if (!TGConfig.getIsLogin()) {
            Intent intentLogin = new Intent(context, LoginActivity.class);
            intentLogin.putExtra("goToPageType", 0);
            startActivity(intentLogin);
            return;
        }
        exitPopupWindow = new PopupWindow();
        exitPopupWindow.setAnimationStyle(R.style.anim_bottom_popup_window);
        exitPopupWindow.setHeight(DensityUtil.dip2px(context, 49));
        exitPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        exitPopupWindow.setBackgroundDrawable(new ColorDrawable());

        TextView tvExit = new TextView(context);
        tvExit.setText("退出");
        tvExit.setTextSize(15);
        tvExit.setTextColor(getResources().getColor(R.color.color_white));
        tvExit.setGravity(Gravity.CENTER);
        tvExit.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        tvExit.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        tvExit.setBackgroundColor(0xff323232);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPopupWindow.dismiss();
                adapter.setDownload(false);
            }
        });

        exitPopupWindow.setContentView(tvExit);
        exitPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        adapter.setDownload(true);
    }

    @Override
    protected void onStop() {
        // The receiver is removed while the screen is not visible and added again in onResume.
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        videoItemView.stopPlayVideo();
        videoItemView.onDestroy();
        // shutdown stops new insertCourse tasks from being accepted but lets already queued ones
        // finish.
        pool.shutdown();
        if (db != null) {
            db.close();
            db = null;
        }
        if (activitiesPopupWindow != null && activitiesPopupWindow.isShowing()) {
            activitiesPopupWindow.dismiss();
            activitiesPopupWindow = null;
        }
        // Unbinding goes through the application context because bindDownloadService bound through
        // that same context.
        context.getApplicationContext().unbindService(serviceConnection);
        context.getApplicationContext().unbindService(pdfServiceConnection);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share API so that the share callbacks in toShare get called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
        if (activitiesPopupWindow != null) {
            activitiesPopupWindow.update(newConfig);
        }
        // On a configuration change, an open download bar is closed and the adapter leaves
        // download mode, so the list and the bar stay consistent.
        if (exitPopupWindow != null && exitPopupWindow.isShowing()) {
            adapter.setDownload(false);
            exitPopupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles Back first, and the activity's default Back runs only when the player
        // returns false.
        if (videoItemView != null && videoItemView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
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
    public void showDianBoDetailtData(final FreeClassDetailBean freeClassDetailBean) {
        teacherName = freeClassDetailBean.ClassTeacher;
        tvTeachers.setText("主讲老师：" + freeClassDetailBean.ClassTeacher);
        tvName.setText(freeClassDetailBean.ClassName);

        // The list is filled in place because the adapter holds this same datas instance.
        datas.clear();
        datas.addAll(freeClassDetailBean.LessonList);
        adapter.notifyDataSetChanged();
        // Resumes the lesson whose id matches the stored lessonId, starting at the playTime read
        // by initData. With no match, nothing plays until iv_play is tapped; with duplicate ids,
        // each match is played in turn and the last one stays selected.
        for (int i = 0; i < freeClassDetailBean.LessonList.size(); i++) {
            if (TextUtils.equals(freeClassDetailBean.LessonList.get(i).LessonId, lessonId)) {
                playVedio(i);
                adapter.setSelectedItem(i);
            }
        }

        //遍历数据、数据库中插入数据
        for (int i = 0; i < freeClassDetailBean.LessonList.size(); i++) {
            final int index = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(freeClassDetailBean.LessonList.get(index));
                }
            });
        }
    }

    @Override
    public void showInfo(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(context, msg, 1);
    }

    @Override
    public void showAdvertisement(Advertisement advertisement) {
        // The popup is shown only when the message code is success, info is present and its switch
        // is 1; it is anchored on the player view.
        if (!TextUtils.equals(advertisement.getMsgCode(), Constants.MESSAGE_SUCCESS)) {

            return;
        }

        if (advertisement.getInfo() == null) {

            return;
        }

        if (advertisement.getInfo().getSwitch() == 1) {
            activitiesPopupWindow = new ActivitiesPopupWindow(context, advertisement);
            activitiesPopupWindow.show(videoItemView);
        }
    }

    /**
     * Builds a course row from one lesson with blank download and play urls. It upserts by
     * serverId, examId and classId, and the lesson id, the configured exam id and classId must be
     * numeric strings for parseInt.
     */
    public void insertCourse(FreeClassDetailBean.LessonList lesson) {

        TgCourseData mVideo = new TgCourseData();
        mVideo.serverId = Integer.parseInt(lesson.LessonId);
        mVideo.examId = Integer.parseInt(TGConfig.getExamID());
        mVideo.classId = Integer.parseInt(classId);
        mVideo.name = lesson.LessonName;
        mVideo.teacherName = lesson.LessonTeacher;
        mVideo.downloadUrl = "";
        mVideo.playUrl = "";
        mVideo.tsTopUrl = lesson.TSTopUrl;
        mVideo.user = TGConfig.getUserTableId();
        if (!TgDataApi.isCourseExist(context, mVideo.serverId, mVideo.examId, mVideo.classId)) {
            mVideo.insert(context);
            DebugUtil.d("111", "serverId is :" + mVideo.serverId + "Course not Exist");
        } else {
            mVideo.update(context);
            DebugUtil.d("111", "serverId is :" + mVideo.serverId + "Course Exist do update");
        }
    }

    //video download service
    private TGDownloadService.DownloadBinder binder;
    /**
     * binder stays null until the service connects, and until then downloadVideo makes no service
     * call.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i(TAG, name + "service disconnected");

        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // The cast assumes the bound service returns its DownloadBinder.
            binder = (TGDownloadService.DownloadBinder) service;
            DebugUtil.i(TAG, name + "service connected");

        }
    };

    //video pdf download service
    private TGPDFDownloadService.DownloadBinder pdfBinder;
    /**
     * Same pattern for the PDF service; downloadPDF checks pdfBinder for null before using it.
     */
    private ServiceConnection pdfServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i(TAG, name + "service disconnected");

        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            pdfBinder = (TGPDFDownloadService.DownloadBinder) service;
            DebugUtil.i(TAG, name + "service connected");

        }
    };


    /**
     * Both services are bound with BIND_AUTO_CREATE, so they are created if not yet running; the
     * two bind results are only logged.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, TGDownloadService.class);
        boolean b = getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); //bind download service
        Intent pdfIntent = new Intent(context, TGPDFDownloadService.class);
        boolean b2 = getApplicationContext().bindService(pdfIntent, pdfServiceConnection, Context.BIND_AUTO_CREATE); //bind pdf download service
        DebugUtil.i(TAG, b + "....." + b2);
    }

    private final String TAG = "FreeClassDetailActivity";

    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {

            if (intent == null) {
                return;
            }

            // The size extras are read only for logging; every status broadcast refreshes the
            // whole list from the adapter's data.
            if ("com.pelvevo.service.downloadstatus".equals(intent.getAction())) {
                DebugUtil.i(TAG, "下载状态监听" + intent.getLongExtra("downsize", -1));
                String ve_serverId = intent.getStringExtra("videoId");
                long downsize = intent.getLongExtra("downsize", -1);
                long totalSize = intent.getLongExtra("totalsize", -1);


                adapter.notifyDataSetChanged();
            }

            if ("com.pelvevo.service.pdfdownloadstatus".equals(intent.getAction())) {
                updataPdfUI();
            }

        }
    }

    private void registerBroadcastReceiver() {
        // Removing any earlier receiver first means repeated calls leave exactly one receiver
        // registered.
        unregisterBroadcastReceiver();
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelvevo.service.downloadstatus");
        filter.addAction("com.pelvevo.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void updataPdfUI(){
        // Reflects the handout's row 0 status on the button: status 1 disables it with the accent
        // color and the downloading label, any other status re-enables it. Status 4 also shows a
        // dialog that opens the handout cache screen, once for each broadcast received in that
        // state.
        final TgCourseData data = TgDataApi.getCursorData(context, 0);
        if(data == null){
            return;
        }
        if (data.downloadPdfStatus == 1) {
            btn_handouts_download.setEnabled(false);
            btn_handouts_download.setTextColor(getResources().getColor(R.color.color_f05b48));
            btn_handouts_download.setText("正在下载");
        } else {
            btn_handouts_download.setEnabled(true);
            btn_handouts_download.setTextColor(getResources().getColor(R.color.color_666666));
            btn_handouts_download.setText("配套讲义");
        }

        if (data.downloadPdfStatus == 4) {
            btn_handouts_download.setText("配套讲义");
            new CustomDialog.Builder(context, 2)
                    .setBody("下载成功\n\n请到我的-讲义缓存中查看")
                    .setOKText("查看")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, HandoutCacheActivity.class);
                            startActivity(intent);
                        }
                    })
                    .creatDialog()
                    .show();
        }
    }

}
