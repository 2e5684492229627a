/*
 * Joins a Gensee live session using the nickname and room parameters from the launching Intent.
 * Teacher video and slides are shown in two frames that can be swapped, with a chat list below
 * them. onCreate wires the Player to both views and calls join, and the Player reports back
 * through the OnPlayListener callbacks; those that touch views post their work with runOnUiThread.
 * bJoinSuccess is set only by a successful onJoin and cleared by onErr and onLeave, and sendChat
 * checks it before sending. The overlay from showDefault covers the screen from the join attempt
 * until success, returns on error or leave, and onDestroy leaves and releases the player.
 */
package com.zalvetra.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.zalvetra.R;
import com.zalvetra.adapter.gsadpter.ChatAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.gsbeen.ChatItemBeen;
import com.zalvetra.customView.EmotionKeyBoard.EmotionEditText;
import com.zalvetra.utils.UMShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间：用昵称加入直播（Gensee 播放器），老师视频和课件可在大小窗口间切换，下方是聊天。
 * 公开课（isOpen）另有资料入口。
 */
public class LiveNewActivity extends BaseActivity implements OnPlayListener {

    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_full)
    ImageView btnFull;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    @BindView(R.id.list_view_chat)
    ListView listViewChat;
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;
    @BindView(R.id.ll_char)
    LinearLayout ll_char;
    @BindView(R.id.default_guigui)
    RelativeLayout defautlGuiGUi;
    @BindView(R.id.iv_default_back)
    ImageView ivDefaultBack;
    @BindView(R.id.iv_default_guigui)
    ImageView ivDefaultGuiGui;
    @BindView(R.id.tv_default_message)
    TextView tvDefaultMessage;
    @BindView(R.id.vedio_not_ready)
    View vedioNotReady;
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.layout_min)
    FrameLayout layoutMin;
    @BindView(R.id.view_min)
    View viewMin;
    @BindView(R.id.btn_consult)
    ImageView btnConsult;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.tv_students)
    TextView tv_students;
    @BindView(R.id.locVideoGroup)
    FrameLayout locVideoGroup;
    @BindView(R.id.localvideoview)
    LocalTextureVideoView localVideoViewEx;
    @BindView(R.id.btnCloseLocalVideo)
    ImageView btnCloseLocalVideo;
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;

    /**
     * Created and handed both render views in onCreate before join, and left and released in
     * onDestroy; this activity is its listener for every callback.
     */
    private Player mPlayer;
    private String mNickName;
    private String liveName;
    private String webUrl;
    private boolean isOpen;
    /**
     * True only between an onJoin with result 6 and a later onErr or onLeave; sendChat refuses to
     * send while it is false.
     */
    private boolean bJoinSuccess;
    // true: 大窗口是视频、小窗口是课件
    private boolean videoInMax = true;
    /**
     * The same list instance is given to chatAdapter, so messages appended in onChatMsg appear
     * after notifyDataSetChanged; it is only changed on the UI thread.
     */
    private List<ChatItemBeen> chatItems = new ArrayList<>();
    private ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole time this window is shown, so playback is not
        // interrupted by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_new);
        // Must come after setContentView, because the bound fields are looked up in the content
        // view; liveCollectDataRl is used just below and would otherwise be unset.
        ButterKnife.bind(this);

        // Missing extras give null; the nickname is reused for InitParam, and webUrl and liveName
        // are only read by the share button.
        mNickName = getIntent().getStringExtra("NickName");
        liveName = getIntent().getStringExtra("LiveName");
        webUrl = getIntent().getStringExtra("WebUrl");
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        // 资料入口只在公开课显示
        liveCollectDataRl.setVisibility(isOpen ? View.VISIBLE : View.GONE);

        chatAdapter = new ChatAdapter(chatItems, this);
        listViewChat.setAdapter(chatAdapter);
        emotionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action triggers sendChat; returning false for other
                // actions leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChat();
                    return true;
                }
                return false;
            }
        });

        // Both views are attached before join so the player has somewhere to draw video and slides
        // once the session starts.
        mPlayer = new Player();
        mPlayer.setGSVideoView(gsVideoView);
        mPlayer.setGSDocViewGx(gsDocView);
        InitParam initParam = new InitParam();
        initParam.setDomain(getIntent().getStringExtra("Domain"));
        initParam.setLiveId(getIntent().getStringExtra("Num"));
        initParam.setJoinPwd(getIntent().getStringExtra("Code"));
        // "webcast" 为网络直播，其它为培训
        initParam.setServiceType("webcast".equals(getIntent().getStringExtra("ServiceType")) ? ServiceType.WEBCAST : ServiceType.TRAINING);
        initParam.setNickName(mNickName);
        // The overlay goes up before join, and only a successful onJoin hides it again.
        showDefault("正在进入直播间...");
        mPlayer.join(getApplicationContext(), initParam, this);
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_full, R.id.btn_change, R.id.iv_default_back,
            R.id.btn_consult, R.id.live_collect_data, R.id.live_collect_close, R.id.btnCloseLocalVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.iv_default_back:
                onBackPressed();
                break;
            case R.id.btn_share:
                new UMShare(this).share(webUrl, liveName);
                break;
            case R.id.btn_full:
                // Toggles on the current orientation: landscape becomes portrait, and any other
                // value, including portrait, becomes landscape.
                setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.btn_change:
                switchWindows();
                break;
            case R.id.btn_consult:
                toLeyu("10098092");
                break;
            case R.id.live_collect_data:
                // Uses the same id as the consult button, and additionally hides the materials
                // entry after opening it.
                toLeyu("10098092");
                liveCollectDataRl.setVisibility(View.GONE);
                break;
            case R.id.live_collect_close:
                liveCollectDataRl.setVisibility(View.GONE);
                break;
            case R.id.btnCloseLocalVideo:
                // Closing the local preview only hides its container.
                locVideoGroup.setVisibility(View.GONE);
                break;
        }
    }

    /** 视频与课件交换大小窗口 */
    private void switchWindows() {
        // With videoInMax true, big is the video view and small the slides; after the swap the
        // slides sit in layoutMax and the video in layoutMin.
        View big = videoInMax ? gsVideoView : gsDocView;
        View small = videoInMax ? gsDocView : gsVideoView;
        ((ViewGroup) big.getParent()).removeView(big);
        ((ViewGroup) small.getParent()).removeView(small);
        // Both views are removed from their parents first because a View that still has a parent
        // cannot be added elsewhere. Index 0 puts each one beneath the frame's other children.
        layoutMax.addView(small, 0);
        layoutMin.addView(big, 0);
        // Flipping the flag lets the next call pick each view from its new place, so repeated
        // swaps alternate.
        videoInMax = !videoInMax;
    }

    private void sendChat() {
        // Trimming makes whitespace-only input count as empty, so nothing is sent.
        String text = emotionEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Non-empty text is kept in the box when the session is not joined, so the user can send
        // it later.
        if (!bJoinSuccess) {
            Toast.makeText(this, "还未进入直播间", Toast.LENGTH_SHORT).show();
            return;
        }
        mPlayer.sendChatMsg(text, null);
        // The box is cleared only after the message is handed to the player.
        emotionEditText.setText("");
    }

    /** 盖住画面的提示页（进入中、出错、已退出） */
    private void showDefault(String message) {
        tvDefaultMessage.setText(message);
        defautlGuiGUi.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJoin(final int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Result 6 counts as success. Result 11 shows the not-started message, and any
                // other code is shown with its number, e.g. 3 gives "加入直播间失败（3）".
                if (result == 6) {// 加入成功
                    bJoinSuccess = true;
                    defautlGuiGUi.setVisibility(View.GONE);
                } else {
                    showDefault(result == 11 ? "直播还未开始" : "加入直播间失败（" + result + "）");
                }
            }
        });
    }

    @Override
    public void onErr(final int err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag stops chat sending. Error -107 gets its own message, and other
                // codes are shown with their number.
                bJoinSuccess = false;
                showDefault(err == -107 ? "直播信息不全，无法进入直播间" : "进入直播间出错（" + err + "）");
            }
        });
    }

    @Override
    public void onLeave(final int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bJoinSuccess = false;
                // Reasons 2 and 14 are shown as being removed from the room; any other reason as
                // having left.
                showDefault(reason == 2 || reason == 14 ? "您已被踢出直播间" : "您已经退出直播间");
            }
        });
    }

    @Override
    public void onChatMsg(final String senderName, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Append, notify the adapter, then select the last index (size − 1) so the list
                // scrolls to the newest message; with one message that is position 0.
                chatItems.add(new ChatItemBeen(senderName, text));
                chatAdapter.notifyDataSetChanged();
                listViewChat.setSelection(chatItems.size() - 1);
            }
        });
    }

    @Override
    public void onRosterTotal(final int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The total is shown as a plain count, e.g. 25 becomes "25人在线".
                tv_students.setText(total + "人在线");
            }
        });
    }

    @Override
    public void onVideoBegin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The not-ready cover is hidden while video plays and shown again by onVideoEnd.
                vedioNotReady.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onVideoEnd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vedioNotReady.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This and the following listener callbacks have empty bodies, so those player events are
     * ignored here.
     */
    @Override
    public void onUserJoin(UserInfo user) {
    }

    @Override
    public void onUserLeave(UserInfo user) {
    }

    @Override
    public void onUserUpdate(UserInfo user) {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onCaching(boolean start) {
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
    }

    @Override
    public void onVideoSize(int width, int height, boolean firstSize) {
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onPublish(boolean success) {
    }

    @Override
    public void onSubject(String subject) {
    }

    @Override
    public void onPageSize(int width, int height, int pageCount) {
    }

    @Override
    public void onPublicMsg(long time, String msg) {
    }

    @Override
    public void onModuleFocus(int moduleId) {
    }

    @Override
    public void onLiveText(String language, String text) {
    }

    @Override
    public void onRollcall(int timeLimit) {
    }

    @Override
    public void onLottery(int cmd, String lotteryInfo) {
    }

    @Override
    public void onFileShare(int fileId, String isPermitDown, String filePath) {
    }

    @Override
    public void onFileShareDl(int fileId, String isPermitDown, String fileName) {
    }

    @Override
    public void onInvite(int mediaType, boolean isOpen) {
    }

    @Override
    public void onMicNotify(int notifyType) {
    }

    @Override
    public void onScreenStatus(boolean screenAs) {
    }

    @Override
    public void onIdcList(List<PingEntity> list) {
    }

    @Override
    protected void onDestroy() {
        // Leave comes before release, and both run whether or not the join ever succeeded.
        mPlayer.leave();
        mPlayer.release(getApplicationContext());
        super.onDestroy();
    }
}
