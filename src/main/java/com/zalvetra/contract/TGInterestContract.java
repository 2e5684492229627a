/*
 * Declares the model, view and presenter interfaces for fetching LanMuData with no arguments. The
 * view shows it through showDrawerLeftData or reports a string through showInfo.
 */
package com.zalvetra.contract;

import com.zalvetra.been.LanMuData;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGInterestContract {

    public interface IInterestModel {
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack);
    }

    public interface IInterestView {

        void showInfo(String info);

        void showDrawerLeftData(LanMuData result);

    }

    public interface IInterestPresenter {
        void getDrawerLeftData();
    }
}
