/*
 * Loads the classes of one course for the logged-in user and shows them. The course id is fixed
 * when the presenter is built. Each call sends the caller's type together with the user table id
 * and auth key read from TGConfig. A reply whose errCode equals Constants.EXIT_CODE sends its
 * error text to exitLogin. Any other reply goes to showMyClassDetailData, and a failed request
 * goes to showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMyClassDetailModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

/**
 * 我的课程详情Presenter类，对应一个课程（packageId）。调用方传入页码与班级类型（2 直播，1 录播）；
 * 接口按登录用户返回该课程下这一类型的全部班级，TotalCount 为总数。
 */
public class TGMyClassDetailPresenter implements TGMyClassDetailContract.IMyClassDetailPresenter {
    private TGMyClassDetailContract.IMyClassDetailView view;
    private TGMyClassDetailContract.IMyClassDetailModel model;
    /**
     * Kept for the presenter's lifetime; to load another course, build a new presenter.
     */
    private String packageId;

    public TGMyClassDetailPresenter(TGMyClassDetailContract.IMyClassDetailView view, String packageId) {
        this.view = view;
        this.packageId = packageId;
        this.model = new TGMyClassDetailModel();
    }

    @Override
    public void getMyClassDetailData(String pageIndex, String type) {
        view.showProgress();
        // User id and auth key are fetched from TGConfig each time this runs, not stored in the
        // presenter, so the request carries whatever TGConfig holds at that moment.
        model.getMyClassDetailData(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), packageId, type,
                new TGOnHttpCallBack<MyClassDetailBean>() {
                    @Override
                    public void onSuccessful(MyClassDetailBean bean) {
                        view.hideProgress();
                        // The check reads errCode through geterrCode; only an exact match takes
                        // the exit path, and every other code, including other errors, is shown as
                        // data.
                        if (Constants.EXIT_CODE.equals(bean.geterrCode())) {
                            view.exitLogin(bean.geterrMsg());
                        } else {
                            view.showMyClassDetailData(bean);
                        }
                    }

                    @Override
                    public void onFaild(String errMsg) {
                        view.hideProgress();
                        view.showInfo(errMsg);
                    }
                });
    }
}
