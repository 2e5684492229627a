/*
 * Declares the contract for uploading one picture as an OkHttp MultipartBody.Part with an int
 * using value. The model takes the same two arguments plus a callback typed
 * UploadPictureDataResult, the type that showUploadPictureData displays.
 */
package com.zalvetra.contract;

import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

public class TGUploadPictureContract {

    public interface IUploadPictureView{
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void exitLogin(String message);

        void showUploadPictureData(UploadPictureDataResult data);
    }

    public interface IUploadPicturePresenter{
        void getUploadPicture(int using  , MultipartBody.Part file);
    }

    public interface IUploadPictureModel{
        void getUploadPicture(int using, MultipartBody.Part file, TGOnHttpCallBack<UploadPictureDataResult> tgOnHttpCallBack);
    }

}
