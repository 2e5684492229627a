/*
 * Declares the model, view and presenter interfaces for three data report requests: a
 * DataReportBean by user and subject, a TiKuSelfInfoBean by String user id, and a DataReportDes
 * that also needs an int type. Each model call takes a callback for its result, and each result
 * has its own show method on the view.
 */
package com.zalvetra.contract;

import com.zalvetra.been.DataReportBean;
import com.zalvetra.been.DataReportDes;
import com.zalvetra.been.TiKuSelfInfoBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGDataReportContract {

    public interface IDataReportModel {
        void getInfo(int userId, int subjectId, TGOnHttpCallBack<DataReportBean> tGOnHttpCallBack);

        void getQuestionsData(String userId, TGOnHttpCallBack<TiKuSelfInfoBean> callBack);
        void getInfoDes(int userId, int subjectId,int type, TGOnHttpCallBack<DataReportDes> tGOnHttpCallBack);
    }

    public interface IDataReportView {
        void showInfo(DataReportBean result);

        void showProgress();

        void hideProgress();

        void exitLogin(String message);

        void showQuestionsData(TiKuSelfInfoBean bean);

        void showInfoDes(DataReportDes des);

    }

    public interface IDataReportPresenter {
        void getQuestionsData(String userId);
        void getInfo(int userId, int subjectId);
        void getInfoDes(int userId, int subjectId,int type);
    }
}
