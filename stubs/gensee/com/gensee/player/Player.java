package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

/**
 * Stand-in for the live-class SDK's Player (a plain stand-in: the live-video service is not
 * rebuilt; no video, audio or document is played). It does what the app needs to go on, each
 * report coming later on the main thread as from the service:
 * join reports onJoin(6) (joined), or onErr(-107) when the InitParam lacks the domain, the live
 * id, the service type or the nick name; leave reports onLeave(1) (left); a chat message sent
 * while joined comes back to the room, the sender included, through onChatMsg under the nick name
 * joined with. After release nothing more is reported.
 */
public class Player {
    private static final int JOINED = 6;
    private static final int LEFT = 1;
    private static final int PARAMS_INCOMPLETE = -107;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private String nickName;
    private boolean joined;

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.listener = listener;
        final boolean complete = !TextUtils.isEmpty(param.getDomain()) && !TextUtils.isEmpty(param.getLiveId())
                && param.getServiceType() != null && !TextUtils.isEmpty(param.getNickName());
        if (complete) {
            joined = true;
            nickName = param.getNickName();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Player.this.listener == null) {
                    return;
                }
                if (complete) {
                    Player.this.listener.onJoin(JOINED);
                } else {
                    Player.this.listener.onErr(PARAMS_INCOMPLETE);
                }
            }
        });
    }

    /** Sends text to the whole room; ret (may be null) hears whether it went out. */
    public void sendChatMsg(final String text, final OnTaskRet ret) {
        final boolean sent = joined;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ret != null) {
                    ret.onTaskRet(sent, 0, sent ? "" : "not joined");
                }
                if (sent && listener != null) {
                    listener.onChatMsg(nickName, text);
                }
            }
        });
    }

    public void leave() {
        if (!joined) {
            return;
        }
        joined = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLeave(LEFT);
                }
            }
        });
    }

    public void release(Context context) {
        joined = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
