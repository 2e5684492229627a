package com.zalvetra.presenter;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGXuanKeFragmentModel;

/**
 * 选课列表：按标签分页取课程，结果交给 view。
 */
public class TGXuanKeFragmentPresenter implements TGXuanKeFragmentContract.IXuanKeFragmentPresenter {
    private TGXuanKeFragmentContract.IXuanKeFragmentModel model = new TGXuanKeFragmentModel();
    private TGXuanKeFragmentContract.IXuanKeFragmentView view;

    public TGXuanKeFragmentPresenter(TGXuanKeFragmentContract.IXuanKeFragmentView view) {
        this.view = view;
    }

    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int categoryId) {
        view.showProgress();
        model.getElectiveListData(pageIndex, pageSize, categoryId, new TGOnHttpCallBack<ElectiveListResult>() {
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
