/*
 * Declares the model, view and presenter roles for the user's course list: the model fetches a
 * MyClassListBean with user id and token and hands it to a callback for the view.
 */
package com.pelvevo.contract;

import com.pelvevo.been.MyClassListBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *我的课程列表Contract
 */

public class TGMyClassListContract {
    /**Model类*/
    public interface IMyClassListModel{
        /**
         * Returns nothing, so the list arrives only through the callback.
         */
        void getMyClassLisstData(String userId,String token, TGOnHttpCallBack<MyClassListBean> iResultCallBack);
    }

    /**View类*/
    public interface IMyClassListView{
        /**显示信息*/
        void showInfo(String msg);
        /**展示数据*/
        void showMyClassLisstData(MyClassListBean data);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
        /**退出登录*/
        void exitLogin(String msg);
    }

    /**Presenter类*/
    public interface IMyClassListPresenter{
        /**加载数据*/
        void getMyClassLisstData();
    }
}
