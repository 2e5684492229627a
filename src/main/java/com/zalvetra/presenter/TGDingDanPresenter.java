/*
 * Loads the user's order list and cancels orders for the order screen, forwarding each model
 * response to the view. The list request shows and hides progress around it; the cancel request
 * shows no progress, and its failures do not reach the view.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.DingDanInfo;
import com.zalvetra.contract.TGDingDanContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGDingDanModel;

/**
 * 订单界面Presenter类
 */
public class TGDingDanPresenter implements TGDingDanContract.IDingDanPresenter{
    TGDingDanContract.IDingDanView view;
    TGDingDanContract.IDingDanModel model;
    public TGDingDanPresenter(TGDingDanContract.IDingDanView view) {
        this.view = view;
        this.model = new TGDingDanModel();
    }
    @Override
    public void getDingDanListeData() {
        //显示加载框
        view.showProgress();
        //获取订单列表
        model.getDingDanListData( new TGOnHttpCallBack<DingDanInfo>() {

            @Override
            public void onSuccessful(DingDanInfo callback) {
                //隐藏加载框
                view.hideProgress();
                // An errCode equal to the literal "100" sends the user to exitLogin with the
                // server message. Any other code, including a null one, passes the whole reply to
                // showDingDanList.
                if (callback.geterrCode()!=null && callback.geterrCode().equals("100")) {
                    //请重新登录
                    view.exitLogin(callback.geterrMsg());
                } else {
                    view.showDingDanList(callback);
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
    public void cancelOrder(String TOrderId) {
        // Only a successful reply reaches the view, through showCancelOrder. No progress dialog is
        // shown for this call, and the failure callback does nothing.
        model.cancelOrder(TOrderId, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult callback) {
                view.showCancelOrder(callback);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }
}
