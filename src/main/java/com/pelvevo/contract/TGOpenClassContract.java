package com.pelvevo.contract;

import com.pelvevo.been.GongKaiKeBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 * 公开课更多Contract
 */

public class TGOpenClassContract {
    /**Model类*/
    public interface IOpenClassModel{
        /**展示GongKaiKe数据*/
        void getGongKaiKeData(String userId,String subjectId,String page,String token, TGOnHttpCallBack<GongKaiKeBean> iResultCallBack);
    }

    /**View类*/
    public interface IOpenClassView{
        /**显示GongKaiKe数据*/
        void showGongKaikeData(GongKaiKeBean data);
        /**显示信息*/
        void showInfo(String info);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**presenter类*/
    public interface IOpenClassPresenter{
        /**展示GongKaiKe数据*/
        void getGongKaiKeData();
    }
}
