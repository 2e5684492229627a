/*
 * Joins a live session through the player SDK and shows its video, documents and chat in full
 * screen. onCreate binds the views, attaches them to the Player, reads the session parameters from
 * the launching Intent and joins; the activity is its own OnPlayListener, so player events come
 * back to the callbacks below and become toasts, dialogs or messages for mHandler. Vertical drags
 * over the center area change the music-stream volume on the right half of the screen and the
 * window brightness on the left half, and a single tap toggles the bottom bar, which mHandler
 * hides again after 3 seconds. Rollcall and invite events open dialogs whose buttons answer
 * through the Player. onDestroy drops pending handler work before it leaves and releases the
 * player.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.pelvevo.R;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.customView.AlertDialog;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.customView.gsView.GSImplChatView;
import com.pelvevo.utils.DebugUtil;

import java.util.List;

public class LiveActivity extends BaseActivity implements OnPlayListener {

    private static final String TAG = "LiveActivity";
    /**
     * Filled from Intent extras in onCreate and read by initInitParam: Code becomes the join
     * password, Num the live id and Domain the domain.
     */
    private String Code;
    private String Domain;
    private String Num;
    /**
     * Must be non-null when initInitParam runs, because equals is called on it; "webcast" selects
     * WEBCAST and any other value selects TRAINING.
     */
    private String serviceType;
    /**
     * Set by postInvite and sent back in every inviteAck from onMicNotify, so the acknowledgement
     * names the same media type as the invite.
     */
    private int inviteMediaType;

    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    private Player mPlayer;
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.impchatview)
    GSImplChatView impchatview;

    private TGCustomProgress mCustomProgress;
    private Context mContext;
    /**
     * Only the invite dialog in postInvite uses this field; it is built once and reused for later
     * invites. dialog() and showErrorMsg each build their own local dialog.
     */
    private AlertDialog dialog;

    /**
     * Set on the handler's thread when the SUCCESSJOIN message posted by onJoin is handled.
     */
    private boolean bJoinSuccess = false;
    private boolean isEditMode;
    private boolean isPrepare = false;
    private String mNickName;

    /**
     * The handler switch acts on SUCCESSJOIN, RECONNECTING, SUCCESSLEAVE and CACHING_END; other
     * codes go straight to super. These values share one switch with the MESSAGE_ constants, so
     * the two sets must not overlap.
     */
    interface HANDlER {
        int USERINCREASE = 1;
        int USERDECREASE = 2;
        int USERUPDATE = 3;
        int SUCCESSJOIN = 4;
        int SUCCESSLEAVE = 5;
        int CACHING = 6;
        int CACHING_END = 7;
        int RECONNECTING = 8;
    }
    /**
     * The handler is created during activity construction, so handleMessage runs on the main
     * thread; player callbacks post here to reach views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDlER.SUCCESSJOIN:
                    bJoinSuccess = true;
                    break;

                case HANDlER.RECONNECTING:
                    showTip(true, "正在重连...");
                    break;

                case HANDlER.SUCCESSLEAVE:
                    dialog();
                    break;

                case HANDlER.CACHING_END:
                    showTip(false, "");
                    break;
                // Sent 500 ms after a gesture ends (endGesture), hiding whichever adjustment box
                // was showing.
                case MESSAGE_HIDE_CENTER_BOX:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
                // Sent 3 seconds after the bottom bar is shown, by onCreate and onSingleTapUp.
                case MESSAGE_FADE_OUT:
                    videoBottomBox.setVisibility(View.GONE);
                    isShowing = false;
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reached through SUCCESSLEAVE, which onLeave posts for reason 2; confirming closes the
     * activity.
     */
    protected void dialog() {
        AlertDialog builder = new AlertDialog(mContext).builder();
        builder.setMsg("你已经被踢出");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }).show(true);
    }

    /**
     * Mirrors the bottom bar's visibility; a tap flips it and MESSAGE_FADE_OUT clears it.
     */
    private boolean isShowing;
    /**
     * Per-touch state: onDown resets firstTouch, so the first scroll of each touch fixes the mode
     * (seek or vertical) and the side (volume or brightness) for the rest of that touch.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean firstTouch;
        private boolean volumeControl;
        private boolean toSeek;
        @Override
        public boolean onDown(MotionEvent e) {
            firstTouch = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }

        /**
         * 滑动
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the down event, so each scroll measures total travel from where the finger
            // landed, not the change since the last event.
            float mOldX = e1.getX(), mOldY = e1.getY();
            float x = e2.getX();
            float y = e2.getY();
            // Vertical travel, positive when the finger has moved up from the down point.
            float xDistance = mOldY - y;
            float xx = mOldX - x;
            if (firstTouch) {
                // When the first scroll is at least as horizontal as vertical, this method makes
                // no volume or brightness change for the rest of the touch.
                toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                // Compares the down point with the screen midline: right half controls volume,
                // left half controls brightness.
                volumeControl = mOldX > mContext.getResources().getDisplayMetrics().widthPixels * 0.5f;
                firstTouch = false;
            }

            if (!toSeek) {

                //设置百分比
                float percent = xDistance / impchatview.getHeight();

                if (volumeControl) {

                    onVolumeSlide(percent);
                    //如果每次触摸屏幕后第一次scroll是调节音量，那之后的scroll事件都处理音量进度，直到离开屏幕执行下一次操作
                } else {
                    onBrightnessSlide(percent);

                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isShowing) {
                videoBottomBox.setVisibility(View.GONE);
                isShowing = false;

            } else {
                videoBottomBox.setVisibility(View.VISIBLE);
                isShowing = true;
                mHandler.removeMessages(MESSAGE_FADE_OUT);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_FADE_OUT), 3000);
            }
            return true;
        }

    }

    /**
     * 最大声音
     */
    private int mMaxVolume;
    /**
     * 当前声音
     */
    private int volume = -1;
    /**
     * 当前亮度
     */
    private float brightness = -1F;

    private AudioManager audioManager;
    /**
     * Values 9 to 13 sit above the HANDlER codes 1 to 8 so that both sets can share mHandler's
     * switch.
     */
    private static final int MESSAGE_SHOW_PROGRESS = 9;
    private static final int MESSAGE_FADE_OUT = 10;
    private static final int MESSAGE_SEEK_NEW_POSITION = 11;
    private static final int MESSAGE_HIDE_CENTER_BOX = 12;
    private static final int MESSAGE_RESTART_PLAY = 13;
    /**
     * 手势调节音量的布局
     */
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;

    /**
     * 手势调节亮度的布局
     */
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    /**
     * 手势调节的布局的图片
     */
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    /**
     * 返回按钮
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;

    /**
     * 底部按钮布局
     */
    @BindView(R.id.app_live_bottom_box_layout)
    RelativeLayout videoBottomBox;

    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;

    private boolean portrait;
    private int startX;
    private int startY;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    /**
     * -1 means no seek is pending; endGesture sends MESSAGE_SEEK_NEW_POSITION only when this is 0
     * or more.
     */
    private long newPosition = -1;

    /**
     * Only the back button acts, opening the leave confirmation; other ids fall to default.
     */
    @OnClick({2131624129, 2131624168})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitDialog();
                break;
            default:
                break;
        }
    }



    /**
     * Order matters: views are bound before any use, mContext is set before dialogs use it, the
     * audio manager exists before gestures read it, and the player is attached to its views and
     * given the Intent values before initInitParam joins.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is built without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        mContext = this;
        mCustomProgress = new TGCustomProgress(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());

        // Being clickable makes the view's own onTouchEvent claim ACTION_DOWN when the listener
        // returns false, so the later MOVE and UP events keep arriving for the detector.
        viewSuperPlayerCenter.setClickable(true);
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A consumed event (such as the up of a single tap) returns here, so endGesture
                // runs only for ACTION_UP events that the detector did not consume.
                if (gestureDetector.onTouchEvent(event)) {//先交给gestureDetector处理touch事件
                    return true;
                }
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        endGesture();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // The chat, video and document views must be attached before join, so the session can draw
        // into them once it is connected.
        mPlayer = new Player();
        mPlayer.setGSChatView(impchatview);
        mPlayer.setGSVideoView(gsVideoView);
        mPlayer.setGSDocViewGx(gsDocView);

        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        mNickName = intent.getStringExtra("NickName");

        initInitParam();
        // The bottom bar starts out visible and is hidden by the first fade message 3 seconds
        // later.
        isShowing = true;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_FADE_OUT), 3000);

    }

    /**
     * Builds the join parameters from the Intent fields and starts the join. The loading progress
     * shown here is hidden by showTip(false, "") in onJoin or onErr.
     */
    public void initInitParam() {

        InitParam initParam = new InitParam();
        DebugUtil.i("Domain", Domain);
         initParam.setDomain(Domain);
        initParam.setLiveId(Num);
        initParam.setJoinPwd(Code);
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        initParam.setNickName(mNickName);
        mCustomProgress.show(this, "正在加载...", true, null);
        // The application context is passed rather than the activity; results arrive through
        // onJoin or onErr on this listener.
        mPlayer.join(getApplicationContext(), initParam, (OnPlayListener) this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending fade and hide messages and any rollcall countdown are dropped first, so none of
        // them runs against a destroyed activity; leave then comes before release.
        mHandler.removeCallbacksAndMessages(null);
        mPlayer.leave();
        mPlayer.release(getApplicationContext());
    }

    /**
     * 显示或隐藏加载提示
     *
     * @param isShow
     * @param tip
     */
    private void showTip(final boolean isShow, final String tip) {
        // runOnUiThread lets callbacks on any thread call this method, and it runs at once when
        // called on the UI thread.
        runOnUiThread(new Runnable() {

            public void run() {
                if (isShow) {

                    mCustomProgress.show(mContext, tip, true, null);
                } else {
                    mCustomProgress.hide();
                }
            }
        });
    }

    /**
     * 滑动调节音量
     */
    private void onVolumeSlide(float percent) {
        // The current stream volume is captured once per gesture, so every later scroll is applied
        // to the same starting level.
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0) {
                volume = 0;
            }
        }

        // Example: max 15, starting volume 5, percent 0.4 gives (int)6.0 + 5 = 11, which is in
        // range and is shown as (int)73.3 = 73%. With percent -0.5, -7 + 5 = -2 is clamped to 0.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        String tex = i + "%";
        // Zero is shown as "off" and switches the icon to the muted one.
        if (i == 0) {
            tex = "off";
        }
        videoVolumeIcon.setImageResource(i == 0 ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);
        // The brightness box is hidden so that only one adjustment box is visible at a time.
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(tex);

    }

    /**
     * The base is the window's screenBrightness. A value of 0 or below (including the window
     * default of -1) becomes 0.5, and a small positive value is raised to 0.01, so the base is
     * never negative and is not read again until endGesture resets it.
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }

        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Example: base 0.5 and percent 0.3 give 0.8, shown as "80%". Percent -0.7 gives -0.2,
        // which is clamped to 0.01 and shown as "1%", so a drag never turns the screen fully dark.
        lpa.screenBrightness = brightness + percent;

        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        videoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);

    }

    /**
     * Clears both bases so the next gesture re-reads the current levels. It also replaces any
     * pending center-box hide with a new one 500 ms out, so the box stays up briefly after the
     * finger lifts.
     */
    private void endGesture() {
        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        mHandler.removeMessages(MESSAGE_HIDE_CENTER_BOX);
        mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CENTER_BOX, 500);
    }


    private long defaultRetryTime = 5 * 1000;

    /**
     * toast msg
     *
     * @param msg
     */
    private void toastMsg(final String msg) {
        if (msg != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Used by onLeave. The cancel button's own listener does nothing, and confirming finishes the
     * activity.
     */
    private void showErrorMsg(final String sMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog builder = new AlertDialog(mContext).builder();
                builder.setMsg(sMsg);
                builder.setTitle("提示");
                builder.setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                builder.setPositiveButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                }).show(true);
            }
        });
    }

    private void exitDialog() {
        // Confirming calls finish, which leads to onDestroy leaving and releasing the player.
        new CustomDialog.Builder(this, 2)
                .setBody("您真的要离开吗？")
                .setCancleText("取消").setOKText("离开")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).creatDialog().show();

    }


    @Override
    public void onJoin(int result) {
        String msg;
        switch (result) {
            case 6:
                msg = "加入成功";
                mHandler.sendEmptyMessage(HANDlER.SUCCESSJOIN);// 加入成功可以调用发送接口

                break;
            case 7:
                msg = "正在加入";
                break;
            case 8:
                msg = "连接失败";


                break;
            case 10:
                msg = "连接服务器失败";

                break;
            case 11:
                msg = "直播还未开始";

                break;
            case 12:
                msg = "人数已满";

                break;
            default:
                msg = "加入返回错误" + result;
                break;
        }
        // The loading progress from initInitParam is hidden whatever the result.
        showTip(false, "");
        toastMsg(msg);
    }

    @Override
    public void onUserJoin(UserInfo user) {
        // The UserInfo rides in the message's obj field.
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE, user));

    }

    @Override
    public void onUserLeave(UserInfo user) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE, user));

    }

    @Override
    public void onUserUpdate(UserInfo user) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE, user));
    }

    @Override
    public void onRosterTotal(int total) {
        GenseeLog.d(TAG, "onRosterTotal total = " + total);

    }

    @Override
    public void onReconnecting() {
        // Moves to the handler, which shows the progress tip with reconnecting text.
        mHandler.sendEmptyMessage(HANDlER.RECONNECTING);

    }

    @Override
    public void onLeave(int reason) {
        // Reasons without a case leave msg null, and nothing is shown. Reason 2 also posts
        // SUCCESSLEAVE, so both the kicked dialog and the error dialog appear, and each one
        // finishes the activity on confirm.
        String msg = null;
        switch (reason) {
            case 1:
                msg = "您已经退出直播间";
                break;
            case 2:
                msg = "您已被踢出直播间";
                mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);// 被踢出

                break;
            case 3:
                msg = "连接超时，您已经退出直播间";
                break;
            case 4:
                msg = "直播已经停止";

                break;
            case 5:
                msg = "您已退出直播间，请检查网络、直播间等状态";
                break;
            case 14:
                msg = "被踢出直播间（相同用户在其他设备上加入）";

                break;
        }
        if (msg != null) {
            showErrorMsg(msg);
        }

    }

    @Override
    public void onCaching(boolean start) {
        // Only toasts; buffering does not show the progress tip here.
        toastMsg(start ? "正在缓冲" : "缓冲完成");
    }


    @Override
    public void onErr(int err) {
        String msg;
        // Each case, including default, assigns a message, and the progress started by
        // initInitParam is hidden before the toast.
        switch (err) {
            case 0:
                msg = "编号不存在";
                break;
            case -100:
                msg = "域名domain不正确";
                break;
            case -106:
                msg = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                msg = "initparam参数不全";
                break;
            case -108:
                msg = "第三方认证失败";
                break;
            case -101:
                msg = "请求超时，稍后重试";
                break;
            case 5:
                msg = "站点登录帐号或登录密码错误";
                break;
            case -104:
                msg = "网络不可用，请检查网络连接正常后再试";
                break;
            case -103:
                msg = "站点不可用，请联系客服或相关人员";
                break;
            case 4:
                msg = "口令错误";
                break;
            default:
                msg = "错误：errCode = " + err;
                break;
        }
        showTip(false, "");
        if (msg != null) {
            toastMsg(msg);
        }

    }

    @Override
    public void onDocSwitch(int docId, String docName) {

    }


    @Override
    public void onVideoBegin() {

    }


    @Override
    public void onVideoEnd() {
        GenseeLog.d(TAG, "onVideoEnd");
        toastMsg("视频已停止");

    }

    @Override
    public void onVideoSize(int width, int height, boolean firstSize) {
        GenseeLog.d(TAG, "onVideoSize");
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onPublish(boolean success) {
    }

    @Override
    public void onSubject(String subject) {

        GenseeLog.d(TAG, "onSubject subject = " + subject);
    }

    @Override
    public void onPageSize(int width, int height, int pageCount) {

    }

    @Override
    public void onPublicMsg(long time, String msg) {
        GenseeLog.d(TAG, "广播消息：" + msg);
        toastMsg("广播消息：" + msg);
    }

    @Override
    public void onModuleFocus(int moduleId) {

    }

    @Override
    public void onLiveText(String language, String text) {
        toastMsg("文字直播\n" + "语言：" + language + "\n内容：" + text);
    }

    @Override
    public void onRollcall(int timeLimit) {
        // Copied so the countdown runnable below can start its own counter from it.
        final int timeOut = timeLimit;
        // The countdown runs as a runnable that posts itself to mHandler each second. Example:
        // timeLimit 3 shows 3, 2, 1 and 0 a second apart; the run that shows 0 drops the counter
        // to -1, hides the dialog and answers false.
        mHandler.post(new Runnable() {
            private AlertDialog dialog = null;
            private int itimeOut;

            private void rollcallAck(final boolean respond) {
                // Inside the runnable, this is the countdown itself, so answering cancels the
                // pending tick before the result goes to the player.
                mHandler.removeCallbacks(this);
                mPlayer.rollCallAck(respond, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean success, int i, String s) {
                        toastMsg(success ? (respond ? "本次签到成功" : "您本次未签到") : "操作失败");
                    }
                });
            }

            @Override
            public void run() {
                if (dialog == null) {
                    itimeOut = timeOut;
                    // The dialog is built on the first run only, cannot be cancelled, and then has
                    // its text updated on each tick.
                    dialog = new AlertDialog(mContext).builder()
                            .setMsg("")
                            .setPositiveButton("签到", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rollcallAck(true);
                                }
                            }).setCancelable(false);

                    dialog.show(true);

                }
                dialog.setMsg("点名倒计时剩余秒数：" + (itimeOut));
                itimeOut -= 1;
                if (itimeOut < 0) {
                    dialog.hide();
                    rollcallAck(false);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    @Override
    public void onLottery(int cmd, String lotteryInfo) {
        // Command 1 is labelled start, 2 end, and any other value cancel.
        toastMsg("抽奖\n" + "指令：" + (cmd == 1 ? "开始" : (cmd == 2 ? "结束" : "取消")) + "\n结果：" + lotteryInfo);
    }

    @Override
    public void onFileShare(int fileId, String isPermitDown, String filePath) {
    }

    @Override
    public void onFileShareDl(int fileId, String isPermitDown, String fileName) {

    }
    @Override
    public void onInvite(final int mediaType, final boolean isOpne) {
        /**
         * mediaType: 1 音频，2 视频，其他 音视频
         */
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                postInvite(mediaType, isOpne);
            }
        });
    }

    /**
     * Stores the media type for the later inviteAck. An open request shows the reused dialog, with
     * 1 as audio, 2 as video and anything else as both. A close request calls accept(false)
     * directly.
     */
    private void postInvite(int mediaType, boolean isOpne) {
        inviteMediaType = mediaType;
        if (isOpne) {
            String media;
            if (mediaType == 1) {
                media = "音频";
            } else if (mediaType == 2) {
                media = "视频";
            } else {
                media = "音视频";
            }
            if (dialog == null) {
                dialog = new AlertDialog(mContext).builder()
                        .setPositiveButton("接受", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                accept(true);
                            }
                        })
                        .setNegativeButton("拒绝", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                accept(false);
                            }
                        });
            }
            dialog.setMsg("老师邀请你打开" + media);
            dialog.show(true);
        } else {
            accept(false);
        }
    }

    /**
     * Opens or closes the microphone; the outcome comes back through onMicNotify.
     */
    private void accept(boolean isOpen) {
        mPlayer.openMic(this, isOpen, null);
    }


    @Override
    public void onMicNotify(int notifyType) {
        GenseeLog.d(TAG, "onMicNotify notify = " + notifyType);
        switch (notifyType) {
            case 1:  //打开麦克风成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                mPlayer.inviteAck(inviteMediaType, true, null);
                break;
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                mPlayer.inviteAck(inviteMediaType, false, null);
                break;
            case 3:    //麦克风打开失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastMsg("麦克风打开失败，请重试并允许程序打开麦克风");
                    }
                });
                mPlayer.openMic(this, false, null);
                mPlayer.inviteAck(inviteMediaType, false, null);
                break;
        }
    }

    @Override
    public void onScreenStatus(boolean screenAs) {
        // Shows the raw screen status flag as a toast.
        toastMsg("onScreenStatus isAs = " + screenAs);
    }

    @Override
    public void onIdcList(List<PingEntity> list) {

    }

}
