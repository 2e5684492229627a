/*
 * Declares the interfaces for a class list backed by MyClassListBean, along with a setTop action.
 * Both model calls need a token that the presenter methods lack, so an implementation must supply
 * it.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MyClassListBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMyClassListContract {
    public interface IMyClassListView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void exitLogin(String str);     //用户在其他手机登录了
        void showMyClassLisstData(MyClassListBean bean);     //显示我的点播数据
    }

    public interface IMyClassListModel {
        void getMyClassLisstData(String userId, String token, TGOnHttpCallBack<MyClassListBean> callBack);
        /**
         * Returns a MyClassListBean through the same callback type as the list fetch, so its
         * result fits showMyClassLisstData.
         */
        void setTop(String userId, String token,String buyId, String type, TGOnHttpCallBack<MyClassListBean> callBack);
    }

    public interface IMyClassListPresenter {
        void getMyClassLisstData(String userId);
        void setTop(String userId,String buyId, String type);
    }
}
