package com.zalvetra.presenter;

import com.zalvetra.been.AddAddressRequest;
import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.TGAddAddressContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGAddAddressModel;
import com.zalvetra.utils.Constants;

public class TGAddAddressPresenter implements TGAddAddressContract.IAddAddressPresenter {

    private TGAddAddressContract.IAddAddressView view;
    private final TGAddAddressContract.IAddAddressModel mModel;

    public TGAddAddressPresenter(TGAddAddressContract.IAddAddressView view) {
        this.view = view;
        mModel = new TGAddAddressModel();
    }

    @Override
    public void getAddAddressResult(AddAddressRequest request) {
        view.showProgress();
        mModel.getAddAddressResult(request, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult baseResult) {
                view.hideProgress();
                // The null check runs first so a missing code cannot throw. Code "100" takes the
                // logout path with the server's message, and only "001" is shown as a completed
                // add; any other code leaves the page open.
                if (baseResult.getMsgCode() != null && baseResult.getMsgCode().equals(Constants.EXIT_CODE)) {
                    view.exitLogin(baseResult.getMsgContent());
                } else if (Constants.MESSAGE_SUCCESS.equals(baseResult.getMsgCode())) {
                    view.showAddAddressResult();
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
            }
        });
    }
}
