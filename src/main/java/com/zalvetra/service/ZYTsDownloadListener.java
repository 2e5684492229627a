/*
 * Callbacks reporting status, finished and total lengths, and cancellation for a download
 * identified by tshost.
 */
package com.zalvetra.service;

public interface ZYTsDownloadListener {
    void handleStatus(String tshost, int status);
    void handleProcess(long finished, long totallength, String tshost);

    void handleCancel(String tshost);
}
