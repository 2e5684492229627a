/*
 * Runs the login request for the login screen. The credentials, device token, mobile type and
 * Context are captured at construction and sent unchanged by getLoginData, so new input needs a
 * new presenter. The reply is routed by whether it carries an error message.
 */
package com.zalvetra.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalvetra.been.TGLogin;
import com.zalvetra.contract.TGLoginContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGLoginModel;

/**
 * 登录界面Presenter类
 */
public class TGLoginPresenter implements TGLoginContract.ILoginPresenter {
    TGLoginContract.ILoginView iLoginView;
    TGLoginContract.ILoginModel iLoginModel;
    private String userName;
    private String passWord;
    private String deviceToken;
    private Context context;
    private int mobiletype;

    public TGLoginPresenter(Context context, TGLoginContract.ILoginView iLoginView, String userName, String passWord, String deviceToken, int type) {
        this.iLoginView = iLoginView;
        this.userName = userName;
        this.passWord = passWord;
        this.deviceToken = deviceToken;
        this.iLoginModel = new TGLoginModel();
        this.context = context;
        this.mobiletype = type;

    }

    @Override
    public void getLoginData() {
        // 显示加载框
        iLoginView.showProgress();
        // 请求数据
        iLoginModel.getLoginData(context, userName, passWord, deviceToken, mobiletype, new TGOnHttpCallBack<TGLogin>() {
            @Override
            public void onSuccessful(TGLogin callback) {
                // 隐藏加载框
                iLoginView.hideProgress();
                // A non-empty errMsg is treated as a failed login and its text goes to showInfo.
                // When errMsg is null or "", the login counts as successful and the whole TGLogin
                // goes to showData.
                if (callback.geterrMsg() != null && !TextUtils.isEmpty(callback.geterrMsg())) {
                    iLoginView.showInfo(callback.geterrMsg());
                } else {
                    iLoginView.showData(callback);
                }
            }

            // A transport failure only hides progress and reports nothing to the view.
            @Override
            public void onFaild(String info) {
                // 隐藏加载框
                iLoginView.hideProgress();
            }
        });
    }
}
