/*
 * Sends a book or cancel request for one open class, identified by user id, live id and an action
 * type given by the caller. The parsed reply, which carries the resulting state, goes straight to
 * the view. A failed request shows its message. Progress is shown before the request and hidden on
 * both outcomes.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.OpenAppointmentBean;
import com.zalvetra.contract.TGOpenAppointmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGOpenAppointmentModel;

/**
 * 预约/取消预约公开课，结果（新的状态）交给 view。
 */
public class TGOpenAppointmentPresenter implements TGOpenAppointmentContract.IOpenAppointmentPresenter {
    /**
     * Built at declaration, before the constructor body stores the view.
     */
    private TGOpenAppointmentContract.IOpenAppointmentModel model = new TGOpenAppointmentModel();
    private TGOpenAppointmentContract.IOpenAppointmentView view;

    public TGOpenAppointmentPresenter(TGOpenAppointmentContract.IOpenAppointmentView view) {
        this.view = view;
    }

    @Override
    public void getOpenAppointment(String userId, int liveId, String type) {
        view.showProgress();
        // All three arguments come from the caller; no session data from TGConfig is added, and
        // the reply's code is not checked here.
        model.getOpenAppointment(userId, liveId, type, new TGOnHttpCallBack<OpenAppointmentBean>() {
            @Override
            public void onSuccessful(OpenAppointmentBean openAppointmentBean) {
                view.hideProgress();
                view.showOpenAppointmentData(openAppointmentBean);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                view.showInfo(errorMsg);
            }
        });
    }
}
