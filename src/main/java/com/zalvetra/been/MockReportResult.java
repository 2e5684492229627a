/*
 * Wraps the score-and-rank reply. MsgCode says whether Info can be used, ErrMsg carries the
 * server's text otherwise, and Info holds the score strings plus a rank and a participant count.
 * Check MsgCode before reading Info.
 */
package com.zalvetra.been;

/**
 * 模考成绩：我的得分与排名
 */
public class MockReportResult {

    /**
     * "001" 成功，"002" 还没有成绩
     */
    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String ExamTitle;
        /**
         * Score and TotalScore are strings, so any arithmetic on them needs parsing first.
         */
        private String Score;
        private String TotalScore;
        /**
         * 我的名次
         */
        private int Ranking;
        /**
         * 参加考试的人数
         */
        private int JoinCount;

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getScore() {
            return Score;
        }

        public String getTotalScore() {
            return TotalScore;
        }

        public int getRanking() {
            return Ranking;
        }

        public int getJoinCount() {
            return JoinCount;
        }
    }
}
