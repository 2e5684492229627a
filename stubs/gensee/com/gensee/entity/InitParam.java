package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * Stand-in for the live-class SDK's InitParam (a plain stand-in: the live-video service is not
 * rebuilt): the room to join and the name to join it with.
 */
public class InitParam {
    private String domain;
    private String liveId;
    private ServiceType serviceType;
    private String nickName;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /** Any password opens the room here. */
    public void setJoinPwd(String joinPwd) {
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDomain() {
        return domain;
    }

    public String getLiveId() {
        return liveId;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getNickName() {
        return nickName;
    }
}
