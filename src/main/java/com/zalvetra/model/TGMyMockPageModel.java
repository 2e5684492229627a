/*
 * Makes two calls on the shared TGRequest API. One lists the logged-in user's mock exams, using
 * the user id from TGConfig; the other signs a user up for one mock. Each runs on a new thread and
 * reports on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MockPageResult;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.contract.TGMyMockPageContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的模考Model：我的模考列表与报名
 */
public class TGMyMockPageModel implements TGMyMockPageContract.IMyMockPageModle {
    @Override
    public void getMockPage(TGOnHttpCallBack<MockPageResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .getMockPage(TGConfig.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void toSignUp(int mockId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack) {
        // Uses the same toSingUp API as TGMockExamsModel, with the mock id in the first position;
        // the nickname and auth key are passed as given.
        TGRequest.getInstance().getTgApi()
                .toSingUp(mockId, userId, nickName, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
