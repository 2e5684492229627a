/*
 * Holds one response: a MsgCode string, an ErrMsg string and a single InfoBean record, each
 * reached through a getter and setter that store and return the value unchanged.
 */
package com.zalvetra.been;

/**
 * The fields carry no annotations, so any mapper that binds by field name relies on these exact
 * spellings, capital letters included.
 */
public class ActivitiesResult {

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
     * A single record nested in the response; being static, it can be created without an enclosing
     * ActivitiesResult.
     */
    public static class InfoBean {

        /**
         * The int fields read 0 until set, so a missing value cannot be told apart from an
         * explicit 0.
         */
        private int ActivityId;
        private String Title;
        private String ButtonName;
        private int TargetUser;
        private String ImageUrl;
        /**
         * JumpType, ActivityType and TargetUser are plain ints; no value range is enforced here.
         */
        private int JumpType;
        private String LinkUrl;
        private int PackageId;
        private int ActivityType;
        /**
         * IsEnabled and IsShare are ints rather than booleans, and nothing here limits them to 0
         * or 1.
         */
        private int IsEnabled;
        /**
         * The four time fields stay raw strings; nothing here parses or compares them, so their
         * format is whatever the setter received.
         */
        private String BeginTime;
        private String EndTime;
        private String UpdateTime;
        private String CreateTime;
        private String Description;
        private int IsShare;

        public int getActivityId() {
            return ActivityId;
        }

        public void setActivityId(int ActivityId) {
            this.ActivityId = ActivityId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getButtonName() {
            return ButtonName;
        }

        public void setButtonName(String ButtonName) {
            this.ButtonName = ButtonName;
        }

        public int getTargetUser() {
            return TargetUser;
        }

        public void setTargetUser(int TargetUser) {
            this.TargetUser = TargetUser;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public int getPackageId() {
            return PackageId;
        }

        public void setPackageId(int PackageId) {
            this.PackageId = PackageId;
        }

        public int getActivityType() {
            return ActivityType;
        }

        public void setActivityType(int ActivityType) {
            this.ActivityType = ActivityType;
        }

        public int getIsEnabled() {
            return IsEnabled;
        }

        public void setIsEnabled(int IsEnabled) {
            this.IsEnabled = IsEnabled;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getIsShare() {
            return IsShare;
        }

        public void setIsShare(int IsShare) {
            this.IsShare = IsShare;
        }
    }
}
