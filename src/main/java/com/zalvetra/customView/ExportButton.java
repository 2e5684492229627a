/*
 * Text button that runs a small export state machine: clicks move between ready, exporting and
 * paused, and in the finished state a click only reports onFinishTask. Each click sets the new
 * state, which updates the label and colour, before the listener is called. The listener therefore
 * sees the new label and may overwrite the state. The finished state is reached only through
 * setCurrentState, which takes the raw values 0 to 3 because the constants are private.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.zalvetra.R;

/**
 * 导出(下载PDF)按钮。点击按状态切换并通知监听：
 * 0 导出 → 1 导出中(onLoadingTask)；1 → 2 已暂停(onPauseTask)；2 → 1(onLoadingTask)；
 * 3 已导出，点击打开(onFinishTask)
 */
public class ExportButton extends AppCompatTextView implements View.OnClickListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_FINISH = 3;

    private int mCurrentState = STATE_NORMAL;
    /**
     * May be null; every call site checks it before use.
     */
    private StateChangeListener mStateChangeListener;

    public interface StateChangeListener {
        void onPauseTask();

        void onFinishTask();

        void onLoadingTask();
    }

    public ExportButton(Context context) {
        this(context, null);
    }

    public ExportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        // Runs after the superclass has applied XML attributes, so any android:text from the
        // layout is replaced by the ready label.
        showState();
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
    }

    /**
     * Values outside 0 to 3 show the ready label, but clicks in that state match no case and do
     * nothing.
     */
    public void setCurrentState(int state) {
        mCurrentState = state;
        showState();
    }

    @Override
    public void onClick(View v) {
        switch (mCurrentState) {
            case STATE_NORMAL:
            case STATE_PAUSE:
                setCurrentState(STATE_LOADING);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onLoadingTask();
                }
                break;
            case STATE_LOADING:
                setCurrentState(STATE_PAUSE);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onPauseTask();
                }
                break;
            case STATE_FINISH:
                if (mStateChangeListener != null) {
                    mStateChangeListener.onFinishTask();
                }
                break;
        }
    }

    private void showState() {
        switch (mCurrentState) {
            case STATE_LOADING:
                setText("导出中");
                setTextColor(getResources().getColor(R.color.color_b8b8b8));
                break;
            case STATE_PAUSE:
                setText("继续导出");
                setTextColor(getResources().getColor(R.color.color_f05b48));
                break;
            case STATE_FINISH:
                setText("已导出");
                setTextColor(getResources().getColor(R.color.color_222222));
                break;
            default:
                setText("导出");
                setTextColor(getResources().getColor(R.color.color_3599fe));
                break;
        }
    }
}
