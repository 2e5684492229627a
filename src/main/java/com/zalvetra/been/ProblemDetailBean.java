/*
 * Carries a question thread as a flat list of messages, each flagged as either the student's
 * question or a teacher's reply, with its time text, content and picture addresses. The list keeps
 * the order it was sent in, because nothing here sorts it.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 问题详情: 提问与回复
 */
public class ProblemDetailBean {

    /**
     * "001" 表示成功
     */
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
         * true 为学员的提问，false 为老师的回复
         */
        private boolean IsQuestion;
        private String CreateTimeStr;
        private String ProblemContent;

        /**
         * 图片地址
         */
        private List<String> ImgList;

        /**
         * The getter is named isQuestion rather than isIsQuestion. A field-based reader such as
         * Gson still binds the field IsQuestion by name, because it reads fields and not methods.
         */
        public boolean isQuestion() {
            return IsQuestion;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public String getProblemContent() {
            return ProblemContent;
        }

        public List<String> getImgList() {
            return ImgList;
        }
    }
}
