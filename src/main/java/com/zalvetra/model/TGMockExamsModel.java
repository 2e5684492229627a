/*
 * Makes two calls on the shared TGRequest API around one mock paper: reading its info for a user,
 * and signing the user up. Both run on a new thread, report on the main thread, and keep no state
 * between calls.
 */
package com.zalvetra.model;

import com.zalvetra.been.MockBean;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.contract.TGMockExamsContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模考大赛Model：模考信息与报名
 */
public class TGMockExamsModel implements TGMockExamsContract.IMockModel {
    @Override
    public void getMockData(int userId, int paperId, TGOnHttpCallBack<MockBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getMockData(userId, paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void toSingUp(int userId, int paperId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack) {
        // The API takes the paper id first and the user id second, the reverse of this method's
        // parameters; TGMyMockPageModel.toSignUp passes its mock id in that same first position.
        TGRequest.getInstance().getTgApi()
                .toSingUp(paperId, userId, nickName, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
