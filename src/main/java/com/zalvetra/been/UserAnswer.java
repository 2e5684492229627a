/*
 * Holds the per-question answer record as a nested type; the outer class has no fields of its own.
 * Each record carries the question ID, its display number, score, right and given answer,
 * judgement, and start and elapsed times. All of these are set through setters and written out
 * reflectively by field name.
 */
package com.zalvetra.been;

/**
 * 用户的答案 (QuestionsManager keeps them; stored and sent with Gson under these field names)
 */
public class UserAnswer {

    /**
     * 一道题的答案
     */
    public static class LstTExamSubjectsBean {

        private int SbjId;
        /**
         * 题号，从 1 起，as text
         */
        private String DefineNO;
        /**
         * Score and RightAnswer have setters but no getters here; they are carried along when the
         * object is serialized.
         */
        private String Score;
        private String RightAnswer;
        /**
         * 用户的答案，如 "A" 或 "A,C"; "" 为未答
         */
        private String ReplyAnswer;
        /**
         * 1 答对, 2 答错
         */
        private int JudgeResult;
        /**
         * 开始做这道题的时间(秒)
         */
        private int StartTime;
        /**
         * 做题用时(秒)
         */
        private int TimeUse;

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int SbjId) {
            this.SbjId = SbjId;
        }

        /**
         * The number is text, so string comparison orders "10" before "2".
         */
        public String getDefineNO() {
            return DefineNO;
        }

        public void setDefineNO(String DefineNO) {
            this.DefineNO = DefineNO;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public void setRightAnswer(String RightAnswer) {
            this.RightAnswer = RightAnswer;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String ReplyAnswer) {
            this.ReplyAnswer = ReplyAnswer;
        }

        /**
         * Reads 0 until it is set, which is neither of the documented values 1 and 2.
         */
        public int getJudgeResult() {
            return JudgeResult;
        }

        public void setJudgeResult(int JudgeResult) {
            this.JudgeResult = JudgeResult;
        }

        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int StartTime) {
            this.StartTime = StartTime;
        }

        public int getTimeUse() {
            return TimeUse;
        }

        public void setTimeUse(int TimeUse) {
            this.TimeUse = TimeUse;
        }
    }
}
