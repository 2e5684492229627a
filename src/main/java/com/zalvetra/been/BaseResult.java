package com.zalvetra.been;

/**
 * 返回基类 旧接口的返回结果有 result errMsg errCode 三个字段，新接口的有 MsgCode MsgContent Info
 */
public class BaseResult {
    /**
     * 标识返回结果成功或失败
     */
    protected String Result;
    /**
     * 错误信息
     */
    protected String errMsg;
    /**
     * 错误代码 errCode
     */
    protected String errCode;
    /**
     * 新接口的返回码（"100" 为登录失效）
     */
    protected String MsgCode;
    protected String MsgContent;
    /**
     * 新接口的结果，例如 "true"
     */
    protected String Info;

    /**
     * Subclasses inherit all these fields and getters instead of declaring their own.
     */
    public String getResult() {
        return Result;
    }


    public String geterrMsg() {
        return errMsg;
    }


    public String geterrCode() {
        return errCode;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getInfo() {
        return Info;
    }
}
