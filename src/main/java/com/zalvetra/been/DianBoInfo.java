/*
 * Value object for an on-demand class item, holding an image URL, title, people count and charge
 * as strings with getters and setters. PlayBackClassDetailInfo is a separate static nested type
 * that holds only a title, fixed at construction.
 */
package com.zalvetra.been;

/**
 * 此类描述的是：点播课实体类
 */
public class DianBoInfo {

    private String imageUrl;
    private String title;
    private String peoploNum;
    private String charge;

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

    /**
     * The argument, whatever its name, is stored as charge.
     */
    public void setCharge(String ruzhuTime) {
        this.charge = ruzhuTime;
    }

    /**
     * The fourth argument, ruzhuTime, is stored in charge and read back through getCharge.
     */
    public DianBoInfo(String imageUrl, String title, String peoploNum, String ruzhuTime) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.peoploNum = peoploNum;
        this.charge = ruzhuTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Static, so it needs no DianBoInfo instance; there is no setter for title.
     */
    public static class PlayBackClassDetailInfo {
        private String title;

        public PlayBackClassDetailInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }


}
