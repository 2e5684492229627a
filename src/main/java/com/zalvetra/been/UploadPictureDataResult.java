/*
 * Result of a single-image upload: a status code, an error message and one address in Info, held
 * as a string rather than a list.
 */
package com.zalvetra.been;

/**
 * 上传单张图片(头像、成绩截图)的结果
 */
public class UploadPictureDataResult {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private String ErrMsg;

    /**
     * 上传后的图片地址
     */
    private String Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getInfo() {
        return Info;
    }
}
