/*
 * Full-screen video player for one lesson. Launch extras supply the address, start position,
 * title, four alternate addresses and the lesson id, and the player view starts playing at once.
 * On pause, the current position and duration go to the play-time cursor, to a per-lesson row in
 * the huifang table, and to a background service. On resume the view seeks back to the last stored
 * position, so leaving and returning continues where playback stopped.
 */
package com.zalvetra.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.media.view.VideoPlayView;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.SavePlayRecordService;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.UMShare;

public class MediaPlayerActivity extends BaseActivity {

    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    private int lessonId;
    private String url = "";
    //不同播放类型的地址
    private String highPath = "";
    private String midPath = "";
    private String onePointHalfPath = "";
    private String twoPath = "";
    private String lessonName;
    private boolean isLocal;
    private int playTime;
    private static String TAG = "MediaPlayerActivity";

    private int videoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        ButterKnife.bind(this);
        //隐藏顶部状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initData must run first, because initPlayer uses the url, title and start position it
        // reads.
        initData();
        initPlayer();
        //无网参数无效化
        if(!TGCommonUtils.isNetworkConnected(this)){
            TGConfig.setPlaytimeValue(false);
        }
    }

    private void initData() {
        url = getIntent().getStringExtra("strVideoPath");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        lessonName = getIntent().getStringExtra("lessonName");
        //记录的播放时间
        playTime = getIntent().getIntExtra("currPosition", 0);
        DebugUtil.i(TAG, "playTime = " + playTime);

        highPath = getIntent().getStringExtra("highPath");
        midPath = getIntent().getStringExtra("midPath");
        onePointHalfPath = getIntent().getStringExtra("onePointHalfPath");
        twoPath = getIntent().getStringExtra("twoPath");
        //用于保存本地的id
        lessonId = getIntent().getIntExtra("lesson_id", 0);
        videoType = getIntent().getIntExtra("paras_videotype", 0);
    }

    private void initPlayer() {
        DebugUtil.i(TAG, "url = " + url + "; isLocal = " + isLocal);
        videoItemView.setFullScreenOnly(true);
        videoItemView.setIsLocal(isLocal);
        videoItemView.setShareOnClickListener(new VideoPlayView.ShareOnClickListener() {
            @Override
            public void onShare() {
                toShare();
            }
        });
        videoItemView
                .setTitle(lessonName)
                .play(url, playTime);
        videoItemView.setPlayTypeUrl(highPath, midPath, onePointHalfPath, twoPath);
        videoItemView.setScaleType("fitXY");
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
        videoItemView.hideNoReady();
    }


    private void toShare() {
        String uri = "https://m.edu-app.example/share/download.html";
        UMShare umShare = new UMShare(this);
        umShare.share(uri, lessonName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null) {
            // playTime was updated by the last onPause, so returning resumes at the saved point.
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

        videoItemView.pause();
        // The view's position is multiplied by its playback factor. For example, a position of
        // 60000 with a factor of 1.5 stores 90000.
        double playBeishu = videoItemView.getPlayBeishu();
        playTime = (int) (videoItemView.getCurrentPosition() * playBeishu);
        int totalTime = videoItemView.getDuration();
        // Nothing is saved when the duration or the position is zero, as when pausing before
        // playback has started.
        if (totalTime > 0 && playTime > 0) {
            DebugUtil.i("activity", "当前直播时间 : " + playTime + "总时长" + totalTime);
            DebugUtil.i(TAG, "lessonId = " + lessonId + " ; playTime = " + playTime + " ; totalTime = " + totalTime);
            //保存播放时间
            TgDataApi.updateCursorPlayTime(this, lessonId, playTime, totalTime);
            // 回放进度（录播列表据此显示观看百分比）：每课一行，没有就插入，有就更新
            ContentValues cv = new ContentValues();
            cv.put("lesson_id", String.valueOf(lessonId));
            cv.put("total_time", totalTime);
            cv.put("play_time", playTime);
            SQLiteDatabase db = new TgOpenHelper(this).getWritableDatabase();
            // update returns the number of rows changed. Zero means this lesson has no row yet, so
            // one is inserted, which keeps one row per lesson. lesson_id is stored as text and
            // matched with the same text.
            if (db.update("huifang", cv, "lesson_id = ?", new String[]{String.valueOf(lessonId)}) == 0) {
                db.insert("huifang", null, cv);
            }
            db.close();
            // The service receives the same lesson id, position, duration and video type that were
            // just stored.
            Intent intent = new Intent(this, SavePlayRecordService.class);
            intent.putExtra("paras_lessonid", String.valueOf(lessonId));
            intent.putExtra("paras_play_time", playTime);
            intent.putExtra("paras_total_time", totalTime);
            intent.putExtra("paras_videotype", videoType);
            startService(intent);
        }
    }

    @Override
    protected void onDestroy() {
        videoItemView.stopPlayVideo();
        videoItemView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onBackPressed() {
        // The player view may consume the back press itself; the activity closes only when it does
        // not.
        if (videoItemView != null && videoItemView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

}
