package com.pelvevo.contract;

import com.pelvevo.been.HuiFangListBean;
import com.pelvevo.been.LiveClassDetailBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 * 直播课程详情 Contract
 */

public class TGLiveClassDetailContract {
    /**Model类*/
    public interface ILiveClassDetailModel{
        /**展示直播数据*/
        void getLivingData(String userId,String bvId,String token,TGOnHttpCallBack<LiveClassDetailBean> iResultCallBack);
        /**展示回放数据*/
        void getHuiFangData(String userId,String bvId,String page,String size,String token,TGOnHttpCallBack<HuiFangListBean> iResultCallBack);
    }

    /**View类*/
    public interface ILiveClassDetailView{
        /**显示直播数据*/
        void showLivingData(LiveClassDetailBean data);
        /**显示信息*/
        void showInfo(String info);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
        /**展示回放数据*/
        void showHuiFangData(HuiFangListBean data);
        /**退出登录*/
        void exitLogin(String msg);
    }

    /**presenter类*/
    public interface ILiveClassDetailPresenter{
        /**展示直播数据*/
        void getLivingData();
        /**展示回放数据*/
        void getHuiFangData();
    }
}
