/*
 * Declares the view, model and presenter interfaces for a screen that sends feedback and a
 * MultipleRequest, and fetches a MultipleResult and a LeyuProbeConfig. Each model call reports
 * through a TGOnHttpCallBack typed with the result that the corresponding view method takes, so
 * BaseResult, BaseResultNew, MultipleResult and LeyuProbeConfig each reach the view with the same
 * type the model produced.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.LeyuProbeConfig;
import com.zalvetra.been.MultipleRequest;
import com.zalvetra.been.MultipleResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGLiveContract {


    public interface ILiveView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息

        void showFeedBackResult(BaseResult baseResult);       //显示意见反馈返回信息

        void showUserPhoneResult(BaseResultNew result);//显示用户手机号返回信息

        void showLiveMultiple(MultipleResult result); //显示直播倍速信息

        void showLeyuProbeConfig(LeyuProbeConfig config);//乐鱼配置信息
    }

    public interface ILiveModel {
        void sendFeedBack(String userId, int type, int classesId, String feedBack, TGOnHttpCallBack<BaseResult> callBack);
        void sendUserPhone(MultipleRequest request, TGOnHttpCallBack<BaseResultNew> callBack);
        /**
         * Pairs with the presenter's getLiveMultiple; neither takes caller-supplied parameters,
         * only the callback.
         */
        void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> callBack);
        void getLeyuProbeConfig(TGOnHttpCallBack<LeyuProbeConfig> callBack);

    }

    public interface ILivePresenter {
        void sendFeedBack(String userId, int type, int classesId, String feedBack);
        void sendUserPhone(MultipleRequest request);
        void getLiveMultiple();
        void getLeyuProbeConfig();

    }
}
