/*
 * Declares the model, view and presenter interfaces for loading a LearnRecordSigle by isPage, type
 * and id. Besides showInfo for messages, the view has a separate showNetErrror hook.
 */
package com.zalvetra.contract;

import com.zalvetra.been.LearnRecordSigle;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGClassCacheContract {
    public interface IClassCacheModel{
        void getLearnRecord(int isPage,int type, int id, TGOnHttpCallBack<LearnRecordSigle> learnRecordTGOnHttpCallBack);
    }

    public interface IClassCacheView{
        void showInfo(String msg);
        void showProgress();
        void hideProgress();
        void showNetErrror();

        void showLearnRecord(LearnRecordSigle sigle);
    }

    public interface IClassCachePresenter{
        void getLearnRecord(int isPage,int type, int id);
    }
}
