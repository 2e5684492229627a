/*
 * Wraps a VideoView in a player with a title bar, a control bar and a picker for five lines.
 * play() stores the fluent URL and starts it, and setPlayTypeUrl supplies the other lines.
 * switchPlayType restarts on another line at the same original-speed moment. A one-second runnable
 * refreshes the seek bar and time labels, and a four-second runnable hides the bars while playing.
 * The host activity must forward onConfigurationChanged, onBackPressed, onResume, pause and
 * onDestroy, and the view's context must be that Activity.
 */
package com.zalvetra.media.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

import java.util.Locale;

/**
 * 点播视频播放器（系统 VideoView）：标题栏(返回、标题、分享)、控制栏(播放/暂停、进度、清晰度/倍速、全屏)。
 * 倍速是另一路预先转好的视频：1.5 倍速那路的第 t 毫秒是原片的 1.5t 毫秒，
 * 所以对外的位置和时长（getCurrentPosition × getPlayBeishu、getDuration）都按原速计
 */
public class VideoPlayView extends FrameLayout implements View.OnClickListener {

    //播放线路：流畅(play 传入的地址)、标清、高清、1.5倍速、2倍速
    private static final String[] PLAY_TYPE_NAMES = {"流畅", "标清", "高清", "1.5倍速", "2倍速"};
    /**
     * Speed factor per line, indexed like PLAY_TYPE_NAMES. A position on a line multiplied by its
     * factor gives original-speed time.
     */
    private static final double[] PLAY_TYPE_BEISHU = {1.0, 1.0, 1.0, 1.5, 2.0};
    private static final int HIDE_CONTROLLER_DELAY = 4000;

    private final VideoView mVideoView;
    private final FrameLayout flVideoContainer;
    private final View pbLoading;
    private final TextView tvNoReady;
    private final View llTop;
    private final View llBottom;
    private final TextView tvTitle;
    private final TextView tvShare;
    private final TextView tvPlay;
    private final TextView tvCurrentTime;
    private final TextView tvTotalTime;
    private final SeekBar sbVideo;
    private final TextView tvPlayType;
    private final TextView tvFullscreen;
    private final LinearLayout llPlayTypes;

    /**
     * URL per line. Index 0 is set by play() and 1 to 4 by setPlayTypeUrl; a null or empty entry
     * means that line cannot be chosen.
     */
    private final String[] mPlayTypeUrls = new String[PLAY_TYPE_NAMES.length];
    /**
     * Index of the current line into the URL, name and factor arrays. It is read by getPlayBeishu,
     * so changing it changes every scaled value.
     */
    private int mPlayType = 0;
    private boolean mFitXY;
    private boolean mIsLocal;
    private boolean mFullScreenOnly;
    //竖屏时的高度，0 表示按布局
    private int mInitHeight;
    //onPause 前是否在播放
    private boolean mWasPlaying;
    /**
     * True while the user drags the seek bar, so updateProgress leaves the thumb where the finger
     * put it.
     */
    private boolean mDragging;

    private OnCompleteListener mOnCompleteListener;
    private ShareOnClickListener mShareOnClickListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface ShareOnClickListener {
        void onShare();
    }

    /**
     * Posted by startPlay and reschedules itself every second until onDestroy removes it. It keeps
     * ticking while paused.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, 1000);
        }
    };

    /**
     * Posted by showController(true). It hides the bars only if playback is running at that
     * moment, so a paused video keeps its controls.
     */
    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying()) {
                showController(false);
            }
        }
    };

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        LayoutInflater.from(context).inflate(R.layout.view_video_play, this, true);
        flVideoContainer = (FrameLayout) findViewById(R.id.fl_video_container);
        pbLoading = findViewById(R.id.pb_video_loading);
        tvNoReady = (TextView) findViewById(R.id.tv_no_ready);
        llTop = findViewById(R.id.ll_video_top);
        llBottom = findViewById(R.id.ll_video_bottom);
        tvTitle = (TextView) findViewById(R.id.tv_video_title);
        tvShare = (TextView) findViewById(R.id.tv_video_share);
        tvPlay = (TextView) findViewById(R.id.tv_video_play);
        tvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        sbVideo = (SeekBar) findViewById(R.id.sb_video);
        tvPlayType = (TextView) findViewById(R.id.tv_play_type);
        tvFullscreen = (TextView) findViewById(R.id.tv_fullscreen);
        llPlayTypes = (LinearLayout) findViewById(R.id.ll_play_types);

        // fitXY 时铺满，否则保持视频比例
        mVideoView = new VideoView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (mFitXY) {
                    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.gravity = android.view.Gravity.CENTER;
        flVideoContainer.addView(mVideoView, videoParams);

        // Once prepared, the spinner goes away and the duration and time are filled in at once
        // rather than on the next tick.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pbLoading.setVisibility(GONE);
                updateProgress();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updatePlayButton();
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete();
                }
            }
        });
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // does not go on to the completion listener.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pbLoading.setVisibility(GONE);
                tvNoReady.setText("视频加载失败，请稍后重试");
                tvNoReady.setVisibility(VISIBLE);
                updatePlayButton();
                return true;
            }
        });

        findViewById(R.id.tv_video_back).setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvPlayType.setOnClickListener(this);
        tvFullscreen.setOnClickListener(this);
        flVideoContainer.setOnClickListener(this);
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The bar counts current-line milliseconds, so the label multiplies by the
                    // factor: progress 60000 on the 2x line shows 02:00.
                    tvCurrentTime.setText(formatTime((int) (progress * getPlayBeishu())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                removeCallbacks(mHideController);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                // The progress is already in current-line time, so it goes to VideoView unscaled.
                // Showing the bars again restarts the hide countdown that dragging cancelled.
                mVideoView.seekTo(seekBar.getProgress());
                showController(true);
            }
        });
        // Items are created after the picker container has been found, and each child's index
        // matches its line index.
        initPlayTypes();
    }

    public void setOnComplete(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public void setShareOnClickListener(ShareOnClickListener shareOnClickListener) {
        mShareOnClickListener = shareOnClickListener;
        tvShare.setVisibility(shareOnClickListener == null ? GONE : VISIBLE);
    }

    public VideoPlayView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 只横屏全屏播放（没有全屏/退出全屏按钮）
     */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        mFullScreenOnly = fullScreenOnly;
        // Without the toggle, the view stays landscape for good. onConfigurationChanged does the
        // resizing once the activity has rotated.
        tvFullscreen.setVisibility(fullScreenOnly ? GONE : VISIBLE);
        if (fullScreenOnly) {
            // Rotates at once; the view is expanded when the activity reports the new
            // configuration.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 本地(已下载)视频只有一路，不能切换清晰度和倍速
     */
    public void setIsLocal(boolean isLocal) {
        mIsLocal = isLocal;
        updatePlayTypeButton();
    }

    /**
     * 其余线路的地址：高清、标清、1.5倍速、2倍速
     */
    public void setPlayTypeUrl(String highPath, String midPath, String onePointHalfPath, String twoPath) {
        // highPath goes to index 2 and midPath to index 1, following the PLAY_TYPE_NAMES order:
        // fluent, then standard, then high definition.
        mPlayTypeUrls[1] = midPath;
        mPlayTypeUrls[2] = highPath;
        mPlayTypeUrls[3] = onePointHalfPath;
        mPlayTypeUrls[4] = twoPath;
        // Refreshes the switch button and the picker items, since lines may have gained or lost
        // URLs.
        updatePlayTypeButton();
    }

    public void setScaleType(String scaleType) {
        mFitXY = "fitXY".equals(scaleType);
        // requestLayout makes the overridden onMeasure run again with the new flag.
        mVideoView.requestLayout();
    }

    /**
     * 竖屏时播放器的高度(px)；设置后 getMeasuredHeight() 即返回它
     */
    public void setMeasuredHeight(int height) {
        mInitHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        // In landscape only the stored height changes, and onConfigurationChanged applies it on
        // the way back to portrait. Without layout params, only the measured height is set.
        if (params != null && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            params.height = height;
            setLayoutParams(params);
        }
        // Sets the measured size directly so getMeasuredHeight reports the new height before the
        // next layout pass.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * 画面区域的宽高(px)，0 表示铺满播放器
     */
    public void setPlayerWH(int width, int height) {
        ViewGroup.LayoutParams params = flVideoContainer.getLayoutParams();
        // 0 maps to MATCH_PARENT; any other value is taken as pixels.
        params.width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        params.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        flVideoContainer.setLayoutParams(params);
    }

    public void hideNoReady() {
        tvNoReady.setVisibility(GONE);
    }

    /**
     * 从 playTime(毫秒，原速) 开始播放 url(流畅线路)
     */
    public void play(String url, int playTime) {
        mPlayTypeUrls[0] = url;
        mPlayType = 0;
        tvPlayType.setText(PLAY_TYPE_NAMES[0]);
        startPlay(url, playTime);
    }

    private void startPlay(String url, int position) {
        tvNoReady.setVisibility(GONE);
        pbLoading.setVisibility(VISIBLE);
        // The seek is issued before preparation; VideoView keeps it and applies it once the media
        // is prepared.
        mVideoView.setVideoPath(url);
        mVideoView.seekTo(position);
        mVideoView.start();
        // Set directly because isPlaying() stays false until preparation finishes, and onResume
        // relies on this flag.
        mWasPlaying = true;
        updatePlayButton();
        // Removing first keeps exactly one ticker queued when startPlay runs again on a line
        // switch.
        removeCallbacks(mProgressUpdater);
        post(mProgressUpdater);
        showController(true);
    }

    /**
     * @param byOriginalTime true：position 按原速计，换算到当前线路
     */
    public void seekTo(int position, boolean byOriginalTime) {
        // Example: 90000 ms of original time on the 1.5x line seeks to 60000.
        mVideoView.seekTo(byOriginalTime ? (int) (position / getPlayBeishu()) : position);
    }

    public void pause() {
        // Records whether it was playing before pausing, so onResume restarts only what was
        // actually running.
        mWasPlaying = mVideoView.isPlaying();
        mVideoView.pause();
        updatePlayButton();
    }

    /**
     * 页面回到前台：暂停前在播放的继续播放
     */
    public void onResume() {
        // Needs a URL on the current line, so a player that was never started stays idle.
        if (mWasPlaying && mPlayTypeUrls[mPlayType] != null) {
            mVideoView.start();
            updatePlayButton();
        }
    }

    public void stopPlayVideo() {
        mVideoView.stopPlayback();
        mWasPlaying = false;
        updatePlayButton();
    }

    public void onDestroy() {
        // Both runnables are removed so no queued callback touches the view after the page is
        // gone.
        removeCallbacks(mProgressUpdater);
        removeCallbacks(mHideController);
        mVideoView.stopPlayback();
    }

    /**
     * 当前线路相对原速的倍数
     */
    public double getPlayBeishu() {
        return PLAY_TYPE_BEISHU[mPlayType];
    }

    /**
     * 当前线路上的位置(毫秒)
     */
    public int getCurrentPosition() {
        // Not scaled; multiply by getPlayBeishu for original-speed time.
        return mVideoView.getCurrentPosition();
    }

    /**
     * 原速的总时长(毫秒)，未就绪时 ≤ 0
     */
    public int getDuration() {
        int duration = mVideoView.getDuration();
        // Example: a 40000 ms 2x line reports 80000. Values of 0 or below pass through unscaled.
        return duration > 0 ? (int) (duration * getPlayBeishu()) : duration;
    }

    /**
     * 横屏铺满整个窗口并隐藏状态栏，竖屏恢复 setMeasuredHeight 的高度
     */
    public void onConfigurationChanged(Configuration newConfig) {
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            // FLAG_FULLSCREEN hides the status bar while in landscape, and it is cleared again in
            // portrait.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tvFullscreen.setText("退出全屏");
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mInitHeight > 0) {
                params.height = mInitHeight;
            }
            tvFullscreen.setText("全屏");
        }
        setLayoutParams(params);
    }

    /**
     * 横屏(非只全屏)时返回键先回到竖屏，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        // In full-screen-only mode, or in portrait, back is not consumed and the activity handles
        // it.
        if (!mFullScreenOnly && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_video_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.tv_video_share) {
            mShareOnClickListener.onShare();
        } else if (id == R.id.tv_video_play) {
            if (mVideoView.isPlaying()) {
                pause();
            } else if (mPlayTypeUrls[mPlayType] != null) {
                mVideoView.start();
                mWasPlaying = true;
                updatePlayButton();
            }
            // Any tap on play restarts the four-second hide countdown.
            showController(true);
        } else if (id == R.id.tv_play_type) {
            llPlayTypes.setVisibility(llPlayTypes.getVisibility() == VISIBLE ? GONE : VISIBLE);
            showController(true);
        } else if (id == R.id.tv_fullscreen) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Only the requested orientation changes here. Resizing follows in
            // onConfigurationChanged once the activity rotates.
            getActivity().setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (id == R.id.fl_video_container) {
            // A tap on the picture toggles both bars, using the bottom bar's visibility as the
            // current state.
            showController(llBottom.getVisibility() != VISIBLE);
        }
    }

    /**
     * Builds one white text item per entry of PLAY_TYPE_NAMES, in that order, with 10 dp vertical
     * and 20 dp horizontal padding. updatePlayTypeButton matches child index to line index.
     */
    private void initPlayTypes() {
        int padding = DensityUtil.dip2px(getContext(), 10);
        for (int i = 0; i < PLAY_TYPE_NAMES.length; i++) {
            final int type = i;
            TextView item = new TextView(getContext());
            item.setText(PLAY_TYPE_NAMES[i]);
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    llPlayTypes.setVisibility(GONE);
                    switchPlayType(type);
                }
            });
            llPlayTypes.addView(item);
        }
    }

    /**
     * 换线路，从原速的同一时刻接着播
     */
    private void switchPlayType(int type) {
        // Ignores a tap on the current line and on any line without a URL.
        if (type == mPlayType || TextUtils.isEmpty(mPlayTypeUrls[type])) {
            return;
        }
        // The position is converted to original time before mPlayType changes, because
        // getPlayBeishu reads it. For example, 30000 ms on the 2x line is 60000 original, which
        // resumes at 40000 on the 1.5x line.
        int originalPosition = (int) (mVideoView.getCurrentPosition() * getPlayBeishu());
        mPlayType = type;
        tvPlayType.setText(PLAY_TYPE_NAMES[type]);
        startPlay(mPlayTypeUrls[type], (int) (originalPosition / getPlayBeishu()));
    }

    private void updatePlayTypeButton() {
        boolean hasOthers = false;
        // Starts at 1, because the fluent line alone offers nothing to switch to.
        for (int i = 1; i < mPlayTypeUrls.length; i++) {
            hasOthers |= !TextUtils.isEmpty(mPlayTypeUrls[i]);
        }
        // Local videos never show the switch button, even when other URLs are set.
        tvPlayType.setVisibility(!mIsLocal && hasOthers ? VISIBLE : GONE);
        for (int i = 0; i < llPlayTypes.getChildCount(); i++) {
            // Item 0 always stays visible; the others show only when their URL is non-empty.
            llPlayTypes.getChildAt(i).setVisibility(i == 0 || !TextUtils.isEmpty(mPlayTypeUrls[i]) ? VISIBLE : GONE);
        }
    }

    private void updatePlayButton() {
        tvPlay.setText(mVideoView.isPlaying() ? "暂停" : "播放");
    }

    private void updateProgress() {
        if (mDragging) {
            return;
        }
        // Before preparation VideoView reports no positive duration, so the bar and total label
        // wait until one arrives.
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        if (duration > 0) {
            // Max and progress stay in current-line milliseconds; only the text labels are scaled
            // to original speed.
            sbVideo.setMax(duration);
            sbVideo.setProgress(position);
            tvTotalTime.setText(formatTime((int) (duration * getPlayBeishu())));
        }
        tvCurrentTime.setText(formatTime((int) (position * getPlayBeishu())));
        // Refreshing the button every tick keeps its text right even when playback stops without a
        // callback here.
        updatePlayButton();
    }

    /**
     * 显示控制栏，播放中 4 秒后自动隐藏
     */
    private void showController(boolean show) {
        llTop.setVisibility(show ? VISIBLE : GONE);
        llBottom.setVisibility(show ? VISIBLE : GONE);
        // Hiding also closes the line picker so it does not float alone over the video.
        if (!show) {
            llPlayTypes.setVisibility(GONE);
        }
        // Removing first restarts the countdown on every show and cancels it on every hide.
        removeCallbacks(mHideController);
        if (show) {
            postDelayed(mHideController, HIDE_CONTROLLER_DELAY);
        }
    }

    private static String formatTime(int millis) {
        // Negative input counts as zero. Example: 3725000 ms gives 1:02:05, and 65000 ms gives
        // 01:05 without an hours field.
        int totalSeconds = Math.max(0, millis) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private Activity getActivity() {
        // Requires the view's context to be the Activity itself; any other context fails with a
        // ClassCastException.
        return (Activity) getContext();
    }
}
