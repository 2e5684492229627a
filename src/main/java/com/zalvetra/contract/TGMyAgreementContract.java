/*
 * Declares the interfaces for loading an agreement as a MyAgreementResult. The presenter's
 * getMyAgreement takes the same agreementType and agreementClassID as the model, so an
 * implementation can forward both and hand the callback result to showMyAgreement.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MyAgreementResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMyAgreementContract {
    public interface IMyAgreementView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showMyAgreement(MyAgreementResult result);//显示我的协议
    }

    public interface IMyAgreementModel {
        void getMyAgreement(int agreementType, int agreementClassID,TGOnHttpCallBack<MyAgreementResult> callBack);
    }

    public interface IMyAgreementPresenter {
        void getMyAgreement(int agreementType, int agreementClassID);
    }
}
