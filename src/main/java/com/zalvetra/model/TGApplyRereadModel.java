/*
 * Wraps five calls of a reread-application flow: state query, offered-class query, picture upload,
 * submission and acknowledgment. Each goes through the shared API client with the same scheduling,
 * work on a new thread and results on the main thread. The methods share no state, so any order
 * among them, such as uploading before submitting, is up to the caller.
 */
package com.zalvetra.model;

import com.zalvetra.been.ApplyRereadSubmitRequest;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.OfferedClassResult;
import com.zalvetra.been.RereadStateResult;
import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.contract.TGApplyRereadContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyRereadModel implements TGApplyRereadContract.IApplyRereadModel {
    @Override
    public void getRereadState(int uniqueId, TGOnHttpCallBack<RereadStateResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .getRereadState(uniqueId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getRereadClass(int uniqueId, TGOnHttpCallBack<OfferedClassResult> callBack) {
        // The constant 3 is always sent after the unique ID and cannot be changed by callers.
        TGRequest.getInstance().getTgApi()
                .getRereadClass(uniqueId, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void uploadExamResult(int uniqueId, MultipartBody.Part partFile, TGOnHttpCallBack<UploadPictureDataResult> callBack) {
        // The API method is PostUploadPicture, called with a fixed 1 between the ID and the single
        // file part.
        TGRequest.getInstance().getTgApi()
                .PostUploadPicture(uniqueId, 1, partFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void applyCSubmit(ApplyRereadSubmitRequest requestBean, TGOnHttpCallBack<BaseResultNew> callBack) {
        // The submission object is forwarded as built by the caller, and the reply is a
        // BaseResultNew.
        TGRequest.getInstance().getTgApi()
                .applyCSubmit(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void applyIKnow(int uniqueId, TGOnHttpCallBack<BaseResultNew> callBack) {
        // This uses the same applyIKnow endpoint as TGApplyResultModel, which passes an order ID
        // in this position instead of a unique ID.
        TGRequest.getInstance().getTgApi()
                .applyIKnow(uniqueId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
