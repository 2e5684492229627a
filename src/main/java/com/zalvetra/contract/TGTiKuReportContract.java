/*
 * Declares the view, presenter and model contract for the explanation and report screens. The six
 * presenter methods map one to one onto model methods that add a trailing TGOnHttpCallBack. Most
 * of those callbacks are typed TiKuJiXiBean, whose ListContainerBean list is what showjiexiList
 * takes. The four report fetchers exist only on the model and return TiKuResultBean, whose list is
 * what showResultList takes.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.TiKuResultBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuReportContract {
    public interface IReportView{
        void showProgress();

        void hideProgress();

        void showInfo(String text);

        void exitLogin(String info);

        void showjiexiList(List<TiKuJiXiBean.ListContainerBean> data);

        void showAddCollect();

        /**
         * 答题报告（答题卡与正确率），只有 TiKuKaoShiReportActivity 显示
         */
        default void showResultList(List<TiKuResultBean.ListContainerBean> list) {
        }
    }
    public interface IReportPresenter{
        void GetSpecialAllSubjectsExplain(String specialId);

        void GetSpecialWrongSubjectsExplain(String specialId);

        void getAllWrongSubjectsExplain(String paperId);

        void getWrongSubjectsExplain(String specialId);

        /**
         * Ids are typed inconsistently here. getShouCang and addCollect take an int paperId, while
         * every explain method takes its id as a String.
         */
        void getShouCang(String userId, int paperId);

        void addCollect(int paperId, String CollectType);
    }
    public interface IReportModel{
        void GetSpecialAllSubjectsExplain(String specialId, TGOnHttpCallBack<TiKuJiXiBean> tGOnHttpCallBack);

        void GetSpecialWrongSubjectsExplain(String specialId, TGOnHttpCallBack<TiKuJiXiBean> tGOnHttpCallBack);

        void getAllWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tGOnHttpCallBack);

        void getWrongSubjectsExplain(String specialId,TGOnHttpCallBack<TiKuJiXiBean> tGOnHttpCallBack);

        void getShouCang(String userId, int paperId, TGOnHttpCallBack<TiKuJiXiBean> tGOnHttpCallBack);

        void addCollect(int paperId, String CollectType, TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);

        /**
         * 按报告ID取答题报告：试卷（历年真题、模考）、专项、错题练习与学习记录的
         */
        void getReport(String reportId, TGOnHttpCallBack<TiKuResultBean> tGOnHttpCallBack);

        /**
         * These three share getReport's signature and callback type. The caller must pick the one
         * that matches the report kind, since nothing in the types tells the ids apart.
         */
        void getSpecialReport(String reportId, TGOnHttpCallBack<TiKuResultBean> tGOnHttpCallBack);

        void getCuotiReport(String reportId, TGOnHttpCallBack<TiKuResultBean> tGOnHttpCallBack);

        void getStudyRecord(String reportId, TGOnHttpCallBack<TiKuResultBean> tGOnHttpCallBack);
    }
}
