/*
 * Returns the result of a nickname change. MsgCode and ErrMsg report the outcome, and Info carries
 * the resulting NickName.
 */
package com.zalvetra.been;

/**
 * 修改昵称的结果
 */
public class PostNickNameBean {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String NickName;

        public String getNickName() {
            return NickName;
        }
    }
}
