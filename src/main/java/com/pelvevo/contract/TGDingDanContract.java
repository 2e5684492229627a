package com.pelvevo.contract;

import com.pelvevo.been.BaseResult;
import com.pelvevo.been.DingDanInfo;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *订单 Contract
 */

public class TGDingDanContract {
    /**Model类*/
    public interface IDingDanModel{
        /**获取订单数据*/
        void getDingDanListData(TGOnHttpCallBack<DingDanInfo> iResultCallBack);
        /**确认删除订单*/
        void cancelOrder(String id,TGOnHttpCallBack<BaseResult>iResultCallBack);
    }

    /**View类*/
    public interface IDingDanView{
        /**显示信息*/
        void showInfo(String msg);
        /**展示数据*/
        void showDingDanList(DingDanInfo data);
        /**退出登录*/
        void exitLogin(String msg);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
        /**删除结果*/
        void showCancelOrder(BaseResult baseResult);
    }

    /**Presenter类*/
    public interface IDingDanPresenter{
        /**获取订单数据*/
        void getDingDanListeData();
        /**确认删除订单*/
        void cancelOrder(String id);
    }
}
