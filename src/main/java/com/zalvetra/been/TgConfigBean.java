/*
 * Startup configuration response: a status code plus an Info object holding the CDN base that
 * video paths are appended to and a download address; the fields have no setters and are read
 * through getters.
 */
package com.zalvetra.been;

/**
 * 启动时获取的配置(CDN 地址、下载地址)
 */
public class TgConfigBean {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 视频 CDN 地址，路径直接接在后面
         */
        private String AliCdn;
        private String DownLoad;

        public String getAliCdn() {
            return AliCdn;
        }

        public String getDownLoad() {
            return DownLoad;
        }
    }
}
