/*
 * Fetches notes for a unique ID and exam ID through the shared API client, and the TGSubscriber
 * wrapper delivers them to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.NotesBean;
import com.zalvetra.contract.ExportNotesContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportNotesModel implements ExportNotesContract.IExportNotesModel {
    @Override
    public void getNotes(int uniqueId, int examId, TGOnHttpCallBack<NotesBean> callBack) {
        // The work is scheduled on a new thread and observed on the main thread, so the caller
        // gets control back immediately.
        TGRequest.getInstance().getTgApi()
                .getNotes(uniqueId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
