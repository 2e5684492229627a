package com.pelvevo.contract;

import com.pelvevo.been.ExamSubjectListBean;
import com.pelvevo.been.XuanKetListBean;
import com.pelvevo.http.TGOnHttpCallBack;

import java.util.List;

/**
 *选课页面 Contract
 */

public class TGXuanKeFragmentContract {

    /**Model类*/
    public interface IXuanKeFragmentModel{
        /**展示XuanKeList数据*/
        void getXuanKeListData(String userId,String token,List<ExamSubjectListBean.BxList> bxList,List<ExamSubjectListBean.BxTypeList> bxTypeList,TGOnHttpCallBack<XuanKetListBean> iResultCallBack);
    }

    /**View类*/
    public interface IXuanKeFragmentView{
        /**显示XuanKeList数据*/
        void showXuanKeListData(XuanKetListBean data);
        /**显示信息*/
        void showInfo(String msg);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**Presenter类*/
    public interface IXuanKeFragmentPresenter{
        /**获取数据*/
        void getXuanKeListData();
    }

}
