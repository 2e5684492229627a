/*
 * Changes a user's nickname by sending the caller's id and new name to the model. A reply whose
 * message code equals Constants.EXIT_CODE triggers exitLogin with the reply's error text. Every
 * other reply goes to showPostNickNameData. A failed request shows its message. Progress is shown
 * before the request and hidden on both outcomes.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.PostNickNameBean;
import com.zalvetra.contract.TGPostNickNameContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGPostNickNameModel;
import com.zalvetra.utils.Constants;

/**
 * 修改昵称Presenter类
 */
public class TGPostNickNamePresenter implements TGPostNickNameContract.IPostNickNamePresenter {
    private TGPostNickNameContract.IPostNickNameView view;
    private TGPostNickNameContract.IPostNickNameModel model;

    public TGPostNickNamePresenter(TGPostNickNameContract.IPostNickNameView view) {
        this.view = view;
        model = new TGPostNickNameModel();
    }

    @Override
    public void PostNickName(int Id, String nickName) {
        view.showProgress();
        // Id and nickName are forwarded as given, with no session data from TGConfig.
        model.PostNickName(Id, nickName, new TGOnHttpCallBack<PostNickNameBean>() {
            @Override
            public void onSuccessful(PostNickNameBean bean) {
                view.hideProgress();
                // "100" 表示在其他设备登录
                if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                    view.exitLogin(bean.getErrMsg());
                } else {
                    // Here the exit check reads getMsgCode, so every code other than the exit
                    // code, error codes included, is handed to the view as data.
                    view.showPostNickNameData(bean);
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }
}
