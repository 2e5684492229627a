/*
 * Declares the interfaces for a class-detail screen backed by MyClassDetailBean. The model needs
 * userId, token, classesId and type, but the presenter receives only userId and classesId. An
 * implementation must therefore provide the token and type itself before calling the model.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMyClassDetailContract {
    public interface IMyClassDetailView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void exitLogin(String str);     //用户在其他手机登录了
        void showMyClassDetailData(MyClassDetailBean bean);     //显示我的课程详情数据
    }

    public interface IMyClassDetailModel {
        void getMyClassDetailData(String userId, String token, String classesId, String type, TGOnHttpCallBack<MyClassDetailBean> callBack);
    }

    public interface IMyClassDetailPresenter {
        void getMyClassDetailData(String userId, String classesId);
    }
}
