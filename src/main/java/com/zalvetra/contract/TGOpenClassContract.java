/*
 * Declares the interfaces for loading an open-class list by lanMuId as an OpenClassResult.
 * Presenter and model share the lanMuId parameter, and the callback's result type is the one that
 * showOpenClassList accepts.
 */
package com.zalvetra.contract;

import com.zalvetra.been.OpenClassResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGOpenClassContract {
    public interface IOpenClassView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showOpenClassList(OpenClassResult openClassResult);     //显示栏目数据
    }

    public interface IOpenClassModel {
        void getOpenClassList(int lanMuId,TGOnHttpCallBack<OpenClassResult> callBack);
    }

    public interface IOpenClassPresenter {
        void getOpenClassList(int lanMuId);
    }
}
