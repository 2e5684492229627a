/*
 * Requests the problem list for a question bank type through the shared API client and reports the
 * result to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.AnswerQuestionResult;
import com.zalvetra.contract.ProblemListContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemListModel implements ProblemListContract.IProblemListModel {
    @Override
    public void getProblemList(int questionBankType, TGOnHttpCallBack<AnswerQuestionResult> callBack) {
        // A fixed second argument of 3 is always sent with the bank type, and callers cannot
        // change it through this method.
        TGRequest.getInstance().getTgApi()
                .getProblemList(questionBankType, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
