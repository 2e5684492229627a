/*
 * Declares the model, view and presenter roles for three separate fetches: the exam subject list,
 * the left drawer data and a version check. Each fetch answers through its own typed callback, and
 * the view has a matching show method for each.
 */
package com.pelvevo.contract;

import com.pelvevo.been.ExamSubjectListBean;
import com.pelvevo.been.LanMuData;
import com.pelvevo.been.VersionBeen;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *点播、直播、公开课转折点 Contract
 */

public class TGMianActivityContract {
    /**Model类*/
    public interface IMianActivityModel{
        /**获取选科列表数据*/
        void getExamSubjectListData(String userID, TGOnHttpCallBack<ExamSubjectListBean> iResultCallBack);
        /**获取抽屉左边数据*/
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> iResultCallBack);
        /**获取APK版本号*/
        void getVersions(String versionName,TGOnHttpCallBack<VersionBeen> iResultCallBack);
    }

    /**View类*/
    public interface IMianActivityView{
        /**
         * Receives the data loaded by getDrawerLeftData.
         */
        void showDrawerLeftData(LanMuData data);
        void showExamSubjectListData(ExamSubjectListBean data);
        /**
         * Receives the result of checking the given versionName.
         */
        void showVersions(VersionBeen versionBeen);
        void showInfo(String info);

    }

    /**presenter类*/
    public interface IMianActivityPresenter{
        /**DrawerLeftData*/
        void getDrawerLeftData();
        /**获取选科列表数据*/
        void getExamSubjectListData();
        /**
         * Starts the version check; the version name the model needs is not a parameter here.
         */
        void getVersions();
    }
}
