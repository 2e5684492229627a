/*
 * Declares the interfaces for an address screen that lists ReceiverAddressBean entries, loads
 * AddressBean province and city data, and deletes an address or changes the default with
 * BaseResult replies. showReceivingAddress accepts only the InfoBean list, so the presenter must
 * extract it from the ReceiverAddressBean.
 */
package com.zalvetra.contract;

import com.zalvetra.been.AddressBean;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.ReceiverAddressBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGReceivingAddressActivityContract {
    public interface IReceivingAddressView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void exitLogin(String str);     //用户在其他手机登录了
        void showReceivingAddress(List<ReceiverAddressBean.InfoBean> infoBeanList);     //收货地址列表
        void showProvinceAndCity(AddressBean addressBean);     //显示省份和城市
        void showResult(BaseResult baseResult);
    }

    public interface IReceivingAddressModel {
        void getReceivingAddressData(int userId, String token,TGOnHttpCallBack<ReceiverAddressBean> callBack);
        void getCityData( TGOnHttpCallBack<AddressBean> callBack);
        void deleteAddress( int id,TGOnHttpCallBack<BaseResult> callBack);
        /**
         * Has no counterpart in IReceivingAddressPresenter; its BaseResult, like the one from
         * deleteAddress, matches the type that showResult takes.
         */
        void changeDefaultAddress( int id,int userID,TGOnHttpCallBack<BaseResult> callBack);
    }

    public interface IReceivingAddressPresenter {
        void getReceivingAddressData(int userId, String token);
        void getCityData();
        void deleteAddress(int id);

    }
}
