/*
 * Holds one entry of the on-demand course list: image URL, title, buyer count and charge, all set
 * together by the constructor and changeable through setters. The nested PlayBackClassDetailInfo
 * carries only a title, fixed at construction.
 */
package com.pelvevo.been;

/**
 * 点播列表
 */

public class DianBoInfo {

    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeoploNum() {
        return peoploNum;
    }

    public void setPeoploNum(String peoploNum) {
        this.peoploNum = peoploNum;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    private String title; // 课程名称

    private String peoploNum; // 购买人数

    private String charge; // 收费金额

    /**
     * Takes values in image, title, buyer count, charge order; all four are Strings, so swapping
     * two of them still compiles without error.
     */
    public DianBoInfo(String imageUrl, String title, String peoploNum, String charge) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.peoploNum = peoploNum;
        this.charge = charge;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public static class PlayBackClassDetailInfo {
        private String title; // 课程名称

        public PlayBackClassDetailInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }
}
