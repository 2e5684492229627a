package com.zalvetra.http.PdfDownload;

public abstract class HttpPdfOnNextListener<T> {
    //成功后回调方法
    public abstract void onNext(T t);

    //开始下载
    public abstract void onStart();

    //完成下载
    public abstract void onComplete(T t);

    //下载停止
    public void onStop() {
    }

    ;

    //下载暂停
    public void onPuase() {
    }

    ;

    //下载异常
    public void onError(Throwable e) {
    }

    ;

    /**
     * 下载进度
     *
     * @param readLength  已读字节数
     * @param countLength 总字节数
     */
    public abstract void updateProgress(long readLength, long countLength);
}
