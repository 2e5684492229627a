/*
 * A mutable row built by the caller from two responses: the type id and name from a DataReportBean
 * entry, and the count and rate from the DataReportDes entry at the same index. All values are set
 * through setters, and nothing is checked or derived here.
 */
package com.zalvetra.been;

/**
 * 数据报告列表的一行：题型（DataReportBean）加上它的答题数量和准确率（DataReportDes）
 */
public class DataInfoBean {

    /**
     * Type id copied from the matching DataReportBean entry.
     */
    private int QuestionTypeId;
    private String QuestionTypeName;
    private int AnswerCount;
    /**
     * 准确率（百分数）
     */
    private double Rate;

    public void setQuestionTypeId(int QuestionTypeId) {
        this.QuestionTypeId = QuestionTypeId;
    }

    public String getQuestionTypeName() {
        return QuestionTypeName;
    }

    public void setQuestionTypeName(String QuestionTypeName) {
        this.QuestionTypeName = QuestionTypeName;
    }

    public int getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(int AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public double getRate() {
        return Rate;
    }

    /**
     * Stored as given, with no range check or rounding.
     */
    public void setRate(double Rate) {
        this.Rate = Rate;
    }
}
