/*
 * Plays one video full screen from the URLs passed in the Intent and keeps a resume position per
 * lesson in the "huifang" table. initData reads the extras and, when a lesson_id is given, opens
 * the database and loads that lesson's play_time as the start point. initPlayer hands the URL,
 * title and alternative paths to the VideoPlayView. Each onResume seeks to the held position, and
 * each onPause pauses, recomputes the position and writes it back to the row for the lesson. The
 * database handle opened in initData is shared with onPause and closed in onDestroy.
 */
package com.pelvevo.activity;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.R;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.database.TgOpenHelper;
import com.pelvevo.media.view.VideoPlayView;
import com.pelvevo.utils.DebugUtil;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

/**
 * 视频播放界面
 *
 */
public class MediaPlayerActivity  extends BaseActivity{

    //播放地址
    private String url = "";
    /**
     * Alternative stream paths, passed together to the player through setPlayTypeUrl.
     */
    private String highPath = "";
    private String midPath = "";
    private String onePointHalfPath = "";
    private String twoPath = "";

    //回放类名称
    private String lessonName;
    //断点时间
    private int playTime;
    private String lessonId;
    /**
     * Opened only when lesson_id is non-empty, so it stays null for lessons without an id; onPause
     * uses it under the same lessonId check.
     */
    private SQLiteDatabase db;
    private int totalTime;

    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;

    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        ButterKnife.bind(this);
        // Hides the status bar so the player fills the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initData();
        initPlayer();
        // Runs after initPlayer, so playback has already been requested by the time the flag is
        // cleared for an offline device.
        if(!TGCommonUtils.isNetworkConnected(this)){
            TGConfig.setPlaytimeValue(false);
        }
    }

    private void initData() {
        url = getIntent().getStringExtra("strVideoPath");
        lessonName = getIntent().getStringExtra("lessonName");
        playTime = getIntent().getIntExtra("currPosition",0);
        getIntent().getIntExtra("classId",0);
        highPath= getIntent().getStringExtra("highPath");
        midPath = getIntent().getStringExtra("midPath");
        onePointHalfPath = getIntent().getStringExtra("onePointHalfPath");
        twoPath = getIntent().getStringExtra("twoPath");

        // Resets the position, so the currPosition extra read above does not reach the player; the
        // start point comes only from the stored row, or stays 0.
        playTime = 0;
        lessonId = getIntent().getStringExtra("lesson_id");

        if (!TextUtils.isEmpty(lessonId)){
            TgOpenHelper helper = new TgOpenHelper(this);
            db = helper.getWritableDatabase();
            Cursor cursor = db.query("huifang", null, "lesson_id = ?", new String[]{lessonId}, null, null, null);
            // Only an exact single match is used; zero or several rows for the lesson leave
            // playTime at 0.
            if (cursor.getCount() == 1){
                cursor.moveToFirst();
                playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            }
            cursor.close();
        }
    }

    private void initPlayer() {
            videoItemView.setTitle(lessonName).play(url,playTime);
            videoItemView.setPlayTypeUrl(highPath,midPath,onePointHalfPath,twoPath);
            videoItemView.setScaleType("fitXY");
            videoItemView.setPlayerWH(0,videoItemView.getMeasuredHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null){
            // Seeks on every resume: first to the stored position, later to the position saved by
            // the last onPause.
            videoItemView.seekTo(playTime,true);
        }

        videoItemView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView != null){
            videoItemView.pause();
            double playBeishu = videoItemView.getPlayBeishu();
            // Scales the player position by the factor from getPlayBeishu; for example 60000 with
            // a factor of 1.5 stores 90000.
            playTime = (int) (videoItemView.getCurrentPosition() * playBeishu);
            totalTime = videoItemView.getDuration();
            DebugUtil.i("activity","当前直播时间 : " + playTime + "总时长" + totalTime);

            if (!TextUtils.isEmpty(lessonId)){

                // Checks for an existing row so that the lesson gets an insert the first time and
                // an update after that.
                Cursor cursor = db.query("huifang", null, "lesson_id = ?", new String[]{lessonId}, null, null, null);
                if (cursor == null  || cursor.getCount() == 0){
                    ContentValues cv = new ContentValues();
                    cv.put("lesson_id",lessonId);
                    cv.put("total_time",totalTime);
                    cv.put("play_time",playTime);
                    long l = db.insert("huifang", null, cv);
                    DebugUtil.i("插入","结果"+l+"lesson_id = "+lessonId+",play_time = "+playTime);
                }else{
                    ContentValues cv = new ContentValues();
                    cv.put("lesson_id",lessonId);
                    cv.put("total_time",totalTime);
                    cv.put("play_time",playTime);
                    int i1 = db.update("huifang", cv, "lesson_id = ?", new String[]{lessonId});
                    DebugUtil.i("更新","结果"+i1+"lesson_id = "+lessonId+",play_time = "+playTime);
                }
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the view released before the database is closed and
        // super.onDestroy runs.
        videoItemView.stopPlayVideo();
        TGConfig.setIsPlayOnline("0");
        videoItemView.onDestroy();
        if (db != null) {
            db.close();
        }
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
        // The player view handles back first; only when it returns false does the activity finish
        // normally.
        if (videoItemView != null && videoItemView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
