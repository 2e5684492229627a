/*
 * Declares the presenter, view and model interfaces for error problem data. The model interface is
 * named IMockModel and needs a user id, page size and subject id that the presenter call omits.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ThreeBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGErrorProblemContract {
    public interface IErrorProblemPresenter {
       void getErrorProblemData();
    }

    public interface IErrorProblemView {
        void hideProgress();
        void showErrorProblemData(ThreeBean result);
        void showExit(String code);
        void showProgress();
        void showErrorInfo();
    }

    public interface IMockModel {
        void getErrorProblemData(String userId,int pageSize,String subjectId,TGOnHttpCallBack<ThreeBean> tGOnHttpCallBack);
    }
}
