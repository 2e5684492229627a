/*
 * Declares the contract for a second-level course list. It matches the fragment contract's
 * elective list call but adds a categoryIdSecondary. The model twin adds a callback delivering
 * ElectiveListResult, the type showElectiveListData takes.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGXuanKeSecondaryContract {


    public interface IXuanKeSecondaryView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showElectiveListData(ElectiveListResult mResult);
    }

    public interface IXuanKeSecondaryPresenter {
        void getElectiveListData(int pageIndex, int pageSize, int categoryId, int categoryIdSecondary);
    }

    public interface IXuanKeSecondaryModel {
        void getElectiveListData(int pageIndex, int pageSize, int categoryId, int categoryIdSecondary, TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack);
    }
}
