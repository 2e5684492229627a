/*
 * Declares the interfaces for loading a LuBoAndHuiFangListBean for a class. The presenter takes
 * only classId, so an implementation must supply the userId and token that the model's
 * getLuBoListData requires, then pass the result to showLuBoListData.
 */
package com.zalvetra.contract;

import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGRecordClassDetailContract {
    public interface IRecordClassDetailView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showLuBoListData(LuBoAndHuiFangListBean bean);     //显示录播列表数据
        void exitLogin(String str);     //用户在其他手机登录了
    }

    public interface IRecordClassDetailModel {
        void getLuBoListData(String userId, String token, String classId, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack);
    }

    public interface IRecordClassDetailPresenter {
        void getLuBoListData(String classId);
    }
}
