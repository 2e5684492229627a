/*
 * Carries a practice report: status codes, then a list of InfoBean, each with the paper, title,
 * time used, right count, rate, an answer card, a knowledge tree and evaluation lines. The tree is
 * made of LstTSpecialExamGroupBean nodes nested through Childs. ThreeListManager turns it into
 * ReportItemData rows, each copying a node's id, name, question count and right count.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 做题报告
 */
public class TestReportBean {

    /**
     * "001" 成功, "100" 在其他设备登录
     */
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null or empty when the reply has none, so check the size before calling get(0).
     */
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int PaperID;
        private String Title;
        /**
         * The time used arrives as display text, not as a number.
         */
        private String TotalUseTime;

        /**
         * 答对题数
         */
        private int RightNum;

        /**
         * 正确率(%)
         */
        private int CorrectRate;

        /**
         * 答题卡
         */
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        /**
         * 知识点的树
         */
        private List<LstTSpecialExamGroupBean> LstTSpecialExamGroup;

        /**
         * 考点评估，每条一行
         */
        private List<String> LstAnalysis;

        public int getPaperID() {
            return PaperID;
        }

        public String getTitle() {
            return Title;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public int getRightNum() {
            return RightNum;
        }

        /**
         * A whole percent, so no fraction of a percent survives.
         */
        public int getCorrectRate() {
            return CorrectRate;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public List<LstTSpecialExamGroupBean> getLstTSpecialExamGroup() {
            return LstTSpecialExamGroup;
        }

        public List<String> getLstAnalysis() {
            return LstAnalysis;
        }

        public static class LstTExamSubjectsBean {

            /**
             * 题号
             */
            private String DefineNO;

            /**
             * 0 未答, 1 答对, 2 答错
             */
            private int JudgeResult;

            /**
             * DefineNO is text, so compared as strings, "100" sorts before "12".
             */
            public String getDefineNO() {
                return DefineNO;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }
        }

        /**
         * 知识树的一个节点 (ThreeListManager flattens the tree into rows)
         */
        public static class LstTSpecialExamGroupBean {

            private int SpecialID;
            private String SpecialName;

            /**
             * 题数
             */
            private int SubjectsCount;

            /**
             * 答对题数
             */
            private int RightCount;

            /**
             * 下一级; null or empty on the last level
             */
            private List<LstTSpecialExamGroupBean> Childs;

            public int getSpecialID() {
                return SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public int getSubjectsCount() {
                return SubjectsCount;
            }

            public int getRightCount() {
                return RightCount;
            }

            /**
             * Null or empty marks a leaf. Code that walks the tree must check for both before
             * recursing, because iterating a null list throws.
             */
            public List<LstTSpecialExamGroupBean> getChilds() {
                return Childs;
            }
        }
    }
}
