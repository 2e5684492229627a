/*
 * Declares the contract for the wrong-exercise screen. Each of the three presenter methods has a
 * model twin with the same parameters plus a trailing TGOnHttpCallBack. The fetch yields a
 * TiKuKaoShiBean, the type showWrongExerciseData takes. Collect and submit yield TiKuResult, and
 * the view's matching signals are showAddCollect and showCommitSuccess.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuWrongExerciseContract {

    public interface ITiWrongExerciseView{
        void showProgress();

        void showBlankView();

        void hideProgress();

        void showErrorMessage(String text);

        void showExitLogin(String info);

        void showWrongExerciseData(TiKuKaoShiBean data);

        void showAddCollect();

        void showCommitSuccess();
    }

    public interface ITiKuWrongExercisePresenter{
        void getWrongExerciseData(String SourceId,int userStudyId);

        void addCollect(String id);

        void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> mList);

    }

    public interface ITiKuWrongExerciseModel{
        void getWrongExerciseData(String SourceId,int userStudyId,TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);

        void addCollect(String id,TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);

        void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> mList,TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);
    }

}
