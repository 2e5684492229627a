/*
 * Holds answer counts and accuracy rates per question type. The entries carry no type id, so they
 * pair with DataReportBean entries only by position, and both lists must have the same order and
 * length.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 数据报告：各题型的答题数量和准确率，与 DataReportBean 的题型逐条对应
 */
public class DataReportDes {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * Count of answers for the type at the same index in DataReportBean.
         */
        private int AnswerCount;
        /**
         * 准确率（百分数）
         */
        private double Rate;

        public int getAnswerCount() {
            return AnswerCount;
        }

        public double getRate() {
            return Rate;
        }
    }
}
