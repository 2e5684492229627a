/*
 * Declares the interfaces for loading an OverYearsProvincesBean; no layer takes any parameters
 * besides the callback. The result type matches showOverYearsQuestionData, and showError takes no
 * message, so the view chooses what to show on failure.
 */
package com.zalvetra.contract;

import com.zalvetra.been.OverYearsProvincesBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGOverYearsQuestionContract {
    public interface IOverYearsQuestionView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showOverYearsQuestionData(OverYearsProvincesBean overYearsProvincesBean);     //显示历年真题数据
        void showError(); //显示错误信息
    }

    public interface IOverYearsQuestionModel {
        void getOverYearsQuestionData(TGOnHttpCallBack<OverYearsProvincesBean> callBack);
    }

    public interface IOverYearsQuestionPresenter {
        void getOverYearsQuestionData();
    }
}
