/*
 * Declares the view, presenter and model contract for one paper-answering screen. Every presenter
 * method has a model twin with the same parameters in the same order plus a trailing
 * TGOnHttpCallBack. An implementation can therefore forward its arguments unchanged and handle the
 * outcome in the callback. The callback types line up with the view: TiKuKaoShiBean is what
 * showList accepts, and TiKuResult is what showRecordInfo accepts.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class  TGTiKuKaoShiContract {
    public interface ITiKuKaoShiView {
        void showProgress();
        void showBlankView();
        void hideProgress();
        void showErrorMessage(String text);
        void exitLogin(String info);
        void showList(TiKuKaoShiBean data);

        void showRecordInfo(TiKuResult data);

        void showAddCollect();

        void closePage();
    }

    public interface ITiKuKaoShiPresenter{
        void getBrushProblem();

        void getSpecialData(int paperID, int userStudyInfoId);

        void getTiKuKaoShiData(int id);

        /**
         * The two submit calls differ in shape. This one carries an extra easBeginTime string. The
         * special variant drops it and adds accuracy and markingCount ints. Both take the answers
         * as mList.
         */
        void AddExamPaperReport(String beginTime, int userStudyInfoId, String enDate, String easBeginTime, int judge, List<UserAnswer.LstTExamSubjectsBean> mList);

        void AddSpecialExamPaperReport(String beginTime, int userStudyInfoId, String enDate, int judge, List<UserAnswer.LstTExamSubjectsBean> mList,int accuracy,int markingCount);

        void getContinueSpecialData(int paperID, int specialId);

        void getContinueData(int paperID);

        void delSpecialPaper(int userSpecialId);

        /**
         * showAddCollect takes no argument, so the view learns only that a collect finished and
         * never sees the TiKuResult content.
         */
        void addCollect(int sourceId, String s);
    }
    public interface ITiKuKaoShiModel{
        void getBrushProblem(TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);

        void getSpecialData(int paperID, int userStudyInfoId, TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);

        void getTiKuKaoShiData(int id, TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);

        void AddExamPaperReport(String beginTime, int userStudyInfoId, String enDate, String easBeginTime, int judge, List<UserAnswer.LstTExamSubjectsBean> mList, TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);

        void AddSpecialExamPaperReport(String beginTime, int userStudyInfoId, String enDate, int judge, List<UserAnswer.LstTExamSubjectsBean> mList,int accuracy,int markingCount, TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);

        void getContinueSpecialData(int paperID, int specialId, TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);

        void getContinueData(int paperID, TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);

        void delSpecialPaper(int userSpecialId, TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);

        void addCollect(int sourceId, String s, TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);
    }


}
