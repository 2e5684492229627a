/*
 * Backs the reread application screen with five independent requests to one model: status lookup,
 * offered classes, exam-result picture upload, submission and acknowledgement. Four of them wrap
 * the call in show and hide progress and forward the parsed result unchanged to a matching view
 * method, leaving message-code checks to the view; their failures show the error text. The
 * acknowledgement call runs without the progress indicator. No state is kept between requests, so
 * this class imposes no call order.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.ApplyRereadSubmitRequest;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.OfferedClassResult;
import com.zalvetra.been.RereadStateResult;
import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.contract.TGApplyRereadContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGApplyRereadModel;

import okhttp3.MultipartBody;

public class TGApplyRereadPresenter implements TGApplyRereadContract.IApplyRereadPresenter {
    private TGApplyRereadContract.IApplyRereadView view;
    private TGApplyRereadContract.IApplyRereadModel model;

    public TGApplyRereadPresenter(TGApplyRereadContract.IApplyRereadView view) {
        this.view = view;
        model = new TGApplyRereadModel();
    }

    @Override
    public void getRereadState(int com) {
        view.showProgress();
        model.getRereadState(com, new TGOnHttpCallBack<RereadStateResult>() {
            @Override
            public void onSuccessful(RereadStateResult rereadStateResult) {
                view.hideProgress();
                view.showRereadState(rereadStateResult);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }

    @Override
    public void getRereadClass(int com) {
        view.showProgress();
        model.getRereadClass(com, new TGOnHttpCallBack<OfferedClassResult>() {
            @Override
            public void onSuccessful(OfferedClassResult rereadClassResult) {
                view.hideProgress();
                view.showRereadClass(rereadClassResult);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }

    @Override
    public void uploadExamResult(int supply, MultipartBody.Part part) {
        view.showProgress();
        model.uploadExamResult(supply, part, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult uploadPictureDataResult) {
                view.hideProgress();
                view.showUploadResult(uploadPictureDataResult);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }

    @Override
    public void applyCSubmit(ApplyRereadSubmitRequest request) {
        view.showProgress();
        model.applyCSubmit(request, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew resultNew) {
                view.hideProgress();
                view.showApplyCSubmit(resultNew);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }

    @Override
    public void applyIKnow(int id) {
        model.applyIKnow(id, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew baseResultNew) {
                view.showIKnow(baseResultNew);
            }

            @Override
            public void onFaild(String errMsg) {
                view.showInfo(errMsg);
            }
        });
    }
}
