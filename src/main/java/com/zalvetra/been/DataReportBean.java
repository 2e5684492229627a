/*
 * Holds the data report's question-type list, with a message code and error text, each entry
 * holding a type id and name. The order of entries matters, because DataReportDes entries carry no
 * id and are matched to these by index.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 数据报告：题型列表（顺序决定雷达图顶点和列表行的位置）
 */
public class DataReportBean {

    /**
     * 100：登录失效
     */
    private String MsgCode;
    /**
     * Error text returned by the server alongside MsgCode.
     */
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int QuestionTypeId;
        private String QuestionTypeName;

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public String getQuestionTypeName() {
            return QuestionTypeName;
        }
    }
}
