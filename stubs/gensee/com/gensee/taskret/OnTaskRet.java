package com.gensee.taskret;

/**
 * Stand-in for the live-class SDK's OnTaskRet (a plain stand-in: the live-video service is not
 * rebuilt): hears whether a request to the room went through.
 */
public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String msg);
}
