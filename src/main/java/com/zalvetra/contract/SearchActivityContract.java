/*
 * Declares the model, view and presenter interfaces for a paged keyword search over subject
 * questions. Presenter and model share josnType, subjectId, pageIndex and keyword, and the model
 * adds a TiKuKaoShiBean callback.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class SearchActivityContract {

    public interface ISearchModel {
        void getSearchDate(int josnType,int subjectId,int pageIndex, String keyword, TGOnHttpCallBack<TiKuKaoShiBean> tGOnHttpCallBack);
    }

    public interface ISearchView {

        void showProgress();
        void hideProgress();
        void showSearchData(TiKuKaoShiBean result);
        void showErrorMessage(String msg);

    }

    public interface ISearchPresenter {
        void getSearchDate(int josnType,int subjectId,int pageIndex,String keyword);
    }
}
