/*
 * Declares the model, view and presenter interfaces for asking a problem in two requests:
 * uploading MultipartBody parts and submitting a SumbmitProblemRequest. Each presenter method
 * mirrors a model method minus its TGOnHttpCallBack, and each result type has its own view method.
 */
package com.zalvetra.contract;

import com.zalvetra.been.SumbmitProblemRequest;
import com.zalvetra.been.SumbmitProblemResult;
import com.zalvetra.been.UploadFilesBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

import okhttp3.MultipartBody;

public class ProblemAskContract {

    public interface IProblemAskModel {
        void uploadFiles(List<MultipartBody.Part> parts, TGOnHttpCallBack<UploadFilesBean> tGOnHttpCallBack);
        void sumbmitProblem(SumbmitProblemRequest request, TGOnHttpCallBack<SumbmitProblemResult> tGOnHttpCallBack);
    }

    public interface IProblemAskView {
        void showUploadFiles(UploadFilesBean result);
        void showSumbmitProblem(SumbmitProblemResult result);
        void showProgress();
        void hideProgress();
        void onError(String info);
    }

    public interface IProblemAskPresenter {
        void uploadFiles(List<MultipartBody.Part> parts);
        void sumbmitProblem(SumbmitProblemRequest request);
    }
}
