/*
 * Loads question-bank reports and answer explanations, and lets the user collect a question.
 * Report requests share mResultCallBack and explanation requests share mExplainCallBack. Each
 * fetch shows progress first; the shared callback hides it, then routes by message code to the
 * list, to exitLogin, or to showInfo. The three report calls without parameters use the id fixed
 * at construction, while the other calls take an id per call. Because the callbacks are shared
 * objects, a response carries no record of which method sent it.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.TiKuResultBean;
import com.zalvetra.contract.TGTiKuReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGReportModel;
import com.zalvetra.utils.Constants;

/**
 * 试题解析Presenter：答题报告，错题/全部解析、收藏的题，收藏与取消收藏
 */
public class TGReportPresenter implements TGTiKuReportContract.IReportPresenter {
    private final TGTiKuReportContract.IReportView mView;
    private final TGTiKuReportContract.IReportModel mModel;
    /**
     * The report id used by getReport, getSpecialReport and getCuotiReport; getStudyRecord and the
     * explanation calls take their own id instead.
     */
    private final String mReportId;

    /**
     * reportId 为不带参数的报告请求所用；userId 由各个请求自己带上（取登录信息）
     */
    public TGReportPresenter(TGTiKuReportContract.IReportView view, String reportId, String userId) {
        mView = view;
        mModel = new TGReportModel();
        mReportId = reportId;
    }

    public void getReport() {
        mView.showProgress();
        mModel.getReport(mReportId, mResultCallBack);
    }

    public void getSpecialReport() {
        mView.showProgress();
        mModel.getSpecialReport(mReportId, mResultCallBack);
    }

    public void getCuotiReport() {
        mView.showProgress();
        mModel.getCuotiReport(mReportId, mResultCallBack);
    }

    /**
     * Uses the reportId argument rather than mReportId, but the result is shown the same way
     * through mResultCallBack.
     */
    public void getStudyRecord(String reportId) {
        mView.showProgress();
        mModel.getStudyRecord(reportId, mResultCallBack);
    }

    /**
     * 错题练习的解析：错题练习的记录也按报告取
     */
    public void getCuotiWrongSubjectsExplain(String excId) {
        // Sends the same request with the same callback as getWrongSubjectsExplain, passing excId
        // as the report id.
        getWrongSubjectsExplain(excId);
    }

    public void getCuotiAllWrongSubjectsExplain(String excId) {
        // Delegates to getAllWrongSubjectsExplain, with excId as the report id.
        getAllWrongSubjectsExplain(excId);
    }

    @Override
    public void GetSpecialAllSubjectsExplain(String reportId) {
        mView.showProgress();
        mModel.GetSpecialAllSubjectsExplain(reportId, mExplainCallBack);
    }

    @Override
    public void GetSpecialWrongSubjectsExplain(String reportId) {
        mView.showProgress();
        mModel.GetSpecialWrongSubjectsExplain(reportId, mExplainCallBack);
    }

    @Override
    public void getAllWrongSubjectsExplain(String reportId) {
        mView.showProgress();
        mModel.getAllWrongSubjectsExplain(reportId, mExplainCallBack);
    }

    @Override
    public void getWrongSubjectsExplain(String reportId) {
        mView.showProgress();
        mModel.getWrongSubjectsExplain(reportId, mExplainCallBack);
    }

    @Override
    public void getShouCang(String specialId, int level) {
        mView.showProgress();
        // Collected questions come back as explanation data, so this call reuses mExplainCallBack
        // and the questions land in showjiexiList.
        mModel.getShouCang(specialId, level, mExplainCallBack);
    }

    @Override
    public void addCollect(int paperId, String sbjId) {
        // No progress indicator is shown here; a non-success code is passed raw to showInfo, and
        // the exit code has no branch of its own.
        mModel.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    mView.showAddCollect();
                } else {
                    mView.showInfo(result.getMsgCode());
                }
            }

            @Override
            public void onFaild(String msg) {
                mView.showInfo(msg);
            }
        });
    }

    /**
     * "001" 显示报告，"100" 在其他设备登录，其余交给界面按码提示
     */
    private final TGOnHttpCallBack<TiKuResultBean> mResultCallBack = new TGOnHttpCallBack<TiKuResultBean>() {
        @Override
        public void onSuccessful(TiKuResultBean bean) {
            // Progress is hidden before routing, so the indicator closes whatever code comes back.
            mView.hideProgress();
            if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                mView.showResultList(bean.getListContainer());
            } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                mView.exitLogin(bean.getMsgContent());
            } else {
                mView.showInfo(bean.getMsgCode());
            }
        }

        @Override
        public void onFaild(String msg) {
            mView.hideProgress();
            mView.showInfo(msg);
        }
    };

    /**
     * "001" 显示解析，"100" 在其他设备登录，其余（如 "002" 没有错题）交给界面按码提示
     */
    private final TGOnHttpCallBack<TiKuJiXiBean> mExplainCallBack = new TGOnHttpCallBack<TiKuJiXiBean>() {
        @Override
        public void onSuccessful(TiKuJiXiBean bean) {
            mView.hideProgress();
            if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                // Explanations go to showjiexiList, while mResultCallBack sends reports to
                // showResultList; this split is the only thing that separates the two request
                // families on the view side.
                mView.showjiexiList(bean.getListContainer());
            } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                mView.exitLogin(bean.getMsgContent());
            } else {
                mView.showInfo(bean.getMsgCode());
            }
        }

        @Override
        public void onFaild(String msg) {
            mView.hideProgress();
            mView.showInfo(msg);
        }
    };
}
