/*
 * Returns only the status of a submitted question, as MsgCode and ErrMsg, with no Info body.
 */
package com.zalvetra.been;

/**
 * 提交问题的结果
 */
public class SumbmitProblemResult {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
