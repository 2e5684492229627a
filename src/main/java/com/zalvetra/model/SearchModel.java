/*
 * Searches through the shared API client by unique ID, category ID, page index and keyword, and
 * delivers the results to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.contract.SearchActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModel implements SearchActivityContract.ISearchModel {
    @Override
    public void getSearchDate(int uniqueId, int catId, int pageIndex, String keyWorld, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        // The keyword is forwarded untouched, including null or empty values, and paging is left
        // to the caller through pageIndex.
        TGRequest.getInstance().getTgApi()
                .getSearchDate(uniqueId, catId, pageIndex, keyWorld)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
