package com.pelvevo.contract;

import com.pelvevo.been.TGSMSCode;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *设置密码Contract
 */

public class TGPasswordSettingContract {

    /**Model类*/
    public interface IPasswordSettingModel{
        /**获取数据*/
        void getPasswordSetting(String userId,String token,String password,TGOnHttpCallBack<TGSMSCode> iResultCallBack);
    }

    /**View类*/
    public interface IPasswordSettingView{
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
    public interface IPasswordSettingPresenter{
        /**获取数据*/
        void getPasswordSetting();
    }
}
