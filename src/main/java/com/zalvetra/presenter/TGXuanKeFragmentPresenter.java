/*
 * Loads course lists for the course-selection page, along with its subject and class-type filters.
 * getXuanKeListData sends the exam id from TGConfig plus the filter lists last stored by
 * setSelected. getExamSubjectListData fetches the filter options for that same exam.
 * getElectiveListData is a separate paged call by category.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.been.ExamSubjectListBean;
import com.zalvetra.been.XuanKetListBean;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGXuanKeFragmentModel;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课列表：按标签分页取课程，结果交给 view。
 */
public class TGXuanKeFragmentPresenter implements TGXuanKeFragmentContract.IXuanKeFragmentPresenter {
    private TGXuanKeFragmentContract.IXuanKeFragmentModel model = new TGXuanKeFragmentModel();
    private TGXuanKeFragmentContract.IXuanKeFragmentView view;
    //选课页所选的科目和班型，空为不筛
    private List<ExamSubjectListBean.BxList> bxList = new ArrayList<>();
    /**
     * Both lists start as new empty lists, so getXuanKeListData can run before setSelected is ever
     * called.
     */
    private List<ExamSubjectListBean.BxTypeList> bxTypeList = new ArrayList<>();

    public TGXuanKeFragmentPresenter(TGXuanKeFragmentContract.IXuanKeFragmentView view) {
        this.view = view;
    }

    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int categoryId) {
        view.showProgress();
        model.getElectiveListData(pageIndex, pageSize, categoryId, new TGOnHttpCallBack<ElectiveListResult>() {
            @Override
            public void onSuccessful(ElectiveListResult result) {
                view.hideProgress();
                view.showElectiveListData(result);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                view.showInfo(errorMsg);
            }
        });
    }

    public void setSelected(List<ExamSubjectListBean.BxList> bxList, List<ExamSubjectListBean.BxTypeList> bxTypeList) {
        // Stores the caller's list references, not copies, so later changes to those lists affect
        // the next getXuanKeListData request.
        this.bxList = bxList;
        this.bxTypeList = bxTypeList;
    }

    /**
     * 当前考试（TGConfig）下按所选科目、班型取第 pageIndex 页课程包
     */
    public void getXuanKeListData(String pageIndex) {
        view.showProgress();
        // The exam id is read at call time, so a change in TGConfig between pages changes the
        // query. pageIndex is a String here, unlike the int page in getElectiveListData.
        model.getXuanKeListData(TGConfig.getExamID(), pageIndex, bxList, bxTypeList, new TGOnHttpCallBack<XuanKetListBean>() {
            @Override
            public void onSuccessful(XuanKetListBean result) {
                view.hideProgress();
                view.showXuanKeListData(result);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                view.showInfo(errorMsg);
            }
        });
    }

    /**
     * 当前考试的科目和班型（右侧筛选）
     */
    public void getExamSubjectListData() {
        // This filter load shows no progress indicator, and its callbacks never hide the one shown
        // by a list request.
        model.getExamSubjectListData(TGConfig.getExamID(), new TGOnHttpCallBack<ExamSubjectListBean>() {
            @Override
            public void onSuccessful(ExamSubjectListBean result) {
                view.showExamSubjectListData(result);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.showInfo(errorMsg);
            }
        });
    }
}
