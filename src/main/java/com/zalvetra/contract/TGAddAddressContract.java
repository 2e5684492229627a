/*
 * Declares the model, view and presenter interfaces for adding an address from an
 * AddAddressRequest. The model's callback is typed to BaseResult, yet showAddAddressResult takes
 * no argument, so the view gets no result object.
 */
package com.zalvetra.contract;

import com.zalvetra.been.AddAddressRequest;
import com.zalvetra.been.BaseResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGAddAddressContract {
    public interface IAddAddressModel {
        //发送添加地址数据
        void getAddAddressResult(AddAddressRequest bean, TGOnHttpCallBack<BaseResult> tGOnHttpCallBack);
    }

    public interface IAddAddressView {
        void showProgress();

        void hideProgress();

        void showAddAddressResult();

        void exitLogin(String code);
    }

    public interface IAddAddressPresenter {
        //获取添加地址数据
        void getAddAddressResult(AddAddressRequest bean);
    }
}
