package com.pelvevo.contract;

import com.pelvevo.been.TGSMSCode;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 * 验证短信验证码 Contract
 */

public class TGCheckSmsCodeContract {

    /**Model类*/
    public interface ICheckSmsCodeModel{
        /**获取数据*/
        void getCheckCode(String phone,String key,TGOnHttpCallBack<TGSMSCode> iResultCallBack);
    }

    /**View类*/
    public interface ICheckSmsCodeView{
        /**显示信息*/
        void showInfo(String msg);
        /**展示数据*/
        void showData(TGSMSCode smsCode);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**Presenter类*/
    public interface ICheckSmsCodePresenter{
        /**获取数据*/
        void getCheckCode();
    }
}
