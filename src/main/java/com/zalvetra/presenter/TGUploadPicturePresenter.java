/*
 * Uploads a picture as a multipart part and hands the server's answer to the view, with a progress
 * indicator around the request.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.contract.TGUploadPictureContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGUploadPictureModel;
import com.zalvetra.utils.Constants;

import okhttp3.MultipartBody;

/**
 * 上传头像Presenter类
 */
public class TGUploadPicturePresenter implements TGUploadPictureContract.IUploadPicturePresenter {
    private TGUploadPictureContract.IUploadPictureView view;
    private TGUploadPictureContract.IUploadPictureModel model;

    public TGUploadPicturePresenter(TGUploadPictureContract.IUploadPictureView view) {
        this.view = view;
        model = new TGUploadPictureModel();
    }

    @Override
    public void getUploadPicture(int using, MultipartBody.Part file) {
        view.showProgress();
        model.getUploadPicture(using, file, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult result) {
                view.hideProgress();
                // "100" 表示在其他设备登录
                if (Constants.EXIT_CODE.equals(result.getMsgCode())) {
                    // The exit branch passes getErrMsg as the text of the logout prompt.
                    view.exitLogin(result.getErrMsg());
                } else {
                    // Every code except the exit code lands here, failure codes included, so
                    // showUploadPictureData has to check the code itself.
                    view.showUploadPictureData(result);
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                // Transport failures go to showInfo rather than to showUploadPictureData.
                view.showInfo(errMsg);
            }
        });
    }
}
