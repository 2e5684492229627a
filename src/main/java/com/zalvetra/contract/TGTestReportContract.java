/*
 * Declares the interfaces for four report queries, each returning a TestReportBean through its
 * callback. showReport accepts only the InfoBean list, so the presenter must extract it from
 * whichever bean comes back, and every query ends in that single view method.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TestReportBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGTestReportContract {
    public interface ITestReportView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showReport(List<TestReportBean.InfoBean> infoBeanList);     //显示测试报告
        void exitLogin(String str);     //用户在其他手机登录了
    }

    public interface ITestReportModel {
        void getReport(String classId, TGOnHttpCallBack<TestReportBean> callBack);
        void getMockReport(String classId, TGOnHttpCallBack<TestReportBean> callBack);
        void getSpecialReport(String classId, TGOnHttpCallBack<TestReportBean> callBack);
        void getStudyRecordData(String type, TGOnHttpCallBack<TestReportBean> callBack);
    }

    public interface ITestReportPresenter {
        void getReport(String classId);
        void getMockReport(String classId);
        void getSpecialReport(String classId);
        /**
         * Named getStudyRecord here but getStudyRecordData on the model; it is keyed by type
         * rather than classId.
         */
        void getStudyRecord(String type);
    }
}
