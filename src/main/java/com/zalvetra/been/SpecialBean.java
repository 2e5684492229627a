/*
 * Wraps a response made of a message code, message text, extra data kept as a String, and a list
 * of ListContainerBean items. Each item pairs an int SpecialID and a name with three int fields:
 * OperateStatus, SubjectsCount and DoneCount. Fields are private with getter/setter pairs and no
 * logic, so every value is returned exactly as set.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 专项训练Bean
 */

public class SpecialBean {

    private String MsgCode;
    private String MsgContent;
    /**
     * ExtData is a String here, whereas TiKuResultBean types its field of the same name as Object.
     */
    private String ExtData;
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

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    public static class ListContainerBean {

        /**
         * Int fields default to 0 when never set, so a missing SpecialID or count cannot be told
         * apart from a real 0.
         */
        private int SpecialID;
        private String SpecialName;
        private int OperateStatus;
        private int SubjectsCount;
        private int DoneCount;

        public int getSpecialID() {
            return SpecialID;
        }

        public void setSpecialID(int SpecialID) {
            this.SpecialID = SpecialID;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String SpecialName) {
            this.SpecialName = SpecialName;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public void setSubjectsCount(int SubjectsCount) {
            this.SubjectsCount = SubjectsCount;
        }

        public int getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(int DoneCount) {
            this.DoneCount = DoneCount;
        }
    }
}
