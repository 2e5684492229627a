/*
 * Holds one response: a MsgCode, an ErrMsg and a single InfoBean record, exposed through getters
 * and setters that store values unchanged.
 */
package com.zalvetra.been;

public class Advertisement {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without needing this.
     */
    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * A single record nested in the response; its int fields read 0 and its strings null until
     * set.
     */
    public static class InfoBean {

        private int TableId;
        private String Contents;
        /**
         * Switch is an int flag with no range enforced here.
         */
        private int Switch;
        private String ImageUrl;
        private String SpikUrl;
        private String CreateTime;
        private String UpdateTime;
        /**
         * This is the only field here that starts with a lower-case letter, so a name-based mapper
         * needs the payload key spelled exactly so.
         */
        private int activityId;

        public int getTableId() {
            return TableId;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String Contents) {
            this.Contents = Contents;
        }

        public int getSwitch() {
            return Switch;
        }

        public void setSwitch(int Switch) {
            this.Switch = Switch;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getSpikUrl() {
            return SpikUrl;
        }

        public void setSpikUrl(String SpikUrl) {
            this.SpikUrl = SpikUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
