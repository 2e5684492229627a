/*
 * Holds the SMS code response: status strings and JiaoYanMa, read-only through getters, with
 * toString listing all four fields.
 */
package com.zalvetra.been;

/**
 * 短信验证码
 */
public class TGSMSCode {

    private String Result;
    private String errMsg;
    private String errCode;
    private String JiaoYanMa;

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", JiaoYanMa=" + JiaoYanMa +
                '}';
    }

    public String getJiaoYanMa() {
        return JiaoYanMa;
    }


    public String getResult() {
        return Result;
    }


    public String geterrCode() {
        return errCode;
    }


    /**
     * Named getMessage but returns errMsg, the same value TGLogin exposes as geterrMsg.
     */
    public String getMessage() {
        return errMsg;
    }
}
