/*
 * Lists question categories as pairs of ProblemIdTypeId and ProblemTypeName, gated by MsgCode.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 问题分类
 */
public class ProblemTypeBean {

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
         * The name ProblemIdTypeId must match the reply key exactly; it differs from
         * ProblemTypeId, the name used in the submit request.
         */
        private int ProblemIdTypeId;
        private String ProblemTypeName;

        public int getProblemIdTypeId() {
            return ProblemIdTypeId;
        }

        public String getProblemTypeName() {
            return ProblemTypeName;
        }
    }
}
