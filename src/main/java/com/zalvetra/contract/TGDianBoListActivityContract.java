/*
 * Declares the model, view and presenter interfaces for a paged FreeClassListBean list. The
 * presenter takes only classId and userId, while the model also needs pageNum, pageSize and
 * source, all as strings.
 */
package com.zalvetra.contract;

import com.zalvetra.been.FreeClassListBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGDianBoListActivityContract {

    public interface IDianBoListActivityModel {
        void getDianBoKeData(String classId, int userId, String pageNum, String pageSize, String source, TGOnHttpCallBack<FreeClassListBean> tGOnHttpCallBack);
    }

    public interface IDianBoListActivityView {
        void showInfo(String msg);
        void showProgress();
        void hideProgress();
        void showDianBoKeData(FreeClassListBean freeClassListBean);
    }

    public interface IDianBoListActivityPresenter {
        void getDianBoKeData(String classId, int userId);
    }
}
