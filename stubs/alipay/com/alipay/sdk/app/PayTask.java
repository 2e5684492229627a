package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the pay SDK's PayTask (a plain stand-in: billing is not rebuilt). It always
 * answers unpaid: payInterceptorWithUrl takes no page as a pay request (it returns false, so the
 * page loads as it is) and nothing is ever paid. Only a test's own call to setTestAnswer makes it
 * take every page as a pay request and report that answer to the callback.
 */
public class PayTask {
    private static H5PayResultModel testAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer to report from now on; null returns to answering unpaid. */
    public static void setTestAnswer(H5PayResultModel answer) {
        testAnswer = answer;
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        H5PayResultModel answer = testAnswer;
        if (answer == null) {
            return false;
        }
        callback.onPayResult(answer);
        return true;
    }
}
