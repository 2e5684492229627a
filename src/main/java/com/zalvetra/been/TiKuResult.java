/*
 * Result of a question-bank action: a status code and ExtData, whose meaning depends on the
 * action.
 */
package com.zalvetra.been;

/**
 * 题库操作(交卷、收藏、纠错...)的结果
 */
public class TiKuResult {

    /**
     * "001" 表示成功
     */
    private String MsgCode;

    /**
     * 交卷时为报告ID
     */
    private String ExtData;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getExtData() {
        return ExtData;
    }
}
