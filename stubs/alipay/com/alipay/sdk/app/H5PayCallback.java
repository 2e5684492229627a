package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the pay SDK's H5PayCallback (a plain stand-in: billing is not rebuilt): hears the
 * outcome of a pay request that PayTask took.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
