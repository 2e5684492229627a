/*
 * Plays the lessons of one on-demand course and remembers where the viewer stopped. onCreate reads
 * the class id from the intent and any saved lesson and position from the local "dianbo" table. It
 * then asks the presenter for course details; showDianBoDetailtData fills the lesson list, the
 * price and the paid flag, and resumes the saved lesson. playVedio is the single entry for
 * starting a lesson and blocks every lesson after the first while the course is unpaid. onPause
 * writes the current lesson and position back to the table, and onResume seeks to that position.
 */
package com.pelvevo.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.R;
import com.pelvevo.adapter.DianBoDetailAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.DianBoDetailBean;
import com.pelvevo.contract.TGDianBoDetailContract;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.database.TgOpenHelper;
import com.pelvevo.media.view.VideoPlayView;
import com.pelvevo.presenter.TGDianBoDetailPresenter;
import com.pelvevo.utils.DebugUtil;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class DianBoDetailActivity extends BaseActivity implements TGDianBoDetailContract.IDianBoDetailView {
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.iv_video_default)
    ImageView ivVideoDefault;
    @BindView(R.id.list_view_vedio)
    ListView listViewVedio;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.layout_buy)
    RelativeLayout layoutBuy;
    private Context context;
    private String classId;
    private DianBoDetailAdapter adapter;
    /**
     * Opened in initData and closed in onDestroy; onPause reads and writes through it between
     * those two points.
     */
    private SQLiteDatabase db;
    private String url = "";
    private String highPath = "";
    private String midPath = "";
    private String onePointHalfPath = "";
    private String twoPath = "";
    /**
     * Start or resume position handed to the player. It is loaded from the table, set in onPause,
     * and reset to 0 whenever the viewer switches lessons.
     */
    private int playTime;
    private int totalTime;
    private String lessonId;
    /**
     * Index of the lesson now playing; -1 until playVedio accepts a lesson.
     */
    private int playIndax = -1;
    /**
     * "0" blocks every lesson after the first. The server value replaces it, and a zero price
     * forces "1".
     */
    private String isPay = "0";
    private ArrayList<DianBoDetailBean.LessonList> datas;
    private TGDianBoDetailPresenter presenter;
    private TGCustomProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dian_bo_detail);
        ButterKnife.bind(this);
        // Must be set before initData, because TgOpenHelper and the adapter both take this
        // context.
        context = this;
        // initData has to run before initView, because the presenter is built with classId and the
        // saved lessonId must be known before the course data arrives.
        initData();
        initView();
        initPlayer();
    }

    private void initView() {
        datas = new ArrayList<>();
        adapter = new DianBoDetailAdapter(datas, context);
        listViewVedio.setAdapter(adapter);
        listViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A lesson picked by hand starts from the beginning, not at the position restored
                // from the table.
                playTime = 0;
                playVedio(position);
            }
        });
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                playTime = 0;
                // 播放完最后一节课时不再继续
                if (playIndax + 1 < datas.size()) {
                    // Chaining respects the payment gate: on an unpaid course, finishing lesson 0
                    // calls playVedio(1), which shows the purchase dialog.
                    playVedio(playIndax + 1);
                }
            }
        });
        progress = new TGCustomProgress(context);
        // The presenter reports back through showProgress, hideProgress, showDianBoDetailtData,
        // showInfo and exitLogin.
        presenter = new TGDianBoDetailPresenter(this, classId, TGConfig.getUserTableId(), TGConfig.getUserAuthKey());
        presenter.getDianBoDetailtData();
    }

    /**
     * Starts lesson position at playTime unless the payment gate stops it. The overlay image and
     * play button are hidden either way.
     */
    private void playVedio(int position) {
        if (ivPlay.getVisibility() == View.VISIBLE) {
            ivPlay.setVisibility(View.GONE);
            ivVideoDefault.setVisibility(View.GONE);
        }
        // Example: with isPay "0", position 0 plays and position 2 opens the dialog. playIndax,
        // lessonId and the player keep their earlier state.
        if (position >= 1 && TextUtils.equals("0", isPay)) {
            //视频没有付款 并且点击的是课程表的第二个以后的视频
            new CustomDialog.Builder(context, 2)
                    .setBody("观看完整视频请立即购买")
                    .setOKText("立即购买")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The buy button only closes the dialog.
                            dialog.dismiss();
                        }
                    })
                    .setCancleText("取消")
                    .creatDialog().show();
        } else {
            //播放相对应的视频
            playIndax = position;
            adapter.setSelectedItem(position);
            lessonId = datas.get(position).LessonId;
            // The main stream URL is built from TSTopUrl. The four other paths are passed to the
            // player through setPlayTypeUrl.
            url = "http://cdn.video-app.example/" + datas.get(position).TSTopUrl + "/low.m3u8";

            highPath = "http://cdn.video-app.example/" + datas.get(position).HighPath;
            midPath = "http://cdn.video-app.example/" + datas.get(position).MidPath;
            onePointHalfPath = "http://cdn.video-app.example/" + datas.get(position).OnePointHalfPath;
            twoPath = "http://cdn.video-app.example/" + datas.get(position).TwoPath;
            videoItemView.setTitle(datas.get(position).LessonName).play(url, playTime);
            videoItemView.setPlayTypeUrl(highPath, midPath, onePointHalfPath, twoPath);
        }
    }

    private void initData() {
        // classId comes only from the "PARAS_ClassId" extra, and the table lookup and the
        // presenter both depend on it.
        classId = getIntent().getStringExtra("PARAS_ClassId");
        TgOpenHelper dbOpenHelper = new TgOpenHelper(context);
        db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        // A position is restored only when exactly one row matches. With zero rows or duplicate
        // rows, lessonId stays null and playTime stays 0.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
            playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
        }
        cursor.close();
    }


    private void initPlayer() {
        // The player gets a fixed height of 202 dp, converted to pixels, and that height is passed
        // on to setPlayerWH.
        videoItemView.setMeasuredHeight(DensityUtil.dip2px(context, 202));
        videoItemView.setScaleType("fitXY");
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
    }

    @OnClick({R.id.iv_play, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the play overlay is handled here; it always starts lesson 0.
            case R.id.iv_play:
                playVedio(0);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null) {
            // Seeks to the position saved in onPause, so returning to the screen continues from
            // there.
            videoItemView.seekTo(playTime, true);
        }
        videoItemView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView != null) {
            videoItemView.pause();
            double repeattime = videoItemView.getPlayBeishu();
            // The player position is scaled by getPlayBeishu and truncated. For example, position
            // 10000 with a factor of 1.5 saves 15000.
            playTime = (int) (videoItemView.getCurrentPosition() * repeattime);
            totalTime = videoItemView.getDuration();
            DebugUtil.i("activity", "当前直播时间2 : " + playTime + "总时长" + totalTime);
            //更新播放的进度数据
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonId)) {
                Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
                // An existing row for the class is updated; every row with that class_id is
                // overwritten. Otherwise a new row is inserted.
                if (cursor != null && cursor.getCount() != 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("class_id", classId);
                    cv.put("lesson_id", lessonId);
                    cv.put("total_time", totalTime);
                    cv.put("play_time", playTime);
                    int update = db.update("dianbo", cv, "class_id = ?", new String[]{classId});
                    DebugUtil.i("更新", "结果" + update + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("class_id", classId);
                    cv.put("lesson_id", lessonId);
                    cv.put("total_time", totalTime);
                    cv.put("play_time", playTime);
                    long insert = db.insert("dianbo", null, cv);
                    DebugUtil.i("插入", "结果" + insert + "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
                }
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before the database is closed, and the superclass
        // call comes last.
        videoItemView.stopPlayVideo();
        TGConfig.setIsPlayOnline("0");
        videoItemView.onDestroy();
        db.close();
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
        // The player gets the back press first; the activity closes only when the player reports
        // that it did not handle it.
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

    /**
     * Fills the header and the lesson list, and settles the paid flag. The Price string must parse
     * as a float. A price of 0 marks the course paid and hides the buy bar.
     */
    @Override
    public void showDianBoDetailtData(DianBoDetailBean dianBoDetailBean) {
        tvTeachers.setText("主讲老师：" + dianBoDetailBean.ClassTeacher);
        tvName.setText(dianBoDetailBean.ClassName );
        isPay = dianBoDetailBean.IsPay;
        datas.clear();
        datas.addAll(dianBoDetailBean.LessonList);
        adapter.notifyDataSetChanged();
        if (Float.parseFloat(dianBoDetailBean.Price) == 0) {
            isPay = "1";
            layoutBuy.setVisibility(View.GONE);
        } else {
            layoutBuy.setVisibility(View.VISIBLE);
            SpannableStringBuilder price = new SpannableStringBuilder("¥");
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.78f);
            price.append(dianBoDetailBean.Price);
            // The span covers only the first character, so the currency sign is drawn at 78% of
            // the size of the digits.
            price.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(price);
            tvStudent.setText(dianBoDetailBean.LearnCount + "人在学");
        }
        // The adapter receives the final flag, after the zero-price override. The check below then
        // sets the buy bar visibility again, overriding the price branch.
        adapter.setIsPay(isPay);
        //课程是否收费
        if (TextUtils.equals("1", isPay)) {
            layoutBuy.setVisibility(View.GONE);
        } else {
            layoutBuy.setVisibility(View.VISIBLE);
        }
        // Resumes the saved lesson at the restored playTime. If that lesson is at index 1 or later
        // on an unpaid course, the purchase dialog appears instead.
        for (int i = 0; i < dianBoDetailBean.LessonList.size(); i++) {
            if (TextUtils.equals(dianBoDetailBean.LessonList.get(i).LessonId, lessonId)) {
                playVedio(i);
                adapter.setSelectedItem(i);
            }
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String mg) {
        // The server message and the value 1 are passed on to TGConfig.exitToLogin.
        TGConfig.exitToLogin(context, mg, 1);
    }
}
