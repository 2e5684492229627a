package com.zalvetra.contract;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.http.TGOnHttpCallBack;

/**
 * MVP contract for the elective course list. Paging is set only by pageIndex and pageSize.
 */
public class TGXuanKeFragmentContract {

    public interface IXuanKeFragmentView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showElectiveListData(ElectiveListResult mResult);
    }

    public interface IXuanKeFragmentPresenter {
        void getElectiveListData(int pageIndex, int pageSize, int categoryId);
    }

    /**
     * Same arguments as the presenter, plus the callback that receives ElectiveListResult.
     */
    public interface IXuanKeFragmentModel {
        void getElectiveListData(int pageIndex, int pageSize, int categoryId, TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack);
    }
}
