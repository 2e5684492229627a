/*
 * Declares the view, model and presenter interfaces for a class-detail screen that loads a
 * LiveClassDetailBean and a LuBoAndHuiFangListBean. Each model method reports through a
 * TGOnHttpCallBack typed with the bean that the matching view method displays.
 */
package com.zalvetra.contract;

import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGLiveClassDetailContract {
    public interface ILiveClassDetailView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void exitLogin(String str);     //用户在其他手机登录了
        void showLivingData(LiveClassDetailBean bean);     //显示直播界面数据
        void showHuiFangData(LuBoAndHuiFangListBean bean);     //显示录播、回放列表数据
    }

    public interface ILiveClassDetailModel {
        void getLivingData(String userId, String token, String classId, TGOnHttpCallBack<LiveClassDetailBean> callBack);
        void getHuiFangData(String userId, String token, String classId, String type, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack);
    }

    public interface ILiveClassDetailPresenter {
        void getLivingData(String userId, String token, String classId);
        /**
         * Unlike the model's getHuiFangData, this takes no type argument or token, so an
         * implementation must choose those values itself.
         */
        void getHuiFangData(String userId, String token, String classId);
    }
}
