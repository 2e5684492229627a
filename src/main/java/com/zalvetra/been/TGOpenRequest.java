package com.zalvetra.been;

/**
 * 预约/取消预约公开课的请求体; Gson writes the fields under these names.
 */
public class TGOpenRequest {

    private String UserId;
    private int LiveId;
    /**
     * "0" 预约, "1" 取消预约
     */
    private String Type;

    public TGOpenRequest(String userId, int liveId, String type) {
        UserId = userId;
        LiveId = liveId;
        Type = type;
    }
}
