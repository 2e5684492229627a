/*
 * Connects the recorded-class detail view to TGVedioClassDetailModel: the constructor fixes the
 * class and user credentials, setPageIndex picks the page, and getLuBoListData shows progress,
 * runs the request and routes the result to the view. A response carrying Constants.EXIT_CODE
 * sends the user to exitLogin instead of showing the data.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGVedioClassDetailContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGVedioClassDetailModel;
import com.zalvetra.utils.Constants;

public class TGVedioClassDetailPresenter implements TGVedioClassDetailContract.IVedioClassDetailPresenter {

    TGVedioClassDetailContract.IVedioClassDetailView view;
    TGVedioClassDetailContract.IVedioClassDetailModel model;
    String ClassID;
    String UserTableId;
    String UserAuthKey;
    String PageSize;
    String PageIndex;

    /**
     * Starts at page "1" with a page size of "20"; both are sent to the model as strings.
     */
    public TGVedioClassDetailPresenter(TGVedioClassDetailContract.IVedioClassDetailView view, String classID, String userTableId, String userAuthKey) {
        this.view = view;
        this.model = new TGVedioClassDetailModel();
        ClassID = classID;
        UserTableId = userTableId;
        UserAuthKey = userAuthKey;
        PageSize = "20";
        PageIndex = "1";
    }


    /**
     * The index is not reset after a load, so each getLuBoListData call requests the same page
     * until this is called again.
     */
    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    @Override
    public void getLuBoListData() {
        view.showProgress();
        model.getLuBoListData(ClassID, UserTableId, UserAuthKey, PageSize, PageIndex, new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {
            @Override
            public void onSuccessful(LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
                view.hideProgress();
                // Checks errCode for null first, so a response without an error code goes straight
                // to showLuBoListData instead of throwing.
                if (luBoAndHuiFangListBean.geterrCode() != null && luBoAndHuiFangListBean.geterrCode().equals(Constants.EXIT_CODE)) {
                    view.exitLogin(luBoAndHuiFangListBean.geterrMsg());
                } else {
                    view.showLuBoListData(luBoAndHuiFangListBean);
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
            }
        });
    }
}
