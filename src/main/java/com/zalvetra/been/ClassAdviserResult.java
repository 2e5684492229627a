/*
 * Holds the user's class adviser response: a message code and a single info object with name,
 * image, contact id and message, exposed through getters only.
 */
package com.zalvetra.been;

/**
 * 我的班主任
 */
public class ClassAdviserResult {

    private String MsgCode;
    /**
     * A single object, not a list; it may be null when the response has no adviser.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * Display name of the adviser.
         */
        private String BanzhurenName;
        private String BanzhurenImg;
        /**
         * 班主任微信号
         */
        private String WxId;
        /**
         * 班主任寄语
         */
        private String Message;

        public String getBanzhurenName() {
            return BanzhurenName;
        }

        public String getBanzhurenImg() {
            return BanzhurenImg;
        }

        public String getWxId() {
            return WxId;
        }

        public String getMessage() {
            return Message;
        }
    }
}
