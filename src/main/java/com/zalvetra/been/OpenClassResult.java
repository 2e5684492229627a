/*
 * Models the open-class list: titled groups, each holding live entries with names, times, a
 * teacher image, a follower count, a state code and connection strings. The state code is the only
 * mutable field: setStatue lets a caller change an entry in place, for example to the 2 or 4 that
 * OpenAppointmentBean returns. Everything else binds by exact name when the JSON is read and is
 * only read afterwards.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 公开课列表，按组
 */
public class OpenClassResult {

    /**
     * Null when the reply has no Info; each group's LiveLists may also be null.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 分组标题
         */
        private String Title;
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        public static class LiveListsBean {

            private int LiveId;
            private String LiveName;
            private String LiveTime;
            private String EndTime;
            private String TeacherName;

            /**
             * 老师头像
             */
            private String BigImagePath;

            /**
             * 关注人数
             */
            private int Person;

            /**
             * 1 直播中, 2 未预约, 3 回放, 4 已预约
             */
            private int Statue;
            private String Domain;
            private String Num;
            private String Code;
            private String ServiceType;

            /**
             * 回放地址: 含 ".mp4" 的直接播放，否则为 CDN 上的 HLS 目录
             */
            private String WebUrl;

            /**
             * 直播地址
             */
            private String ZhiBoUrl;

            public int getLiveId() {
                return LiveId;
            }

            public String getLiveName() {
                return LiveName;
            }

            public String getLiveTime() {
                return LiveTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }

            public int getPerson() {
                return Person;
            }

            public int getStatue() {
                return Statue;
            }

            /**
             * No range check is made, so any int is stored, including codes outside the four
             * listed for this field.
             */
            public void setStatue(int Statue) {
                this.Statue = Statue;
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

            /**
             * Returns the raw replay string; choosing between direct play and the HLS directory is
             * left to the caller.
             */
            public String getWebUrl() {
                return WebUrl;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }
        }
    }
}
