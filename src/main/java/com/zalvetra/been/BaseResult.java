package com.zalvetra.been;

/**
 * 返回基类 所有JSON格式的返回结果都有 result errMsg errCode 三个字段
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
     * Subclasses inherit all three fields and these getters instead of declaring their own.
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
}
