/*
 * Groups the interfaces of the video class detail screen. The model fetches the recorded lesson
 * list and reports it through a TGOnHttpCallBack. The presenter's getLuBoListData takes no
 * arguments. The view receives progress, messages, logout and the resulting list.
 */
package com.zalvetra.contract;

import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.http.TGOnHttpCallBack;

/**
 * <p>描述：视频课详情界面的契约类</p>
 */
public class TGVedioClassDetailContract {

    public interface IVedioClassDetailModel {
        /**
         * Every request parameter, including the page index and page size, is a String.
         */
        void getLuBoListData(String phoneNumber, String classId,
                             String pageindex, String pagesize, String deviceinfo,
                             TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack);
    }

    public interface IVedioClassDetailView {

        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void exitLogin(String exitMessage);

        void showLuBoListData(LuBoAndHuiFangListBean luBoListData);

    }

    public interface IVedioClassDetailPresenter {

        void getLuBoListData();

    }
}
