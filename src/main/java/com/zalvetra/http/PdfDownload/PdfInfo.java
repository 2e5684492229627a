/*
 * Holds one PDF download's id, source URL, local save path and progress listener as plain mutable
 * fields. PdfSubscriber reads the listener from it on every event, so set the listener before
 * subscribing.
 */
package com.zalvetra.http.PdfDownload;

/**
 * 一个 PDF 下载：标识、地址、保存路径和回调
 */
public class PdfInfo {
    private String id;
    private String downUrl;
    private String savePath;
    private HttpPdfOnNextListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public HttpPdfOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpPdfOnNextListener listener) {
        this.listener = listener;
    }
}
