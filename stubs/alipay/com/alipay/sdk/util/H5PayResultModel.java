package com.alipay.sdk.util;

/**
 * Stand-in for the pay SDK's H5PayResultModel (a plain stand-in: billing is not rebuilt): the
 * outcome of a pay request, its result code and the page to show after it.
 */
public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
