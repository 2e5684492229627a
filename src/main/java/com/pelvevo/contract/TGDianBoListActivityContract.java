/*
 * Declares the model, view and presenter roles for a paged DianBoKe list: the model fetches by
 * user, subject, page and token, and passes a DianBoListBean to a callback for the view to show.
 */
package com.pelvevo.contract;

import com.pelvevo.been.DianBoListBean;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 * 点播课页面Contract：更多
 */

public class TGDianBoListActivityContract {
    /**Model类*/
    public interface IDianBoListActivityModel{
        /**展示DianBoKe数据*/
        void getDianBoKeData(String userId,String subjectId,String page,String token,TGOnHttpCallBack<DianBoListBean> iResultCallBack);
    }

    /**View类*/
    public interface IDianBoListActivityView{
        /**显示DianBoKe数据*/
        void showDianBoKeData(DianBoListBean data);
        /**显示信息*/
        void showInfo(String msg);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**
     * The presenter's call takes no arguments, so the subject and page reach the model some other
     * way.
     */
    public interface IDianBoListActivityPresenter{
        /**展示DianBoKe数据*/
        void getDianBoKeData();
    }
}
