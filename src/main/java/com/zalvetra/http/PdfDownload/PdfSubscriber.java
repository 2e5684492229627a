/*
 * Adapts an RxJava Subscriber of PdfInfo to the listener held by the PdfInfo given at
 * construction, forwarding start, each item, completion and error. The listener is looked up on
 * every event, so it must stay non-null.
 */
package com.zalvetra.http.PdfDownload;

import rx.Subscriber;

/**
 * 把下载的进展交给 PdfInfo 的回调：开始、写完（onNext）、完成（带 PdfInfo）、出错
 */
public class PdfSubscriber extends Subscriber<PdfInfo> {
    private final PdfInfo info;

    public PdfSubscriber(PdfInfo info) {
        this.info = info;
    }

    @Override
    public void onStart() {
        info.getListener().onStart();
    }

    @Override
    public void onNext(PdfInfo pdfInfo) {
        info.getListener().onNext(pdfInfo);
    }

    @Override
    public void onCompleted() {
        // Completion reports the constructor's PdfInfo, not the last item that passed through
        // onNext.
        info.getListener().onComplete(info);
    }

    @Override
    public void onError(Throwable e) {
        info.getListener().onError(e);
    }
}
