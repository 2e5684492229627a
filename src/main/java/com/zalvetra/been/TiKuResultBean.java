/*
 * Holds a response with a message code, message text, untyped extra data and a list of
 * ListContainerBean records. Each record carries ids (ExcID, ReportID, PaperID, UserID), a total
 * use time, a save status, a correct rate and its own list of LstTExamSubjectsBean items. Each of
 * those items holds a reply answer, a right answer, an int judge result and a DefineNO string. All
 * three levels are static nested classes, so inner objects can be created on their own. Every
 * field is private and passes through its getter/setter pair unchanged.
 */
package com.zalvetra.been;

import java.util.List;

public class TiKuResultBean {

    private String MsgCode;
    private String MsgContent;
    /**
     * Typed Object, so the value may be of any type and callers must check and cast it before use.
     */
    private Object ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    public static class ListContainerBean {

        private String ExcID;
        private String ReportID;
        /**
         * PaperID is an int while the other ids are Strings; like every int field here it reads 0
         * when never set.
         */
        private int PaperID;
        private String UserID;
        private String TotalUseTime;
        private int SaveStatus;
        /**
         * Stored as given and not computed from the JudgeResult values in LstTExamSubjects, so it
         * can disagree with them.
         */
        private int CorrectRate;
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        public String getExcID() {
            return ExcID;
        }

        /**
         * The parameter is named mExcID, so the field can be assigned without this. because the
         * names differ.
         */
        public void setExcID(String mExcID) {
            ExcID = mExcID;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public int getSaveStatus() {
            return SaveStatus;
        }

        public void setSaveStatus(int SaveStatus) {
            this.SaveStatus = SaveStatus;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(int CorrectRate) {
            this.CorrectRate = CorrectRate;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        public static class LstTExamSubjectsBean {

            private int SbjId;
            private String ReplyAnswer;
            private String RightAnswer;
            /**
             * Kept beside ReplyAnswer and RightAnswer, but no code here compares the two answers,
             * so this value reflects only what was set.
             */
            private int JudgeResult;
            private String DefineNO;

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }

            public void setJudgeResult(int JudgeResult) {
                this.JudgeResult = JudgeResult;
            }

            public String getDefineNO() {
                return DefineNO;
            }

            public void setDefineNO(String DefineNO) {
                this.DefineNO = DefineNO;
            }
        }
    }
}
