package com.pelvevo.contract;

import com.pelvevo.been.DianBoListBean;
import com.pelvevo.been.GongKaiKeBean;
import com.pelvevo.been.TGAppNews;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *首页Contract
 */

public class TGHomeFragmentContract {

    /**Model类*/
    public interface IHomeFragmentModel {
        /**展示DianBoKe数据*/
        void getDianBoKeData(String userId,String token,TGOnHttpCallBack<DianBoListBean> iResultCallBack);
        /**展示GongKaiKe数据*/
        void getGongKaiKeData(String userId,String subjectId,String page,String token,TGOnHttpCallBack<GongKaiKeBean> iResultCallBack);
        /**展示公告数据*/
        void getAppNewsData(String userId,TGOnHttpCallBack<TGAppNews> iResultCallBack);
    }

    /**View类*/
    public interface IHomeFragmentView{
        /**显示DianBoKe数据*/
        void showDianBoKeData(DianBoListBean data);
        /**显示GongKaiKe数据*/
        void showGongKaikeData(GongKaiKeBean data);
        /**显示信息*/
        void showInfo(String info);
        /**显示公告数据*/
        void showAppNewsData(TGAppNews data);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**presenter类*/
    public interface IHomeFragmentPresenter{
        /**展示DianBoKe数据*/
        void getDianBoKeData();
        /**展示GongKaiKe数据*/
        void getGongKaiKeData();
        /**展示公告数据*/
        void getAppNewsData();
    }

}
