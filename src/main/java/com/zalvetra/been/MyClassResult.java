/*
 * Models the user's live-class page as a list of groups, each with a title and its live entries.
 * Each entry carries the session's name, teacher and times, a teacher image path, a state code,
 * and the strings Domain, Num, Code, ServiceType, WebUrl and ZhiBoUrl, which are passed along to
 * open the session. All fields are read-only and bind by exact name when the JSON is read,
 * including the spelling Statue.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 我的直播课：按组分的直播列表
 */
public class MyClassResult {

    /**
     * Null when the reply has no Info; a group's LiveLists may likewise be null or empty.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 组标题
         */
        private String Title;
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        /**
         * One live session within a group. Unlike the open-class entry, it has no setter, so
         * nothing changes after it is read.
         */
        public static class LiveListsBean {

            private int LiveId;
            private String LiveName;
            private String TeacherName;
            /**
             * LiveTime and EndTime are kept as text, so comparing them with the clock needs
             * parsing first.
             */
            private String LiveTime;
            private String EndTime;
            /**
             * 老师头像
             */
            private String BigImagePath;
            /**
             * 1：直播中
             */
            private int Statue;
            private String Domain;
            private String Num;
            private String Code;
            private String ServiceType;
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

            public String getBigImagePath() {
                return BigImagePath;
            }

            public int getStatue() {
                return Statue;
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
}
