/*
 * Manages the logged-in user's course list. It loads the list and pins a purchased item with
 * setTop. Both requests carry the user table id and auth key from TGConfig. Both share one reply
 * handler built by callBack(), so the reply to setTop redraws the list through the same
 * showMyClassLisstData path as a normal load. An exit code leads to exitLogin, and a failed
 * request leads to showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MyClassListBean;
import com.zalvetra.contract.TGMyClassListContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMyClassListModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

/**
 * 我的课程列表Presenter类。MyClassListActivity 传入的第一个参数是页码（置顶时为 1）；
 * 接口按登录用户（UserTableId 与 AuthKey）返回他的全部课程，TotalCount 为课程总数。
 */
public class TGMyClassListPresenter implements TGMyClassListContract.IMyClassListPresenter {
    private TGMyClassListContract.IMyClassListView view;
    private TGMyClassListContract.IMyClassListModel model;

    public TGMyClassListPresenter(TGMyClassListContract.IMyClassListView view) {
        this.view = view;
        this.model = new TGMyClassListModel();
    }

    @Override
    public void getMyClassLisstData(String pageIndex) {
        view.showProgress();
        // The request identifies the user only by TGConfig's table id and auth key.
        model.getMyClassLisstData(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), callBack());
    }

    @Override
    public void setTop(String pageIndex, String buyId, String type) {
        view.showProgress();
        // buyId and type are forwarded as given; because setTop's reply is also a MyClassListBean,
        // the view gets the updated list without a second load call.
        model.setTop(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), buyId, type, callBack());
    }

    /**
     * Returns a new callback on each call, so two requests in flight do not share callback state;
     * each one reads the presenter's view field when its reply arrives.
     */
    private TGOnHttpCallBack<MyClassListBean> callBack() {
        return new TGOnHttpCallBack<MyClassListBean>() {
            @Override
            public void onSuccessful(MyClassListBean bean) {
                view.hideProgress();
                // errCode "100"：用户在其他手机登录了，需重新登录
                if (Constants.EXIT_CODE.equals(bean.geterrCode())) {
                    view.exitLogin(bean.geterrMsg());
                } else {
                    view.showMyClassLisstData(bean);
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        };
    }
}
