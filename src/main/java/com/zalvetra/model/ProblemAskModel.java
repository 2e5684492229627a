/*
 * Submits a problem request object and uploads a list of multipart file parts through the shared
 * API client, and each call reports to its own callback. The two calls share nothing here, so any
 * order between uploading and submitting is up to the caller.
 */
package com.zalvetra.model;

import com.zalvetra.been.SumbmitProblemRequest;
import com.zalvetra.been.SumbmitProblemResult;
import com.zalvetra.been.UploadFilesBean;
import com.zalvetra.contract.ProblemAskContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemAskModel implements ProblemAskContract.IProblemAskModel {
    @Override
    public void sumbmitProblem(SumbmitProblemRequest submitProblemRequest, TGOnHttpCallBack<SumbmitProblemResult> callBack) {
        // The request object is sent as given, and the result arrives on the main thread after the
        // network call runs on a new thread.
        TGRequest.getInstance().getTgApi()
                .sumbmitProblem(submitProblemRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void uploadFiles(List<MultipartBody.Part> files, TGOnHttpCallBack<UploadFilesBean> callBack) {
        // The parts list is forwarded unchanged, so it must already hold built MultipartBody.Part
        // entries.
        TGRequest.getInstance().getTgApi()
                .uploadFiles(files)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
