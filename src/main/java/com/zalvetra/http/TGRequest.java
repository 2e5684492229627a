/*
 * Lazily builds one TGApi proxy on TGConsts.BASE_URL and hands it out through a double-checked
 * singleton.
 */
package com.zalvetra.http;

/**
 * TGApi 的单例请求入口，地址为 TGConsts.BASE_URL（TGApi 的路径以 api/ 开头）
 */
public class TGRequest {
    /**
     * volatile makes the fully built instance visible to other threads that pass the unlocked null
     * check.
     */
    private static volatile TGRequest instance;
    private final TGApi tgApi;

    private TGRequest() {
        tgApi = TGRetrofitUtils.newInstence(TGConsts.BASE_URL).create(TGApi.class);
    }

    public static TGRequest getInstance() {
        if (instance == null) {
            synchronized (TGRequest.class) {
                if (instance == null) {
                    instance = new TGRequest();
                }
            }
        }
        return instance;
    }

    public TGApi getTgApi() {
        return tgApi;
    }
}
