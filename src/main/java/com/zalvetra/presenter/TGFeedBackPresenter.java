/*
 * Sends user feedback. The phone number is fixed at construction, the type and text are set
 * through setters, and sendYiJian submits whatever values are current at the moment it is called.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.TGFeedBackContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGFeedBackModel;

/**
 * 意见反馈界面Presenter类
 */
public class TGFeedBackPresenter implements TGFeedBackContract.IFeedBackPresenter {
    TGFeedBackContract.IFeedBackView view;
    TGFeedBackContract.IFeedBackModel model;

    String TypeID;
    String Content;
    String UserTel;

    public TGFeedBackPresenter(TGFeedBackContract.IFeedBackView view, String UserTel) {
        this.view = view;
        this.model = new TGFeedBackModel();
        this.UserTel = UserTel;
        // These defaults apply when setTypeID or setContent is never called. Content is then sent
        // as the four-character string "null", not as a Java null.
        this.TypeID = "1"; // 默认类型为1
        this.Content = "null"; // 默认存null
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    /**
     * Setters must run before this call to affect it; changes made afterwards only apply to the
     * next send.
     */
    @Override
    public void sendYiJian() {
        //显示加载框
        view.showProgress();
        //开始发送
        model.sendYiJian(UserTel, TypeID, Content, new TGOnHttpCallBack<BaseResult>() {

            @Override
            public void onSuccessful(BaseResult callback) {
                //隐藏加载框
                view.hideProgress();
                view.showData(callback);
            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
            }
        });
    }
}
