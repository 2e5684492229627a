/*
 * Drives the on-demand class detail screen: the constructor fixes the class id, user table id and
 * auth key, and getDianBoDetailtData sends those same three values to the model on every call.
 * Each method hands a TGOnHttpCallBack to the model and pushes its result straight into the view,
 * so the presenter keeps no response data of its own. The feedback and advertisement requests do
 * not depend on the detail request and can be called in any order.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.Advertisement;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.contract.TGDianBoDetailContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGDianBoDetailModel;
import com.zalvetra.utils.Constants;

/**
 * 点播详情Presenter类
 */
public class TGDianBoDetailPresenter implements TGDianBoDetailContract.IDianBoDetailPresenter {
    TGDianBoDetailContract.IDianBoDetailView view;
    TGDianBoDetailContract.IDianBoDetailModel model;
    /**
     * These request parameters are set only in the constructor and have no setters, so a different
     * class or user needs a new presenter.
     */
    String ClassID;
    String UserTableId;
    String UserAuthKey;
    public TGDianBoDetailPresenter(TGDianBoDetailContract.IDianBoDetailView view, String ClassID, String UserTableId, String UserAuthKey) {
        this.view = view;
        this.model = new TGDianBoDetailModel();
        this.ClassID = ClassID;
        this.UserTableId = UserTableId;
        this.UserAuthKey = UserAuthKey;
    }

    @Override
    public void getDianBoDetailtData() {
        //显示加载框
        view.showProgress();
        //获取点播详情
        model.getDianBoDetailtData(ClassID, UserTableId, UserAuthKey, new TGOnHttpCallBack<FreeClassDetailBean>() {

            @Override
            public void onSuccessful(FreeClassDetailBean freeClassDetailBean) {
                //隐藏加载框
                view.hideProgress();
                // When errCode is non-null and equals Constants.EXIT_CODE, the view's exitLogin
                // gets the server message instead of the detail. The null check keeps equals from
                // being called on a missing code, so a reply without errCode is displayed
                // normally.
                if (freeClassDetailBean.geterrCode() != null && freeClassDetailBean.geterrCode().equals(Constants.EXIT_CODE)) {
                    view.exitLogin(freeClassDetailBean.geterrMsg());
                } else {
                    view.showDianBoDetailtData(freeClassDetailBean);
                }
            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
            }
        });
    }

    @Override
    public void sendFeedBack(String TypeID, int Status, String UserTel) {
        model.sendFeedBack(TypeID,Status,UserTel,  new TGOnHttpCallBack<BaseResult>() {

            @Override
            public void onSuccessful(BaseResult callback) {
                view.showFeedBackResult(callback);
            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
            }
        });
    }

    @Override
    public void getAdvertisement() {
        // Failures are ignored here, so when the advertisement request fails the view receives no
        // call at all.
        model.getAdvertisement( new TGOnHttpCallBack<Advertisement>() {

            @Override
            public void onSuccessful(Advertisement callback) {
                view.showAdvertisement(callback);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }

}
