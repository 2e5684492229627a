package com.pelvevo.contract;

import com.pelvevo.been.TGSMSCode;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *修改密码Contract
 */

public class TGPasswordChangeContract {
    /**Model类*/
    public interface IPasswordChangeModel{
        /**获取数据*/
        void changePassword(String phone,String key,String password,TGOnHttpCallBack<TGSMSCode> iResultCallBack);
    }

    /**View类*/
    public interface IPasswordChangeView{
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
    public interface IPasswordChangePresenter{
        /**获取数据*/
        void changePassword();
    }
}
