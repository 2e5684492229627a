/*
 * Holds the response for the user's list of questions: a message code and a list of questions,
 * each with an id, content, a creation-time string and a status. There are no setters, so values
 * reach the private fields only by reflection, as a JSON mapper does.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 我的答疑列表
 */
public class AnswerQuestionResult {

    /**
     * 001：成功，009：未报班不能提问
     */
    private String MsgCode;
    /**
     * May be absent in the response, so callers should check for null before iterating.
     */
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * Identifies the question for follow-up requests or screens.
         */
        private int ProblemId;
        private String ProblemContent;
        /**
         * Kept as text under this exact spelling; the class does no date parsing.
         */
        private String CeateTimeStr;
        /**
         * 1：已解答
         */
        private int Status;

        public int getProblemId() {
            return ProblemId;
        }

        public String getProblemContent() {
            return ProblemContent;
        }

        public String getCeateTimeStr() {
            return CeateTimeStr;
        }

        public int getStatus() {
            return Status;
        }
    }
}
