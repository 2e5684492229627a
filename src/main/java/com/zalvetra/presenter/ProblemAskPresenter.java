/*
 * Submits a user's question and uploads attached files as multipart parts through ProblemAskModel.
 * Both calls show progress, hide it when the model replies, and pass the result to the view.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.SumbmitProblemRequest;
import com.zalvetra.been.SumbmitProblemResult;
import com.zalvetra.been.UploadFilesBean;
import com.zalvetra.contract.ProblemAskContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.ProblemAskModel;

import java.util.List;

import okhttp3.MultipartBody;

public class ProblemAskPresenter implements ProblemAskContract.IProblemAskPresenter {
    private ProblemAskContract.IProblemAskModel model;
    private ProblemAskContract.IProblemAskView view;

    public ProblemAskPresenter(ProblemAskContract.IProblemAskView view) {
        this.view = view;
        model = new ProblemAskModel();
    }

    /**
     * The result is passed to the view unchecked. On failure the model's error text is dropped and
     * the view always gets the fixed submit-failed message.
     */
    @Override
    public void sumbmitProblem(SumbmitProblemRequest sumbmitProblemRequest) {
        view.showProgress();
        model.sumbmitProblem(sumbmitProblemRequest, new TGOnHttpCallBack<SumbmitProblemResult>() {
            @Override
            public void onSuccessful(SumbmitProblemResult sumbmitProblemResult) {
                view.hideProgress();
                view.showSumbmitProblem(sumbmitProblemResult);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError("提交失败");
            }
        });
    }

    /**
     * The parts in list are built by the caller and sent as given. On failure the view gets a
     * fixed image-upload-failed message instead of the model's text.
     */
    @Override
    public void uploadFiles(List<MultipartBody.Part> list) {
        view.showProgress();
        model.uploadFiles(list, new TGOnHttpCallBack<UploadFilesBean>() {
            @Override
            public void onSuccessful(UploadFilesBean uploadFilesBean) {
                view.hideProgress();
                view.showUploadFiles(uploadFilesBean);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError("图片上传失败");
            }
        });
    }
}
