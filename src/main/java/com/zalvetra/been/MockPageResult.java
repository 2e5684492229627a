/*
 * Carries the user's own mock-exam list as read-only entries. Each entry has paper, title, time
 * and package fields, plus the report id and status a screen uses to choose between opening a
 * report and offering a purchase. Fields bind by exact name when the JSON is read.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 我的模考列表
 */
public class MockPageResult {

    /**
     * Null if the reply lacks the list, so check it before iterating.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int PaperId;
        private String ExamTitle;
        private String Time;
        private String PackageTitle;
        /**
         * 空或 "-1" 时不显示购买
         */
        private String PackageIdStr;
        /**
         * 非空时直接查看报告
         */
        private String ReportID;
        /**
         * 模考状态，7：已完成
         */
        private int Status;

        public int getPaperId() {
            return PaperId;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getTime() {
            return Time;
        }

        public String getPackageTitle() {
            return PackageTitle;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }

        public String getReportID() {
            return ReportID;
        }

        public int getStatus() {
            return Status;
        }
    }
}
