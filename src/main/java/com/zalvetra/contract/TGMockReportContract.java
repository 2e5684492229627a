/*
 * Declares the interfaces for fetching a MockReportResult. The presenter's getReport takes no
 * arguments, so its implementation must provide the mockId that the model needs.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MockReportResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMockReportContract {
    public interface IMockReportView{
        void showProgress();//显示进度条
        void hideProgress();//隐藏进度条
        void showErro(String msg);//显示错误信息
        void showReport(MockReportResult result);//显示报告
    }
    public interface IMockReportModle{
        void getReport(int mockId , TGOnHttpCallBack<MockReportResult> callBack);
    }
    public interface IMockReportPresenter{
        void getReport();
    }
}
