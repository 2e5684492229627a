/*
 * Loads the sessions of one class in two forms, a live list and a playback list. Both are built by
 * the shared params helper, so they send identical keys. The live call fixes the page size at 20,
 * while the playback call takes it from the caller. Each request is serialized to JSON, sent
 * through a Retrofit service for TGConsts.API_URL on a new thread, and answered on the main thread
 * with a different bean type.
 */
package com.zalvetra.model;

import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGLiveClassDetailContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播、回放详情Model类：一个班级下的直播课节（type 2）和回放课节（type 3）。
 * 参数按TGLiveClassDetailPresenter传来的顺序：直播为页码、班级ID、类型；回放为班级ID、每页条数、页码、类型。
 */
public class TGLiveClassDetailModel implements TGLiveClassDetailContract.ILiveClassDetailModel {
    @Override
    public void getLivingData(String pageIndex, String classId, String type, TGOnHttpCallBack<LiveClassDetailBean> callBack) {
        // Page size is pinned to "20" here; for example, pageIndex "2" goes out as PageIndex "2"
        // with PageSize "20", whatever the caller wanted.
        TGHttpParameters parameters = params(classId, "20", pageIndex, type);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLivingData("Android.Product.GetLiveClassList", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getHuiFangData(String classId, String pageSize, String pageIndex, String type, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack) {
        // This sends the same key set as the live call, but the page size is whatever the caller
        // passes, and the response is parsed as LuBoAndHuiFangListBean.
        TGHttpParameters parameters = params(classId, pageSize, pageIndex, type);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getHuiFangData("Android.Product.GetHuiFangClassList", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * Builds the shared body: the current user table id and auth key from TGConfig, then the class
     * id, paging values and type as given. No timestamp is added, unlike the login and feedback
     * requests.
     */
    private TGHttpParameters params(String classId, String pageSize, String pageIndex, String type) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("ClassID", classId);
        parameters.add("PageSize", pageSize);
        parameters.add("PageIndex", pageIndex);
        parameters.add("Type", type);
        return parameters;
    }
}
