/*
 * Practice statistics response: a status code, a message and a list of entries, each with a
 * correct rate, an answer count and a count of persistence days.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 学员的做题统计
 */
public class TiKuSelfInfoBean {

    /**
     * "100": 在其他设备登录
     */
    private String MsgCode;
    private String MsgContent;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    /**
     * All three counts are ints and read 0 when the response omits them; a CorrectRate of 85 means
     * 85%, not 0.85.
     */
    public static class ListContainerBean {

        /**
         * 正确率(%)
         */
        private int CorrectRate;

        /**
         * 做题数
         */
        private int AnswerQuantity;

        /**
         * 坚持天数
         */
        private int InsistDays;

        public int getCorrectRate() {
            return CorrectRate;
        }

        public int getAnswerQuantity() {
            return AnswerQuantity;
        }

        public int getInsistDays() {
            return InsistDays;
        }
    }
}
