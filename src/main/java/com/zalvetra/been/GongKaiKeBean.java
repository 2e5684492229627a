/*
 * Holds one page of live-class results as plain data: three count fields and a list of
 * LiveClasList entries, each describing one live session with its name, time, links, status and
 * headcount. Every value is a String, so any numeric use needs parsing by the caller, and any
 * field never assigned stays null. The outer class exposes public fields and getters but no
 * setters, so it is filled by assigning the fields directly. The inner class has both getters and
 * setters.
 */
package com.zalvetra.been;

import java.util.List;

public class GongKaiKeBean {

    public String TotalCount;
    public String RecordCount;
    public String PageCount;
    /**
     * LiveClasList is an inner (non-static) class, so each element is tied to an enclosing
     * GongKaiKeBean and is created as outer.new LiveClasList(). getLiveClasList hands back this
     * same list object, so changes made through it change this bean.
     */
    public List<LiveClasList> LiveClasList;

    public String getTotalCount() {
        return TotalCount;
    }



    public String getRecordCount() {
        return RecordCount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public List<LiveClasList> getLiveClasList() {
        return LiveClasList;
    }

    /**
     *课程Bean类
     */
    public class LiveClasList {
        /**
         * 课程名字
         */
        public String LiveName;
        /**
         * 直播时间
         */
        public String LiveTime;
        /**
         * 直播链接
         */
        public String ZhiBoUrl;
        /**
         * ID
         */
        public String LiveId;
        public String Code;
        /**
         * 服务类型
         */
        public String ServiceType;
        /**
         * 直播间URL
         */
        public String WebUrl;
        /**
         * 状态
         */
        public String Statue;
        /**
         * 域名
         */
        public String Domain;
        /**
         * 人数
         */
        public String Num;
        /**
         * 显示状态
         */
        public String StatueText;

        public String getLiveName() {
            return LiveName;
        }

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

        /**
         * StatueText is stored apart from Statue and nothing here derives one from the other, so
         * both must be set to keep them in step.
         */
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
