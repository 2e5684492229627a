package com.pelvevo.contract;

import com.pelvevo.been.LuBoClassListBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *录播课程详情Contract
 */

public class TGVedioClassDetailContract {
    /**Model类*/
    public interface IVedioClassDetailModel{
        /**回放数据*/
        void getLuBoListData(String userId,String bvId,String classId,String size,String token,TGOnHttpCallBack<LuBoClassListBean> iResultCallBack);
    }

    /**View类*/
    public interface IVedioClassDetailView{
        /**显示信息*/
        void showInfo(String msg);
        /**展示数据*/
        void showLuBoListData(LuBoClassListBean data);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
        /**退出登录*/
        void exitLogin(String msg);
    }

    /**Presenter类*/
    public interface IVedioClassDetailPresenter{
        /**加载回放数据*/
        void getLuBoListData();
    }
}
