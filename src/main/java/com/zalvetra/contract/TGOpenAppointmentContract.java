/*
 * Declares the interfaces for loading an OpenAppointmentBean. The presenter takes the model's
 * parameters without the callback (userId, the int isSkillCenter and classesId), so an
 * implementation can pass them straight through and show the result with showOpenAppointmentData.
 */
package com.zalvetra.contract;

import com.zalvetra.been.OpenAppointmentBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGOpenAppointmentContract {
    public interface IOpenAppointmentView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showOpenAppointmentData(OpenAppointmentBean openAppointmentBean);     //显示预约开课数据
    }

    public interface IOpenAppointmentModel {
        void getOpenAppointment(String userId, int isSkillCenter, String classesId, TGOnHttpCallBack<OpenAppointmentBean> callBack);
    }

    public interface IOpenAppointmentPresenter {
        void getOpenAppointment(String userId, int isSkillCenter, String classesId);
    }
}
