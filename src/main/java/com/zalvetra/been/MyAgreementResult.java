/*
 * Holds the agreement-list reply. MsgCode gates use of Info, ErrMsg explains a failure, and each
 * entry pairs a title and a body with a signing time. Callers can tell signed entries from
 * unsigned ones only by SignTime, because no other field records this.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 我的协议（api/XieYi）：待签或已签的协议列表
 */
public class MyAgreementResult {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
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
        private String Title;
        private String Content;
        /**
         * 签署时间，待签的为空
         */
        private String SignTime;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getSignTime() {
            return SignTime;
        }
    }
}
