package com.pelvevo.contract;

import com.pelvevo.been.DianBoDetailBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *点播Contract
 */

public class TGDianBoDetailContract {

    /**Model类*/
    public interface IDianBoDetailModel{
        /**展示DianBoKe数据*/
        void getDianBoDetailtData(String userId,String token,String classId,TGOnHttpCallBack<DianBoDetailBean> iResultCallBack);
    }

    /**View类*/
    public interface IDianBoDetailView{
        /**显示DianBoKe数据*/
        void showDianBoDetailtData(DianBoDetailBean data);
        /**显示信息*/
        void showInfo(String msg);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
        /**退出登录*/
        void exitLogin(String msg);
    }

    /**presenter类*/
    public interface IDianBoDetailPresenter{
        /**展示DianBoKe数据*/
        void getDianBoDetailtData();
    }
}
