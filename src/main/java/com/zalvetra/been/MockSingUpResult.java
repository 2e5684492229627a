/*
 * Holds the sign-up reply as one Info object, whose state decides whether ReportId can be used.
 */
package com.zalvetra.been;

/**
 * 模考报名结果
 */
public class MockSingUpResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int MockState;
        /**
         * MockState 为 7 时有效
         */
        private String ReportId;

        public int getMockState() {
            return MockState;
        }

        public String getReportId() {
            return ReportId;
        }
    }
}
