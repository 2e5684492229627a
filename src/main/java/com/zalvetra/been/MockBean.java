/*
 * Holds the mock-contest reply as read-only data: an outer wrapper with one InfoBean that carries
 * the contest's display text, image address, counters and a list of exam entries. The class has no
 * setters or constructors, so values can only be filled reflectively by a field-based JSON reader
 * such as Gson, which matches fields by their exact names; renaming a field breaks that binding.
 * Callers go through getInfo, then getMockMessage, and use only the first exam entry.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 模考大赛信息
 */
public class MockBean {

    /**
     * Stays null when the reply carries no Info object, so check it before chaining getters on it.
     */
    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String StrTimeTitle;
        private String StrTime;
        private String ImgUrl;
        private int Enroll;
        private int MockState;
        private int NowTime;
        /**
         * 只用第一条
         */
        private List<MockMessageBean> MockMessage;

        public String getStrTimeTitle() {
            return StrTimeTitle;
        }

        public String getStrTime() {
            return StrTime;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getEnroll() {
            return Enroll;
        }

        public int getMockState() {
            return MockState;
        }

        public int getNowTime() {
            return NowTime;
        }

        /**
         * May be null or empty; calling get(0) without a size check throws.
         */
        public List<MockMessageBean> getMockMessage() {
            return MockMessage;
        }

        public static class MockMessageBean {

            private int PaperId;
            private String ExamTitle;
            /**
             * 考试须知
             */
            private String ExaminationNotes;
            /**
             * 报名人数
             */
            private int EnrolmentNum;
            /**
             * 空或 "-1" 时不显示购买
             */
            private String PackageIdStr;
            private String PackageTitle;

            public int getPaperId() {
                return PaperId;
            }

            public String getExamTitle() {
                return ExamTitle;
            }

            public String getExaminationNotes() {
                return ExaminationNotes;
            }

            public int getEnrolmentNum() {
                return EnrolmentNum;
            }

            public String getPackageIdStr() {
                return PackageIdStr;
            }

            public String getPackageTitle() {
                return PackageTitle;
            }
        }
    }
}
