/*
 * Version check response: BaseResult status fields plus read-only Mandatoryupdating, IsUpdate and
 * DownloadUrl.
 */
package com.zalvetra.been;

public class VersionBeen extends BaseResult {

    private String Mandatoryupdating;
    /**
     * 是否有更新(1 有更新)
     */
    private int IsUpdate;
    /**
     * 新版本下载地址
     */
    private String DownloadUrl;

    public String getMandatoryupdating() {
        return Mandatoryupdating;
    }

    /**
     * An int, so it reads 0 when never set, meaning no update.
     */
    public int getIsUpdate() {
        return IsUpdate;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }
}
