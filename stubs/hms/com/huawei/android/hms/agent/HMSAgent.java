package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Stand-in for the push agent (a plain stand-in: the push service is not rebuilt). connect
 * reports success (0); a token request reports NO_TOKEN, and no token ever arrives.
 */
public class HMSAgent {
    private static final int NO_TOKEN = -1;

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(0);
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(NO_TOKEN);
        }
    }
}
