/*
 * Holds the home page's list of free class plans. Each entry has a title, description, teacher
 * images, tag strings, a new-course flag and a learner count. Only getters exist, so the data
 * comes from reflective population of the fields.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 首页免费开班计划列表
 */
public class AppBannerResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * Numeric id of the plan entry.
         */
        private int AppBannerId;
        private String Title;
        /**
         * 课程描述
         */
        private String Remark;
        /**
         * 老师头像
         */
        private String TeacherUrl;
        /**
         * A list of image addresses, separate from the single TeacherUrl above; both are returned
         * as received.
         */
        private List<String> TeacherUrls;
        /**
         * Plain tag strings to display; may be null if the response omits them.
         */
        private List<String> Tags;
        /**
         * 非 0 显示新课标签
         */
        private int IsShowUpdate;
        /**
         * Learner count as an int, for display only.
         */
        private int LearnCount;

        public int getAppBannerId() {
            return AppBannerId;
        }

        public String getTitle() {
            return Title;
        }

        public String getRemark() {
            return Remark;
        }

        public String getTeacherUrl() {
            return TeacherUrl;
        }

        public List<String> getTeacherUrls() {
            return TeacherUrls;
        }

        public List<String> getTags() {
            return Tags;
        }

        public int getIsShowUpdate() {
            return IsShowUpdate;
        }

        public int getLearnCount() {
            return LearnCount;
        }
    }
}
