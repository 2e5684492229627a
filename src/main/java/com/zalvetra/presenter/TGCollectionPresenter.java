/*
 * Loads the signed-in user's collection data using two values read from stored config, the numeric
 * user table id and the auth key. The reply is routed into one of three view states: data, forced
 * exit or a generic error. Progress is shown before the config reads and hidden in both callbacks.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGCollectionContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGCollectionModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

public class TGCollectionPresenter implements TGCollectionContract.ICollectionPresenter {
    private TGCollectionContract.ICollectionView view;
    private final TGCollectionContract.ICollectionModel mModel;


    public TGCollectionPresenter(TGCollectionContract.ICollectionView view) {
        this.view = view;
        mModel = new TGCollectionModel();
    }

    @Override
    public void getCollectionData() {
        view.showProgress();
        String s = TGConfig.getUserTableId();
        // A missing or empty table id leaves u_id at 0; a non-numeric one makes parseInt throw
        // before the request is sent.
        int u_id = 0;
        if (s != null && !TextUtils.isEmpty(s))
            u_id = Integer.parseInt(s);
        String customerId = TGConfig.getUserAuthKey();
        // TextUtils.isEmpty is true for null, so a null auth key becomes an empty string and the
        // model never receives null here.
        if (TextUtils.isEmpty(customerId))
            customerId = "";
        mModel.getCollectionData(customerId, u_id, new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean collectionDataResult) {
                view.hideProgress();
                if (Constants.MESSAGE_SUCCESS.equals(collectionDataResult.getMsgCode())) {
                    view.showCollectionData(collectionDataResult);
                } else if (Constants.EXIT_CODE.equals(collectionDataResult.getMsgCode())) {
                    view.showExit(collectionDataResult.getErrMsg());
                } else {
                    view.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showErrorInfo();
            }
        });
    }

}
