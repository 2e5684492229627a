/*
 * Fetches the user's wrong-answer data for the error review screen. getErrorProblemData reads the
 * user id and auth key from TGConfig at call time, normalises both, and sends them with the fixed
 * flag "yes". It then routes the reply by its message code to the data, logout or error method of
 * the view.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGErrorProblemContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGErrorProblemModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

/**
 * 错题详情Presenter
 */
public class TGErrorProblemPresenter implements TGErrorProblemContract.IErrorProblemPresenter {
    private final TGErrorProblemContract.IMockModel mModel;
    private TGErrorProblemContract.IErrorProblemView view;
    public  TGErrorProblemPresenter(TGErrorProblemContract.IErrorProblemView view) {
        this.view = view;
        mModel = new TGErrorProblemModel();
    }
    @Override
    public void getErrorProblemData() {
        //显示加载框
        view.showProgress();
        //请求错题数据
        String userTableId = TGConfig.getUserTableId();
        // The id defaults to 0 when TGConfig holds none. A stored "42" becomes 42, while a
        // non-numeric value makes Integer.parseInt throw NumberFormatException before the request
        // is sent.
        int tableId = 0;
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
            tableId = Integer.parseInt(userTableId);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        // TextUtils.isEmpty is true for null as well as "", so a missing key is sent as an empty
        // string rather than null.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        mModel.getErrorProblemData(userAuthKey, tableId,"yes", new TGOnHttpCallBack<ThreeBean>() {

            @Override
            public void onSuccessful(ThreeBean callback) {
                //隐藏加载框
                view.hideProgress();
                // equals is called on the constant, so a null message code does not throw; it
                // falls through to showErrorInfo like any other unknown code.
                if (Constants.MESSAGE_SUCCESS.equals(callback.getMsgCode())) {
                    view.showErrorProblemData(callback);
                } else if (Constants.EXIT_CODE.equals(callback.getMsgCode())) {
                    view.showExit(callback.getErrMsg());
                } else {
                    view.showErrorInfo();
                }
            }

            // A transport failure also informs the view, using the same showErrorInfo as an
            // unrecognised message code.
            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
                //弹出提示
                view.showErrorInfo();
            }
        });
    }
}
