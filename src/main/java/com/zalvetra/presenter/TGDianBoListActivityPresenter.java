/*
 * Loads one page of the on-demand class list: getDianBoKeData shows progress, asks the model for
 * the page, hands the result to the view, and hides progress on both success and failure.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.FreeClassListBean;
import com.zalvetra.contract.TGDianBoListActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGDianBoListActivityModel;
import com.zalvetra.utils.TGConfig;

/**
 * 点播课表Presenter类
 */
public class TGDianBoListActivityPresenter implements TGDianBoListActivityContract.IDianBoListActivityPresenter{
    TGDianBoListActivityContract.IDianBoListActivityView homeFragmentView;
    /**
     * The model is created at field initialisation, before the constructor body runs, so every
     * instance has its own model.
     */
    TGDianBoListActivityContract.IDianBoListActivityModel model=new TGDianBoListActivityModel();
    public TGDianBoListActivityPresenter(TGDianBoListActivityContract.IDianBoListActivityView homeFragmentView) {
        this.homeFragmentView = homeFragmentView;
    }
    @Override
    public void getDianBoKeData(String PageIndex, int getType) {
        //显示加载框
        homeFragmentView.showProgress();
        //获取点播课数据
        model.getDianBoKeData(TGConfig.getExamID(), getType, "0", "20", PageIndex, new TGOnHttpCallBack<FreeClassListBean>() {
            @Override
            public void onSuccessful(FreeClassListBean freeClassListBean) {
                //隐藏加载框
                homeFragmentView.hideProgress();
                homeFragmentView.showDianBoKeData(freeClassListBean);
            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                homeFragmentView.hideProgress();
            }
        });
    }
}
