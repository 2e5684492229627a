/*
 * Declares the interfaces for a main screen that loads LanMuData, VersionBeen, ActivitiesResult
 * and PkTagBean and reports an activity count. The presenter's getVersions and getActivities take
 * no type argument, so an implementation must supply the type strings that the model's versions of
 * those calls require.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ActivitiesResult;
import com.zalvetra.been.LanMuData;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.been.VersionBeen;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMianActivityContract {
    public interface IMianActivityView {
        void showInfo(String msg);       //显示错误信息
        void showDrawerLeftData(LanMuData lanMuData);     //显示课程栏目数据
        void showVersions(VersionBeen versionBeen);     //显示版本更新数据
        void showActivities(ActivitiesResult activitiesResult);     //显示活动数据
    }

    public interface IMianActivityModel {
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack);
        void getVersions(String type, TGOnHttpCallBack<VersionBeen> callBack);
        void getActivities(String type, TGOnHttpCallBack<ActivitiesResult> callBack);
        void addActiveCount(int activeId, int count, TGOnHttpCallBack<ActivitiesResult> callBack);
        /**
         * Delivers a PkTagBean, a type that no method of IMianActivityView accepts.
         */
        void getpkTg(TGOnHttpCallBack<PkTagBean> pkTagBeanTGOnHttpCallBack);
    }

    public interface IMianActivityPresenter {
        void getDrawerLeftData();
        void getVersions();
        void getActivities();
        void addActiveCount(int activeId, int count);
        void getpkTg();

    }
}
