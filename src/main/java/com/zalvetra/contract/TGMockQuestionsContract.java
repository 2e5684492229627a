/*
 * Declares the interfaces for a mock-question screen: loading a TiKuKaoShiBean, submitting answers
 * as one TestMessage, and toggling a collection through TiKuResult. The presenter's
 * sendMockQuestionResult receives the exam id, answers, uuid and timings as separate arguments,
 * while the model takes only a TestMessage, so an implementation must build that message from
 * them.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.TestMessage;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGMockQuestionsContract {
    public interface IMockQuestionsView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showError();    //显示错误信息
        void showExit(String msg);       //用户在其他手机登录了
        void showMockQuestionsData(TiKuKaoShiBean tiKuKaoShiBean);    //显示试卷列表
        void showMockQuestionResult(String msg);    //显示试卷答案
        void showAddCollect(); //收藏或取消收藏
    }

    public interface IMockQuestionsModel {
        void sendMockQuestionResult(TestMessage message,TGOnHttpCallBack<BaseResult> callBack);
        void getMockQuestionsData(int classId,int tExamId,String uuid,TGOnHttpCallBack<TiKuKaoShiBean> callBack);
        void addMockCollection(String id,String type,TGOnHttpCallBack<TiKuResult> callBack);
    }

    public interface IMockQuestionsPresenter {
        void sendMockQuestionResult(int examId,String lstTExamSubjectsBeen,String uuid,String usedTime, long mockEndTime,List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeanList);
        /**
         * Takes only classId, so an implementation supplies the tExamId and uuid that the model's
         * getMockQuestionsData needs.
         */
        void getMockQuestionsData(int classId);
        void cancleCollection();
        /**
         * Takes type before id, the reverse of the model's addMockCollection(id, type, ...), so
         * the two arguments must be swapped when forwarding.
         */
        void addMockCollection(String type, String id);

    }
}
