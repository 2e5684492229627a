/*
 * Result of a multi-image upload: a status code, an error message and the list of resulting image
 * addresses.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 上传图片的结果
 */
public class UploadFilesBean {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private String ErrMsg;

    /**
     * 上传后的图片地址
     */
    private List<String> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<String> getInfo() {
        return Info;
    }
}
