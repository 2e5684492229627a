/*
 * Declares the model, view and presenter interfaces for collection data. The presenter call takes
 * no arguments and maps to a model call that needs a String user id and an int type, typed to
 * ThreeBean.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ThreeBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGCollectionContract {
    public interface ICollectionModel {
        void getCollectionData(String userId, int type, TGOnHttpCallBack<ThreeBean> tGOnHttpCallBack);
    }

    public interface ICollectionView {
        void showCollectionData(ThreeBean bean);

        void showProgress();

        void hideProgress();

        void showExit(String code);

        void showErrorInfo();
    }

    public interface ICollectionPresenter {
        void getCollectionData();
    }
}
