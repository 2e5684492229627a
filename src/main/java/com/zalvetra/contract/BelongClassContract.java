/*
 * Declares the view, presenter and model interfaces for loading a CommonExamDirectory by type and
 * subject id. Only the model call takes a TGOnHttpCallBack typed to that result.
 */
package com.zalvetra.contract;

import com.zalvetra.been.CommonExamDirectory;
import com.zalvetra.http.TGOnHttpCallBack;

public class BelongClassContract {

    public interface IBelongClassPresenter {
        void getCommonExamDirectory(int type,int subjectId);
    }

    public interface IBelongClassModel {
        void getCommonExamDirectory(int type,int subjectId, TGOnHttpCallBack<CommonExamDirectory> callBack);
    }

    public interface IBelongClassView {

        void onError(String msg);

        void showCommonExamDirectory(CommonExamDirectory commonExamDirectory);

        void showProgress();

        void hideProgress();

    }
}
