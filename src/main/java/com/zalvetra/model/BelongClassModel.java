/*
 * Loads the common exam directory for a unique ID and exam ID through the shared API client, and
 * reports the outcome to the given callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.CommonExamDirectory;
import com.zalvetra.contract.BelongClassContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BelongClassModel implements BelongClassContract.IBelongClassModel {
    @Override
    public void getCommonExamDirectory(int uniqueId, int examId, TGOnHttpCallBack<CommonExamDirectory> callBack) {
        // subscribeOn puts the network call on a new thread, whatever its place in the chain, and
        // observeOn hands results back on the Android main thread, so the method returns at once.
        TGRequest.getInstance().getTgApi()
                .getCommonExamDirectory(uniqueId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
