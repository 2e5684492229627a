/*
 * Unchecked exception carrying only a message, so it can be thrown without being declared.
 */
package com.zalvetra.http.downlaod.exception;

/**
 * 下载写文件等出错
 */
public class HttpTimeException extends RuntimeException {
    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
