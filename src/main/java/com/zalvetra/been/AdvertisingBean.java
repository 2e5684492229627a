/*
 * Holds one response: a MsgCode, an ErrMsg and a single InfoBean record; every accessor stores or
 * returns its value unchanged.
 */
package com.zalvetra.been;

public class AdvertisingBean {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Stays null until setInfo is called, so callers reading nested values need a null check
     * first.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Shares names such as NewTitle, NewImage, NewSrc, LinkType, IsShare and activityId with
     * AppBannerDataResult.InfoBean, but the two are separate types, so moving data between them
     * means copying field by field.
     */
    public static class InfoBean {

        private int TableId;
        private String NewTitle;
        private String NewImage;
        private String NewSrc;
        private int UpdateUserTableId;
        /**
         * Kept as a raw string; nothing here parses it.
         */
        private String UpdateTime;
        private int ExamId;
        /**
         * LinkType, NewsType and IsShare are plain ints with no range checked here; unset ones
         * read 0.
         */
        private int LinkType;
        private int NewsType;
        private int IsShare;
        /**
         * Its first letter is lower-case, unlike its siblings, so a name-based mapper needs the
         * payload key in that spelling.
         */
        private int activityId;

        public int getTableId() {
            return TableId;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }

        public String getNewTitle() {
            return NewTitle;
        }

        public void setNewTitle(String NewTitle) {
            this.NewTitle = NewTitle;
        }

        public String getNewImage() {
            return NewImage;
        }

        public void setNewImage(String NewImage) {
            this.NewImage = NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public void setNewSrc(String NewSrc) {
            this.NewSrc = NewSrc;
        }

        public int getUpdateUserTableId() {
            return UpdateUserTableId;
        }

        public void setUpdateUserTableId(int UpdateUserTableId) {
            this.UpdateUserTableId = UpdateUserTableId;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int LinkType) {
            this.LinkType = LinkType;
        }

        public int getNewsType() {
            return NewsType;
        }

        public void setNewsType(int NewsType) {
            this.NewsType = NewsType;
        }

        public int getIsShare() {
            return IsShare;
        }

        public void setIsShare(int IsShare) {
            this.IsShare = IsShare;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
