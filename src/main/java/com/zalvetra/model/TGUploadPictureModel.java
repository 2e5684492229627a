/*
 * Uploads a picture as a multipart part through the shared TGRequest API, passing the caller's
 * using value and a fixed opType of 0. The request runs on a new thread, and the result reaches
 * the callback on the Android main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.contract.TGUploadPictureContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传头像Model类；opType 0 为头像（1 为成绩截图）
 */
public class TGUploadPictureModel implements TGUploadPictureContract.IUploadPictureModel {
    @Override
    public void getUploadPicture(int using, MultipartBody.Part file, TGOnHttpCallBack<UploadPictureDataResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .PostUploadPicture(using, 0, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
