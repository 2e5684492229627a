/*
 * Declares the model, view and presenter interfaces for fetching a user's RereadListResult by int
 * user id. The model call adds the typed callback, and showApplyRereadList takes its result.
 */
package com.zalvetra.contract;

import com.zalvetra.been.RereadListResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGApplyRereadListContract {
    public interface IApplyRereadListModel{
        void getRereadList(int userId, TGOnHttpCallBack<RereadListResult> rereadListResultTGOnHttpCallBack);
    }

    public interface IApplyRereadListView{
        void showInfo(String msg);
        void showProgress();
        void hideProgress();

        void showApplyRereadList(RereadListResult rereadListResult);
    }

    public interface IApplyRereadListPresenter{
        void getRereadList(int userId);
    }
}
