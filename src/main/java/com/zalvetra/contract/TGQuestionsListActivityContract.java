/*
 * Declares the interfaces for a paged record list loaded as a StudyRecordBean by subjectId, userId
 * and page. The presenter takes the same parameters as the model, so an implementation can forward
 * them and pass the result to showRecordRefreshList.
 */
package com.zalvetra.contract;

import com.zalvetra.been.StudyRecordBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGQuestionsListActivityContract {
    public interface IQuestionsListView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showRecordRefreshList(StudyRecordBean studyRecordBean);     //显示特色答疑列表数据
        void exitLogin(String str);     //用户在其他手机登录了
    }

    public interface IQuestionsListModel {
        void getRecordRefreshData(int subjectId,int userId,int page,TGOnHttpCallBack<StudyRecordBean> callBack);
    }

    public interface IQuestionListPresenter {
        void getRecordRefreshData(int subjectId,int userId,int page);
    }
}
