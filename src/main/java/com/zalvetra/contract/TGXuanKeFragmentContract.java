/*
 * Declares the contract for course-list screens. The presenter exposes only getElectiveListData,
 * whose model twin adds a callback delivering ElectiveListResult, the type showElectiveListData
 * takes. The model's two other calls return XuanKetListBean and ExamSubjectListBean, which match
 * the view's two default methods, so views that never receive them override nothing.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.been.ExamSubjectListBean;
import com.zalvetra.been.XuanKetListBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGXuanKeFragmentContract {

    public interface IXuanKeFragmentView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showElectiveListData(ElectiveListResult mResult);

        /**选课页（XuanKeActivity）：课程包列表、筛选用的科目和班型；选课列表页不用*/
        default void showXuanKeListData(XuanKetListBean data) {
        }

        default void showExamSubjectListData(ExamSubjectListBean data) {
        }
    }

    public interface IXuanKeFragmentPresenter {
        /**
         * Paging here uses int pageIndex and pageSize, whereas getXuanKeListData takes pageIndex
         * as a String.
         */
        void getElectiveListData(int pageIndex, int pageSize, int categoryId);
    }

    public interface IXuanKeFragmentModel {
        void getElectiveListData(int pageIndex, int pageSize, int categoryId, TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack);

        /**考试 examId 下按所选科目、班型筛选的课程包，第 pageIndex 页*/
        void getXuanKeListData(String examId, String pageIndex, List<ExamSubjectListBean.BxList> bxList, List<ExamSubjectListBean.BxTypeList> bxTypeList, TGOnHttpCallBack<XuanKetListBean> callBack);

        /**考试 examId 的科目和班型*/
        void getExamSubjectListData(String examId, TGOnHttpCallBack<ExamSubjectListBean> callBack);
    }
}
