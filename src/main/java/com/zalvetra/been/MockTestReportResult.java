/*
 * Carries a finished mock's transcript: one Info with the title, the user's score against the
 * maximum, time used against time allowed, and a package id string. Nothing here computes a value;
 * each one is shown as the server sent it. Info stays null when the reply lacks it.
 */
package com.zalvetra.been;

/**
 * 模考成绩单，分数和时间都是显示用的文字
 */
public class MockTestReportResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String ExamTitle;
        /**
         * 我的得分
         */
        private String NewScore;
        /**
         * 满分
         */
        private String MockMaxScore;
        /**
         * 用时
         */
        private String TotalUseTime;
        /**
         * 规定时间
         */
        private String TestTime;
        private String PackageIdStr;

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getNewScore() {
            return NewScore;
        }

        public String getMockMaxScore() {
            return MockMaxScore;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public String getTestTime() {
            return TestTime;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }
    }
}
