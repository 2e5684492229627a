/*
 * Holds the home page's current or upcoming live class: a message code and one info object. The
 * object holds ids, names, time strings, a status, an image path and several connection strings,
 * exposed through getters.
 */
package com.zalvetra.been;

/**
 * 首页正在直播或即将直播的课程
 */
public class LiveNowResult {

    private String MsgCode;
    /**
     * A single object, which may be null when no live class is returned.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int LiveId;
        private String LiveName;
        private String TeacherName;
        /**
         * Start and end times as strings; no parsing is done here.
         */
        private String LiveTime;
        private String EndTime;
        /**
         * 1：正在直播，其他：直播预告
         */
        private int Statue;
        /**
         * Image path as received.
         */
        private String BigImagePath;
        /**
         * Connection values kept as raw strings; this class neither combines nor validates them.
         */
        private String Domain;
        private String Num;
        private String Code;
        private String ServiceType;
        /**
         * Two address strings returned as received; the class does not choose between them.
         */
        private String WebUrl;
        private String ZhiBoUrl;

        public int getLiveId() {
            return LiveId;
        }

        public String getLiveName() {
            return LiveName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getLiveTime() {
            return LiveTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public int getStatue() {
            return Statue;
        }

        public String getBigImagePath() {
            return BigImagePath;
        }

        public String getDomain() {
            return Domain;
        }

        public String getNum() {
            return Num;
        }

        public String getCode() {
            return Code;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public String getZhiBoUrl() {
            return ZhiBoUrl;
        }
    }
}
