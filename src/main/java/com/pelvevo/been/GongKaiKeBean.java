/*
 * Holds one page of public live lectures: paging counts and a LiveClasList of lectures with id,
 * name, time, live and web URLs, StatueText and Statue, service type, Num, domain and code. Outer
 * values are public fields with getters only. Each lecture pairs a getter and a setter with every
 * public field, so either route reads and writes the same value.
 */
package com.pelvevo.been;

import java.util.List;

/**
 * 公开课列表
 */

public class GongKaiKeBean {


    public String getTotalCount() {
        return TotalCount;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getPageCount() {
        return PageCount;
    }

    /**
     * Returns the list reference itself, not a copy, so changes made through it alter this bean;
     * null while never set.
     */
    public List<LiveClasList> getLiveClasList() {
        return LiveClasList;
    }

    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public List<LiveClasList> LiveClasList;

    /**
     * Non-static inner class, so an instance needs an enclosing GongKaiKeBean; building one by
     * hand takes outer.new LiveClasList().
     */
    public class LiveClasList {

        public String LiveId;
        public String LiveName;
        public String LiveTime;
        public String ZhiBoUrl;
        public String StatueText;
        public String Statue;
        public String ServiceType;
        public String Num;
        public String WebUrl;
        public String Domain;
        public String Code;

        public String getLiveName() {
            return LiveName;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment targets the
         * field; every other setter here relies on the same rule and would silently assign the
         * parameter to itself if renamed to match its field exactly.
         */
        public void setLiveName(String liveName) {
            LiveName = liveName;
        }

        public String getLiveTime() {
            return LiveTime;
        }

        public void setLiveTime(String liveTime) {
            LiveTime = liveTime;
        }

        public String getZhiBoUrl() {
            return ZhiBoUrl;
        }

        public void setZhiBoUrl(String zhiBoUrl) {
            ZhiBoUrl = zhiBoUrl;
        }

        public String getStatueText() {
            return StatueText;
        }

        public void setStatueText(String statueText) {
            StatueText = statueText;
        }

        public String getStatue() {
            return Statue;
        }

        public void setStatue(String statue) {
            Statue = statue;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String num) {
            Num = num;
        }

        public String getLiveId() {
            return LiveId;
        }

        public void setLiveId(String liveId) {
            LiveId = liveId;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String webUrl) {
            WebUrl = webUrl;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String domain) {
            Domain = domain;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }
    }
}
