/*
 * Holds the login response: status fields, the user's id and AuthKey, video playback and download
 * settings, the courses to cut, the download switch, membership, avatar and nickname. Most fields
 * have getter and setter pairs. ExpireClass, IsVIP, ImgUrl and NicName have getters only, and no
 * method here assigns them.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 返回 JSON 所有字段
 */
public class TGLogin {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * 学生表ID
     */
    private String UserTableId;
    /**
     * 登录成功返回的 AuthKey 后台会通过 AuthKey 来进行操作验证
     */
    private String AuthKey;
    /**
     * 视频加密方式(10：拼接加密 作废，20：CC加密 作废，30：新CC加密)
     */
    private String SiteTypeValue;

    /**
     * CC播放协议
     */
    private String SiteBoFangProtocol;

    /**
     * CC账号ID
     */
    private String SiteBoFangValue;

    /**
     * 新CC加密下载加密方式
     */
    private String SiteDownTypeValue;

    /**
     * 新CC下载协议
     */
    private String SiteDownProtocol;

    /**
     * 新CC账号ID
     */
    private String SiteDownValue;

    /**
     * 超过用户最大学习数需要削减的课程
     */
    private List<Integer> ExpireClass;

    /**
     * 是否禁用下载功能(值为1则禁用，手机无法下载)
     */
    private String CloseDown;

    /**
     * 是否会员("0" 非会员)
     */
    private String IsVIP;

    /**
     * 头像地址
     */
    private String ImgUrl;

    /**
     * 昵称
     */
    private String NicName;

    @Override
    public String toString() {
        // Concatenates all sixteen fields into one brace-wrapped string of key=value pairs
        // separated by commas; nulls appear as null and ExpireClass prints through the list's
        // toString.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", UserTableId=" + UserTableId +
                ", AuthKey=" + AuthKey +
                ", SiteTypeValue=" + SiteTypeValue +
                ", SiteBoFangProtocol=" + SiteBoFangProtocol +
                ", SiteBoFangValue=" + SiteBoFangValue +
                ", SiteDownTypeValue=" + SiteDownTypeValue +
                ", SiteDownProtocol=" + SiteDownProtocol +
                ", SiteDownValue=" + SiteDownValue +
                ", ExpireClass=" + ExpireClass +
                ", CloseDown=" + CloseDown +
                ", IsVIP=" + IsVIP +
                ", ImgUrl=" + ImgUrl +
                ", NicName=" + NicName +
                '}';
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void seterrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String geterrCode() {
        return errCode;
    }

    public void seterrCode(String errCode) {
        this.errCode = errCode;
    }


    /**
     * Returns the stored key unchanged, null if none was set.
     */
    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String AuthKey) {
        this.AuthKey = AuthKey;
    }

    public String getUserTableId() {
        return UserTableId;
    }

    public void setUserTableId(String UserTableId) {
        this.UserTableId = UserTableId;
    }

    /**
     * Raw string; per the field's comment only "30" is a scheme still in use, so compare as a
     * string, e.g. "30".equals(value), which also tolerates null.
     */
    public String getSiteTypeValue() {
        return SiteTypeValue;
    }

    public void setSiteTypeValue(String SiteTypeValue) {
        this.SiteTypeValue = SiteTypeValue;
    }

    public String getSiteBoFangProtocol() {
        return SiteBoFangProtocol;
    }

    public void setSiteBoFangProtocol(String SiteBoFangProtocol) {
        this.SiteBoFangProtocol = SiteBoFangProtocol;
    }

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public void setSiteBoFangValue(String SiteBoFangValue) {
        this.SiteBoFangValue = SiteBoFangValue;
    }

    public String getSiteDownTypeValue() {
        return SiteDownTypeValue;
    }

    public void setSiteDownTypeValue(String SiteDownTypeValue) {
        this.SiteDownTypeValue = SiteDownTypeValue;
    }

    public String getSiteDownProtocol() {
        return SiteDownProtocol;
    }

    public void setSiteDownProtocol(String SiteDownProtocol) {
        this.SiteDownProtocol = SiteDownProtocol;
    }

    public String getSiteDownValue() {
        return SiteDownValue;
    }

    public void setSiteDownValue(String SiteDownValue) {
        this.SiteDownValue = SiteDownValue;
    }

    /**
     * Compare with "1" as a string, e.g. "1".equals(getCloseDown()); Integer.parseInt would throw
     * on null or a non-numeric value.
     */
    public String getCloseDown() {
        return CloseDown;
    }

    public void setCloseDown(String CloseDown) {
        this.CloseDown = CloseDown;
    }


    /**
     * Returns the stored list reference, null when absent, so iteration needs a null check;
     * elements are Integer objects, and auto-unboxing a null element throws NullPointerException.
     */
    public List<Integer> getExpireClass() {
        return ExpireClass;
    }

    /**
     * Null means the value was never set, which is distinct from "0"; a check like
     * "0".equals(value) treats null as not matching.
     */
    public String getIsVIP() {
        return IsVIP;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getNicName() {
        return NicName;
    }
}
