/*
 * Holds one page of answer records. MsgCode signals the end of the data, ExtData carries the total
 * as text, and each entry gives a report id, a paper name and a creation time.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 做题记录
 */
public class StudyRecordBean {

    /**
     * "002": 没有更多数据
     */
    private String MsgCode;

    /**
     * 记录总数, as a decimal string
     */
    private String ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getExtData() {
        return ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {

        /**
         * ReportID is a string, unlike the int ids in the other records, so compare it with equals
         * rather than ==.
         */
        private String ReportID;
        private String PaperName;
        private String CreateTime;

        public String getReportID() {
            return ReportID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
