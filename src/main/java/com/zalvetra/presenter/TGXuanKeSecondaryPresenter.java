/*
 * Requests one page of secondary-category courses and passes the result or the error to the view,
 * showing progress while the request runs.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeSecondaryContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGXuanKeSecondaryModel;

/**
 * 选课二级列表：按标签和选修课 id 分页取课程，结果交给 view。
 */
public class TGXuanKeSecondaryPresenter implements TGXuanKeSecondaryContract.IXuanKeSecondaryPresenter {
    /**
     * Assigned by the field initializer, which runs before the constructor sets the view.
     */
    private TGXuanKeSecondaryContract.IXuanKeSecondaryModel model = new TGXuanKeSecondaryModel();
    private TGXuanKeSecondaryContract.IXuanKeSecondaryView view;

    public TGXuanKeSecondaryPresenter(TGXuanKeSecondaryContract.IXuanKeSecondaryView view) {
        this.view = view;
    }

    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int categoryId, int categoryIdSecondary) {
        view.showProgress();
        // Both the category id and the secondary category id are forwarded with the page values;
        // the result is handed over whole, with no code check here.
        model.getElectiveListData(pageIndex, pageSize, categoryId, categoryIdSecondary, new TGOnHttpCallBack<ElectiveListResult>() {
            @Override
            public void onSuccessful(ElectiveListResult result) {
                view.hideProgress();
                view.showElectiveListData(result);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                view.showInfo(errorMsg);
            }
        });
    }
}
