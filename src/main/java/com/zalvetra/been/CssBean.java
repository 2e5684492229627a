/*
 * Plain data holder for a reply that carries a message code, message text, an extra data string
 * and a list of report entries, each with its identifiers, a paper name, two count strings and a
 * creation time. All state is exposed only through paired getters and setters that store and
 * return values unchanged, with no validation or copying.
 */
package com.zalvetra.been;

import java.util.List;

public class CssBean {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    /**
     * Holds whatever list reference the setter received; it stays null until setListContainer is
     * called.
     */
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String extData) {
        ExtData = extData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> listContainer) {
        ListContainer = listContainer;
    }

    /**
     * Static nested class, so entries can be created without an enclosing CssBean instance.
     */
    public static class ListContainerBean {

        private String ReportID;
        /**
         * The only numeric identifier here; it defaults to 0 when never set, while the string
         * identifiers default to null.
         */
        private int PaperID;
        private String UserID;
        private String PaperName;
        /**
         * SubjectsCount and SubjectCount are two separate fields with their own accessors; neither
         * is derived from the other.
         */
        private String SubjectsCount;
        private String SubjectCount;
        /**
         * Starts as an empty string rather than null, so getCreateTime returns "" until a value is
         * set.
         */
        private String CreateTime = "";

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String reportID) {
            ReportID = reportID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int paperID) {
            PaperID = paperID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String paperName) {
            PaperName = paperName;
        }

        public String getSubjectsCount() {
            return SubjectsCount;
        }

        // Setter for SubjectsCount
        public void setSubjectsCount(String subjectsCount) {
            SubjectsCount = subjectsCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getSubjectCount() {
            return SubjectCount;
        }

        public void setSubjectCount(String subjectCount) {
            SubjectCount = subjectCount;
        }
    }
}
