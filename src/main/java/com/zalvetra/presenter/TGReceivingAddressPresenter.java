/*
 * Manages the user's receiving addresses through three separate requests. getReceivingAddressData
 * loads the list with a user id and token from the caller. On an exit code it calls exitLogin, and
 * otherwise it shows only the reply's Info part. getCityData loads province and city data without
 * any progress indicator. deleteAddress removes one address by id and hands the whole reply to
 * showResult. The list and delete requests hide their progress on failure but show no message.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.AddressBean;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.ReceiverAddressBean;
import com.zalvetra.contract.TGReceivingAddressActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGReceivingAddressModel;
import com.zalvetra.utils.Constants;

/**
 * 收货地址Presenter类
 */
public class TGReceivingAddressPresenter implements TGReceivingAddressActivityContract.IReceivingAddressPresenter {
    private TGReceivingAddressActivityContract.IReceivingAddressView view;
    private TGReceivingAddressActivityContract.IReceivingAddressModel model;

    public TGReceivingAddressPresenter(TGReceivingAddressActivityContract.IReceivingAddressView view) {
        this.view = view;
        model = new TGReceivingAddressModel();
    }

    @Override
    public void getReceivingAddressData(int userId, String token) {
        view.showProgress();
        // userId and token come from the caller, not from TGConfig.
        model.getReceivingAddressData(userId, token, new TGOnHttpCallBack<ReceiverAddressBean>() {
            @Override
            public void onSuccessful(ReceiverAddressBean bean) {
                view.hideProgress();
                // "100" 表示在其他设备登录
                if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                    view.exitLogin(bean.getErrMsg());
                } else {
                    // Only getInfo is passed on, so the view receives the address payload, not the
                    // message code or error text.
                    view.showReceivingAddress(bean.getInfo());
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getCityData() {
        // No progress is shown or hidden here, so this can run while a list or delete request
        // holds the spinner; a failure changes nothing on screen.
        model.getCityData(new TGOnHttpCallBack<AddressBean>() {
            @Override
            public void onSuccessful(AddressBean addressBean) {
                view.showProvinceAndCity(addressBean);
            }

            @Override
            public void onFaild(String errMsg) {
            }
        });
    }

    @Override
    public void deleteAddress(int id) {
        view.showProgress();
        // The BaseResult reply is passed on without any code check, so the view decides whether
        // the delete worked.
        model.deleteAddress(id, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult baseResult) {
                view.hideProgress();
                view.showResult(baseResult);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
            }
        });
    }
}
