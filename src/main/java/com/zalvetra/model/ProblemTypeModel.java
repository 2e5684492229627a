/*
 * Requests the problem classification list, with no parameters, and passes it to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.ProblemTypeBean;
import com.zalvetra.contract.ProblemTypeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemTypeModel implements ProblemTypeContract.IProblemTypeModel {
    @Override
    public void getProblemType(TGOnHttpCallBack<ProblemTypeBean> callBack) {
        // The contract method is named getProblemType but calls getProblemClassify. The threading
        // and delivery match the other models.
        TGRequest.getInstance().getTgApi()
                .getProblemClassify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
