package com.pelvevo.contract;

import com.pelvevo.been.TGSMSCode;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 * 注册Contract
 */

public class TGRegisterContract {

    /**
     * Model类
     */
    public interface IRegisterModel {
        /**
         * 获取数据
         */
        void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> iResultCallBack);
    }

    /**
     * View类
     */
    public interface IRegisterView {
        /**
         * 显示信息
         */
        void showInfo(String msg);

        /**
         * 展示数据
         */
        void showData(TGSMSCode smsCode);

        /**
         * 显示进度
         */
        void showProgress();

        /**
         * 隐藏进度
         */
        void hideProgress();
    }

    /**
     * Presenter类
     */
    public interface IRegisterPresenter {
        /**
         * 获取数据
         */
        void getYanZhengMa();
    }
}
