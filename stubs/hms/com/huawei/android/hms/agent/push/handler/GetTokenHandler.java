package com.huawei.android.hms.agent.push.handler;

/**
 * Stand-in for the push agent's GetTokenHandler (a plain stand-in: the push service is not
 * rebuilt): hears the result code of a token request.
 */
public interface GetTokenHandler {
    void onResult(int rtnCode);
}
