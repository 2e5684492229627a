/*
 * Declares the model, view and presenter interfaces for loading a QuestionListBean and sending
 * answers back for a TiKuResult. The presenter's jiaojuan takes a JSON string, matching the
 * model's single String argument.
 */
package com.zalvetra.contract;

import com.zalvetra.been.QuestionListBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class ProvinceQuestionsContract {
    public interface IProvinceQuestionsModel{
        //获取省统考小题
        void getQuestionsListData(String subjectid,String id,int type,int year,int month, TGOnHttpCallBack<QuestionListBean> callBack);
        //提交答案
        void jiaojuan(String s, final TGOnHttpCallBack<TiKuResult> callBack);
    }


    public interface IProvinceQuestionsView{
        void showInfo(String msg);
        void exitLogin(String code);
        void showProgress();
        void hideProgress();
        //显示省统考小题
        void showQuestionsList(QuestionListBean bean);
        //显示交卷返回数据
        void showJiaoJuan(TiKuResult bean);
    }


    /**
     * The load call here takes isAll and isRandom, whereas the model method takes year and month,
     * so the two signatures differ after the type argument.
     */
    public interface IProvinceQuestionsPresenter{
        //获取数据
        void getQuestionsListData(String subjectid, String id,int type,int isAll,int isRandom);
        //交卷
        void jiaojuan(String json);
    }

}
