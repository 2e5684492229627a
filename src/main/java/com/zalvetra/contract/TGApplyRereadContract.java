/*
 * Declares the model, view and presenter interfaces for a reread application: checking its state,
 * listing offered classes, uploading one exam picture part, submitting an ApplyRereadSubmitRequest
 * and acknowledging with applyIKnow. Each model method takes a TGOnHttpCallBack for its result
 * type, and each result type has a matching show method on the view.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ApplyRereadSubmitRequest;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.OfferedClassResult;
import com.zalvetra.been.RereadStateResult;
import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

public class TGApplyRereadContract {
    public interface IApplyRereadModel{
        void getRereadState(int subjectId, TGOnHttpCallBack<RereadStateResult> rereadStateResultTGOnHttpCallBack);
        void getRereadClass(int subjectId, TGOnHttpCallBack<OfferedClassResult> offeredClassResultTGOnHttpCallBack);
        void uploadExamResult(int userId, MultipartBody.Part parts, TGOnHttpCallBack<UploadPictureDataResult> uploadFilesBeanTGOnHttpCallBack);
        void applyCSubmit(ApplyRereadSubmitRequest applyRereadSubmitRequest, TGOnHttpCallBack<BaseResultNew> baseResultTGOnHttpCallBack);
        void applyIKnow(int userId, TGOnHttpCallBack<BaseResultNew> baseResultTGOnHttpCallBack);
    }

    public interface IApplyRereadView{
        void showInfo(String msg);
        void showProgress();
        void hideProgress();

        void showRereadState(RereadStateResult rereadStateResult);
        void showRereadClass(OfferedClassResult result);
        void showUploadResult(UploadPictureDataResult result);
        void showApplyCSubmit(BaseResultNew result);
        void showIKnow(BaseResultNew result);
    }

    public interface IApplyRereadPresenter{
        void getRereadState(int subjectId);
        /**
         * The parameter is named classId here but subjectId on the model's getRereadClass.
         */
        void getRereadClass(int classId);
        /**
         * The int is named petitionId here but userId on the model's uploadExamResult, and only
         * one MultipartBody.Part is passed rather than a list.
         */
        void uploadExamResult(int petitionId, MultipartBody.Part parts);
        void applyCSubmit(ApplyRereadSubmitRequest applyRereadSubmitRequest);
        void applyIKnow(int userId);
    }
}
