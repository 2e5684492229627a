/*
 * Backs the main activity. It loads drawer data, checks for an app update, loads activity
 * listings, reports activity statistics and fetches tag data. The Edition string given at
 * construction is sent with the version and activity requests. Besides updating the view,
 * getVersions writes the upgrade flag and getpkTg writes the tag string into TGConfig, so other
 * code that reads TGConfig sees those results. Most failures are ignored or only logged.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.ActivitiesResult;
import com.zalvetra.been.LanMuData;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.been.VersionBeen;
import com.zalvetra.contract.TGMianActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMianActivityModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;

/**
 * 主Activity类的Presenter类
 */
public class TGMianActivityPresenter implements TGMianActivityContract.IMianActivityPresenter{
    TGMianActivityContract.IMianActivityView view;
    /**
     * Created at field initialisation, so every instance has its own model.
     */
    TGMianActivityContract.IMianActivityModel model=new TGMianActivityModel();
    String Edition;
    public TGMianActivityPresenter(TGMianActivityContract.IMianActivityView view,String Edition) {
        this.view = view;
        this.Edition=Edition;
    }
    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData lanMuData) {
                view.showDrawerLeftData(lanMuData);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }
    @Override
    public void getVersions() {
        model.getVersions(Edition, new TGOnHttpCallBack<VersionBeen>() {
            @Override
            public void onSuccessful(VersionBeen callback) {
                // TextUtils.equals treats a null result as not equal instead of throwing. A result
                // of "true" shows the version data and sets the upgrade flag to true. Any other
                // value, or a failed request, sets the flag to false, so every completed check
                // writes the flag.
                if (TextUtils.equals(callback.getResult(), "true")) {
                    view.showVersions(callback);
                    TGConfig.setNeedUpgrade(true);
                } else {
                    TGConfig.setNeedUpgrade(false);
                }
            }

            @Override
            public void onFaild(String info) {
                TGConfig.setNeedUpgrade(false);
            }
        });
    }

    @Override
    public void getActivities() {
        model.getActivities(Edition, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult callback) {
                view.showActivities(callback);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }

    /**
     *
     * @param ActivityId   活动id
     * @param StatisticsType  统计类型
     */
    @Override
    public void addActiveCount(int ActivityId, int StatisticsType) {
        // The reply is only logged; the view is not updated whether the count succeeds or fails.
        model.addActiveCount(ActivityId, StatisticsType, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult callback) {
                DebugUtil.d("TGMainActivity","添加活动统计成功了");
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }

    @Override
    public void getpkTg() {
        model.getpkTg(new TGOnHttpCallBack<PkTagBean>() {
            @Override
            public void onSuccessful(PkTagBean callback) {
                // On success, the tag object's toString form is saved under the key "pktg". Any
                // other code, including null, is only logged and leaves the stored value
                // untouched.
                if(Constants.MESSAGE_SUCCESS.equals(callback.getMsgCode())){
                    DebugUtil.d("TGMainActivity","获取选课标签成功"+callback.toString());
                    TGConfig.setPkTgString("pktg", callback.toString());
                }else{
                    DebugUtil.d("TGMainActivity","获取选课标签失败"+callback.getErrMsg());
                }

            }

            // A request failure is logged with the HTTP layer's message and changes nothing else.
            @Override
            public void onFaild(String info) {
                DebugUtil.d("TGMainActivity","获取选课标签失败"+info);
            }
        });
    }

}
