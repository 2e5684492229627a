/*
 * Fetches one page of red-envelope records for the signed-in user and drives the view around the
 * request. The presenter shows progress, resolves the numeric user id from stored config and hands
 * the query to its model. In the async callback it hides progress, then either passes the list and
 * total count to the view or shows the server's error text. The view and model are set once, in
 * the constructor.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.RedEnvelopesBean;
import com.zalvetra.contract.RedEnvelopesContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.RedEnvelopesModel;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;

import java.util.List;

public class RedEnvelopesPresenter implements RedEnvelopesContract.IRedEnvelopesPresenter {
    private static final String TAG = "RedEnvelopesPresenter";
    private RedEnvelopesContract.IRedEnvelopesView view;
    private final RedEnvelopesContract.IRedEnvelopesModel mModel;

    public RedEnvelopesPresenter(RedEnvelopesContract.IRedEnvelopesView view) {
        this.view = view;
        mModel = new RedEnvelopesModel();
    }

    @Override
    public void getRedEnvelopesList(final int type, int pageIndex, int pageSize) {
        view.showProgress();
        String tableID = TGConfig.getUserTableId();
        // A missing or empty stored id falls back to user 0, so the request still goes out; a
        // non-numeric id makes parseInt throw NumberFormatException before any request is made.
        int user;
        if (tableID != null && !TextUtils.isEmpty(tableID))
            user = Integer.parseInt(tableID);
        else user = 0;
        mModel.getRedEnvelopesList(type, user, pageIndex, pageSize, new TGOnHttpCallBack<RedEnvelopesBean>() {
            @Override
            public void onSuccessful(RedEnvelopesBean info) {
                view.hideProgress();
                // The literal "001" marks success; calling equals on the literal means a null code
                // falls to the else branch instead of throwing.
                if ("001".equals(info.getMsgCode())) {
                    DebugUtil.e(TAG, "获取红包列表" + type + "成功");
                    List<RedEnvelopesBean.InfoBean> list = info.getInfo();
                    view.showdata(list, info.getTotalCount());
                } else {
                    DebugUtil.e(TAG, "获取红包列表" + type + "失败：" + info.getErrMsg());
                    view.showInfo(info.getErrMsg());
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                DebugUtil.e(TAG, "获取红包列表" + type + "失败：" + errMsg.toString());
            }
        });
    }
}
