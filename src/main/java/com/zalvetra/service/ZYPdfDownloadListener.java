/*
 * Callbacks through which ZYPdfDownloader reports status, percent progress and failures.
 */
package com.zalvetra.service;

/**
 * 下载状态监听
 */
public interface ZYPdfDownloadListener {
    void handleStatus(String url, int status);
    void handleProcess(int precent);
    void handleCancel(String url);
}
