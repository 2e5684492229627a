package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

/**
 * Stand-in for the live-class SDK's OnPlayListener (a plain stand-in: the live-video service is
 * not rebuilt), with the callbacks that the app's live screen implements. The stand-in Player
 * reports onJoin, onErr, onLeave and onChatMsg (see Player); the others are never called here.
 */
public interface OnPlayListener {
    /** 6: joined. */
    void onJoin(int result);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onRosterTotal(int total);

    void onReconnecting();

    /** 1: the user left. */
    void onLeave(int reason);

    void onCaching(boolean start);

    /** -107: the InitParam lacks the domain, the live id, the service type or the nick name. */
    void onErr(int err);

    void onDocSwitch(int docId, String docName);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean firstSize);

    void onAudioLevel(int level);

    void onPublish(boolean success);

    void onSubject(String subject);

    void onPageSize(int width, int height, int pageCount);

    void onPublicMsg(long time, String msg);

    void onModuleFocus(int moduleId);

    void onLiveText(String language, String text);

    void onRollcall(int timeLimit);

    void onLottery(int cmd, String lotteryInfo);

    void onFileShare(int fileId, String isPermitDown, String filePath);

    void onFileShareDl(int fileId, String isPermitDown, String fileName);

    void onInvite(int mediaType, boolean isOpen);

    void onMicNotify(int notifyType);

    void onScreenStatus(boolean screenAs);

    void onIdcList(List<PingEntity> list);

    /** A chat message to the whole room, with its sender's nick name. */
    void onChatMsg(String senderName, String text);
}
