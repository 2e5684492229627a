/*
 * Fetches a test report by id and shows it. All three public calls share one callback, which hides
 * progress and routes by message code. getReport and getMockReport send the identical model
 * request, while getSpecialReport uses the model's special-practice request.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TestReportBean;
import com.zalvetra.contract.TGTestReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGTestReportModel;
import com.zalvetra.utils.Constants;

/**
 * 测试报告Presenter：历年真题、模考大赛与专项练习的报告
 */
public class TGTestReportPresenter {
    private final TGTestReportContract.ITestReportView mView;
    /**
     * Held as the concrete TGTestReportModel type, since this presenter implements no contract
     * interface.
     */
    private final TGTestReportModel mModel;

    public TGTestReportPresenter(TGTestReportContract.ITestReportView view) {
        mView = view;
        mModel = new TGTestReportModel();
    }

    public void getReport(String reportId) {
        mView.showProgress();
        mModel.getReport(reportId, mCallBack);
    }

    /**
     * 模考大赛的报告也按报告ID取
     */
    public void getMockReport(String reportId) {
        mView.showProgress();
        mModel.getReport(reportId, mCallBack);
    }

    public void getSpecialReport(String reportId) {
        mView.showProgress();
        mModel.getSpecialReport(reportId, mCallBack);
    }

    /**
     * "001" 显示报告，"100" 在其他设备登录，其余显示错误码
     */
    private final TGOnHttpCallBack<TestReportBean> mCallBack = new TGOnHttpCallBack<TestReportBean>() {
        @Override
        public void onSuccessful(TestReportBean bean) {
            mView.hideProgress();
            if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                // Only bean.getInfo() is handed to the view, not the whole bean.
                mView.showReport(bean.getInfo());
            } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                // getErrMsg supplies the text for the logout prompt.
                mView.exitLogin(bean.getErrMsg());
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
