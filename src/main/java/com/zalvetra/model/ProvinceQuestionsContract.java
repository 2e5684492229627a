/*
 * Declares three nested interfaces for one screen: a view for progress, messages and results, a
 * presenter taking the request arguments, and a model that takes the same arguments plus a
 * TGOnHttpCallBack to report each result.
 */
package com.zalvetra.model;

import com.zalvetra.been.QuestionListBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class ProvinceQuestionsContract {
    public interface IProvinceQuestionsView {
        void showProgress();

        void hideProgress();

        void showInfo(String error);

        void showQuestionsList(QuestionListBean questionList);

        void exitLogin(String error);

        void showJiaoJuan(TiKuResult result);
    }

    public interface IProvinceQuestionsPresenter {
        void getQuestionsListData(String token, String subjectId,int id, int sum, int stageId);

        void jiaojuan(String token);
    }

    public interface IProvinceQuestionsModel {
        /**
         * Same arguments as the presenter's method, plus the callback that receives the
         * QuestionListBean.
         */
        void getQuestionsListData(String token, String subjectId,int id, int sum, int stageId, TGOnHttpCallBack<QuestionListBean> callback);

        void jiaojuan(String token, TGOnHttpCallBack<TiKuResult> callback);
    }
}
