/*
 * Shows one class's lessons and plays the chosen lesson in an embedded video player, saving where
 * the viewer stopped. onCreate runs initData, then initView, then initPlayer. initData restores
 * the last lesson and position for the class from a local SQLite table. initView asks the
 * presenter for the lesson list, and showDianBoDetailtData fills the list, settles the paid state
 * and resumes the restored lesson. playVedio is the single entry point for starting playback,
 * reached from the list, the play button, auto-advance and restore. onPause writes the current
 * lesson and position back to the table.
 */
package com.zalvetra.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.adapter.DianBoDetailAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.Advertisement;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.contract.TGDianBoDetailContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.media.view.VideoPlayView;
import com.zalvetra.presenter.TGDianBoDetailPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

public class DianBoDetailActivity extends BaseActivity implements TGDianBoDetailContract.IDianBoDetailView {

    @BindView(R.id.iv_back_btn)
    ImageView iv_back_btn;
    @BindView(R.id.iv_video_default)
    ImageView ivVideoDefault;
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.list_view_vedio)
    ListView listViewVedio;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Low-quality stream address of the current lesson, built in playVedio as the server prefix
     * plus TSTopUrl plus "/low.m3u8".
     */
    private String url ="";
    /**
     * The four alternative quality addresses, rebuilt on every play and handed to the player with
     * setPlayTypeUrl.
     */
    private String highPath = "";
    private String midPath = "";
    private String onePointHalfPath = "";
    private String twoPath = "";
    /**
     * Index of the lesson now playing; -1 means nothing has played yet, which stops onPause from
     * saving and tells onComplete where to advance from.
     */
    private int playIndax=-1;
    /**
     * "0" means trial access, where only the first lesson plays; "1" means every lesson plays.
     * showDianBoDetailtData overwrites it from the server and forces "1" for a free class.
     */
    private String isPay = "0";


    //本地记录
    private SQLiteDatabase db;
    private String classId; //大课Id 计算点播位置用
    private String lessonId; //第几讲的Id 计算点播位置用
    private int totalTime;//时长
    /**
     * Start offset passed to play and seekTo; it is restored from the database, reset to 0
     * whenever a different lesson is picked, and recomputed in onPause.
     */
    private int playTime;//播放时长

    private Context context;
    private TGDianBoDetailPresenter presenter;
    private TGCustomProgress progress;
    private DianBoDetailAdapter adapter;
    private ArrayList<FreeClassDetailBean.LessonList> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.activity_dian_bo_detail);
        ButterKnife.bind(this);
        context = this;
        // initData must run before initView: the presenter is built with classId, and lessonId and
        // playTime must be restored before the lesson list arrives and is matched against them.
        initData();
        initView();
        initPlayer();
    }

    private void initView() {
        datas=new ArrayList<>();
        adapter = new DianBoDetailAdapter(datas, context, false);
        listViewVedio.setAdapter(adapter);
        listViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting the offset makes a newly picked lesson start from the beginning
                // instead of at the restored position.
                playTime = 0;
                playVedio(position);
            }
        });
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Auto-advance stops after the last lesson; in trial mode the next index is at
                // least 1, so the purchase dialog appears instead of playback.
                playTime = 0;
                if (playIndax + 1 < datas.size()) {
                    playVedio(playIndax + 1);
                }
            }
        });
        progress=new TGCustomProgress(context);
        presenter=new TGDianBoDetailPresenter(this,classId, TGConfig.getUserTableId(), TGConfig.getUserAuthKey());
        presenter.getDianBoDetailtData();
    }

    @OnClick({R.id.iv_back_btn, R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_btn:
                finish();
                break;
            case R.id.iv_play:
                // The play overlay starts the first lesson; with no lessons, the dialog's OK
                // button also closes the screen.
                if (datas != null && datas.size() != 0) {
                    playVedio(0);
                } else {
                    new CustomDialog.Builder(context, 1).setBody("暂无相关课程").setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).creatDialog().show();
                }
                break;
        }
    }

    private void playVedio(int position) {
        // The overlay, back button and placeholder image are hidden only once, on the first play.
        if (ivPlay.getVisibility() == View.VISIBLE) {
            ivPlay.setVisibility(View.GONE);
            iv_back_btn.setVisibility(View.GONE);
            ivVideoDefault.setVisibility(View.GONE);
        }
        // Index 0 is the only lesson a trial user may play; for any later index, the dialog's
        // buttons only dismiss it, and no state changes.
        if(position>=1 && TextUtils.equals("0",isPay)){
            //视频为试听的时候
            new CustomDialog.Builder(context,2).setBody("观看完整视频请立即购买").setOKText("立即购买").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancleText("取消").creatDialog().show();
        }else{
            playIndax=position;
            adapter.setSelectedItem(position);
            lessonId = datas.get(position).LessonId;
            // Each address is the server prefix joined directly to the path from the lesson entry,
            // so the path must fit that prefix without a separator.
            url =TGConsts.server("http://video-cdn.example/")+datas.get(position).TSTopUrl+"/low.m3u8";
            highPath=TGConsts.server("http://video-cdn.example/")+datas.get(position).HighPath;
            midPath=TGConsts.server("http://video-cdn.example/")+datas.get(position).MidPath;
            onePointHalfPath=TGConsts.server("http://video-cdn.example/")+datas.get(position).OnePointHalfPath;
            twoPath=TGConsts.server("http://video-cdn.example/")+ datas.get(position).TwoPath;
            //前台播放地址，进行播放
            videoItemView.setTitle(datas.get(position).LessonName).
                    play(url, playTime);
            videoItemView.setPlayTypeUrl(highPath,midPath,onePointHalfPath,twoPath);
        }

    }

    private void initData() {
        classId = getIntent().getStringExtra("PARAS_ClassId");
        db = new TgOpenHelper(context).getWritableDatabase();
        //查询点播位置
        Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        // Position is restored only when exactly one row exists for the class; with none or
        // several rows, playback starts fresh and lessonId stays null.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            lessonId= cursor.getString(cursor.getColumnIndex("lesson_id"));
            playTime=cursor.getInt(cursor.getColumnIndex("play_time"));
        }
        cursor.close();
    }

    private void initPlayer() {
        // The player height is fixed at 202 dp, converted to pixels for this screen density.
        videoItemView.setMeasuredHeight(DensityUtil.dip2px(context, 202));
        videoItemView.setScaleType("fitXY");
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //播放器
        if (videoItemView != null) {
            // Seeks to the offset saved in onPause, so playback continues where it stopped after
            // the screen returns.
            videoItemView.seekTo(playTime, true);
        }
        videoItemView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //记录播放时间
        if (videoItemView != null) {
            videoItemView.pause();
            double playBeishu = videoItemView.getPlayBeishu();
            // The position is scaled by the playback speed factor, so 10000 at speed 1.5 is stored
            // as 15000.
            playTime = (int) (videoItemView.getCurrentPosition() * playBeishu);
            totalTime = videoItemView.getDuration();
            DebugUtil.i("activity", "当前直播时间2 : " + playTime + "总时长" + totalTime);
            //数据库记录时间
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonId) && playIndax != -1) {
                Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
                // The table keeps one row per class: the first save inserts, and later saves
                // update that row by class_id.
                if (cursor == null || cursor.getCount() == 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("class_id", classId);
                    cv.put("lesson_id", lessonId);
                    cv.put("total_time", totalTime);
                    cv.put("play_time", playTime);

                    long insert = db.insert("dianbo", null, cv);
                    DebugUtil.i("插入", "结果" + insert + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime );
                }else{
                    ContentValues cv = new ContentValues();
                    cv.put("class_id", classId);
                    cv.put("lesson_id", lessonId);
                    cv.put("total_time", totalTime);
                    cv.put("play_time", playTime);
                    int update = db.update("dianbo", cv, "class_id = ?", new String[]{classId});
                    DebugUtil.i("更新", "结果" + update + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime );
                }
                cursor.close();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The player is stopped and torn down before the database is closed and before the
        // superclass destroy runs.
        videoItemView.stopPlayVideo();//退出前停止播放
        TGConfig.setIsPlayOnline("0");
        videoItemView.onDestroy();
        db.close();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the screen closes only when the player reports it
        // did not consume it.
        if (videoItemView == null || !videoItemView.onBackPressed()) {
            super.onBackPressed();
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
    public void showDianBoDetailtData(FreeClassDetailBean dianBoDetailBean){
        tvTeachers.setText("主讲老师：" + dianBoDetailBean.ClassTeacher);
        tvName.setText(dianBoDetailBean.ClassName);
        isPay=dianBoDetailBean.IsPay;
        datas.clear();
        datas.addAll(dianBoDetailBean.LessonList);
        adapter.notifyDataSetChanged();
        //免费------
        if(Float.parseFloat(dianBoDetailBean.Price)==0){
            isPay="1";
        }
        // The adapter learns whether the class is fully unlocked after isPay is final.
        adapter.setShare(TextUtils.equals("1", isPay));
        // Any lesson whose id matches the restored lessonId is played and highlighted, resuming
        // the last watched lesson at playTime.
        for(int i=0;i<dianBoDetailBean.LessonList.size();i++){
            if(TextUtils.equals(dianBoDetailBean.LessonList.get(i).LessonId,lessonId)){
                playVedio(i);
                adapter.setSelectedItem(i);
            }
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context,info,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String mg) {
        TGConfig.exitToLogin(context,mg,1);
    }

    @Override
    public void showAdvertisement(Advertisement advertisement) {
    }

    @Override
    public void showFeedBackResult(BaseResult baseResult) {
    }
}
