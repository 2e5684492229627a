/*
 * Loads the daily error-prone questions for the logged-in user and picks the view's reaction from
 * the returned message code. The user id and auth key come from TGConfig, and the model calls back
 * with a TiKuKaoShiBean or an error string.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.contract.ErrorProneContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.ErrorProneModel;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;

public class ErrorPronePresenter implements ErrorProneContract.IErrorPronePresenter {
    private ErrorProneContract.IErrorProneModel mModel;
    private ErrorProneContract.IErrorProneView view;
    private static final String TAG = "ErrorPronePresenter";

    public ErrorPronePresenter(ErrorProneContract.IErrorProneView view) {
        this.view = view;
        mModel = new ErrorProneModel();
    }

    @Override
    public void getErrorProneDate() {
        view.showProgress();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // A null or empty stored user id sends 0. A non-numeric one makes Integer.parseInt throw
        // after progress is already shown. The auth key is passed as is, even when null.
        int id = 0;
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
            id = Integer.parseInt(userTableId);
        }
        mModel.getErrorProneDate(userAuthKey,id, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                // Progress is hidden before branching so that every path ends it. "001" shows the
                // questions, "009" opens the non-VIP dialog, "100" logs out with the server's
                // message, and any other code shows that message as an error.
                view.hideProgress();
                if (bean.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,"获取每日易错题目成功");
                    view.showdata(bean);
                }else if (bean.getMsgCode().equals("009")){
                    DebugUtil.d(TAG,"获取每日易错题目用户不是VIP用户");
                    view.showNoVipDialog();
                } else if (bean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"获取每日易错题目被踢");
                    view.exitLogin(bean.getMsgContent());
                } else {
                    DebugUtil.d(TAG,"获取每日易错题目失败");
                    view.showErrorMessage(bean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String s) {
                DebugUtil.d(TAG,"获取每日易错题目失败："+s);
                view.hideProgress();
                view.showErrorMessage(s);
            }
        });
    }
}
