/*
 * Declares the model, view and presenter roles for loading one course's detail by user, token and
 * id, which reaches the view as a MyClassDetailBean. The view also offers exitLogin with a
 * message.
 */
package com.pelvevo.contract;

import com.pelvevo.been.MyClassDetailBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *我的课程详情Contract
 */

public class TGMyClassDetailContract {
    /**Model类*/
    public interface IMyClassDetailModel{
        /**获取数据*/
        void getMyClassDetailData(String userId,String token, String id, TGOnHttpCallBack<MyClassDetailBean> iResultCallBack);
    }

    /**View类*/
    public interface IMyClassDetailView{
        /**显示信息*/
        void showInfo(String msg);
        /**展示数据*/
        void showMyClassDetailData(MyClassDetailBean data);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
        /**退出登录*/
        void exitLogin(String msg);
    }

    /**Presenter类*/
    public interface IMyClassDetailPresenter{
        /**
         * Takes no id, so the course to load is chosen elsewhere.
         */
        void getMyClassDetailData();
    }
}
