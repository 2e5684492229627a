/*
 * Declares the interfaces for fetching a MockTestReportResult. The presenter's getReport takes no
 * arguments, so an implementation supplies the model's mockId, and showErro carries no message for
 * the view to show.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MockTestReportResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMockTestReportContract {
    public interface IMockTestReportView{
        void showProgress();//显示进度条
        void hideProgress();//隐藏进度条
        void showErro();//显示错误信息
        void showReport(MockTestReportResult result);//显示报告
    }
    public interface IMockTestReportModle{
        void getReport(int mockId ,TGOnHttpCallBack<MockTestReportResult> callBack);
    }
    public interface IMockTestReportPresenter{
        void getReport();
    }
}
