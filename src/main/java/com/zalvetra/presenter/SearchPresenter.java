/*
 * Runs a paged question search: getSearchDate shows progress and passes page, page size, total and
 * key to the model, and the callback hides progress before routing the result to the view.
 */
package com.zalvetra.presenter;

import com.zalvetra.activity.SearchActivity;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.contract.SearchActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.SearchModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;

public class SearchPresenter implements SearchActivityContract.ISearchPresenter {
    private SearchActivityContract.ISearchView view;
    private SearchActivityContract.ISearchModel mModel;
    /**
     * The log tag comes from the activity's class name, so log lines from this presenter carry the
     * SearchActivity tag.
     */
    private static final String TAG = SearchActivity.class.getSimpleName();

    public SearchPresenter(SearchActivityContract.ISearchView view) {
        this.view = view;
        mModel = new SearchModel();
    }

    @Override
    public void getSearchDate(int page, int pageSize, int total, String key) {
        view.showProgress();

        // The four paging and key arguments are forwarded as given; nothing here checks ranges, so
        // zero or negative values reach the model unchanged.
        mModel.getSearchDate(page, pageSize, total, key, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                view.hideProgress();
                // Only msg code "001" reaches the view. Other codes just close the progress and
                // log, so the view gets no data and no message; failures go to showErrorMessage.
                if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                    DebugUtil.d(TAG, "搜索试题成功");
                    view.showSearchData(bean);
                } else {
                    DebugUtil.d(TAG, "搜索试题失败");
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                DebugUtil.d(TAG, "搜索试题失败");
                view.showErrorMessage(errMsg);
            }
        });
    }
}
