package com.huawei.android.hms.agent.common.handler;

/**
 * Stand-in for the push agent's ConnectHandler (a plain stand-in: the push service is not
 * rebuilt): hears the result code of a connect.
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
