package com.pelvevo.contract;

import com.pelvevo.been.TGSMSCode;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *忘记密码 Contract
 */

public class TGFindPasswordContract {

    /**Model类*/
    public interface IFindPasswordModel{
        /**获取数据*/
        void getYanZhengMa(String phone,TGOnHttpCallBack<TGSMSCode> iResultCallBack);
    }

    /**View类*/
    public interface IFindPasswordView{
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
    public interface IFindPasswordPresenter{
        /**获取数据*/
        void getYanZhengMa();
    }
}
