/*
 * Holds one page of results, four paging counters and a list of InfoBean entries, on top of
 * whatever BaseResultNew declares.
 */
package com.zalvetra.been;

import java.util.List;

public class AppBannerDataResult extends BaseResultNew {

    /**
     * The four paging numbers are stored as given; nothing here checks how they relate, for
     * example TotalCount against PageSize.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    /**
     * Stays null until setInfo is called, so a missing list and an empty page are different states
     * for callers.
     */
    private List<InfoBean> Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * Entry type for the Info list; its int fields read 0 and its strings null until set.
     */
    public static class InfoBean {

        private String NewTitle;
        private int LinkType;
        private String NewImage;
        private String NewSrc;
        private int IsShare;
        private int ActivityId;

        public String getNewTitle() {
            return NewTitle;
        }

        public void setNewTitle(String NewTitle) {
            this.NewTitle = NewTitle;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public void setNewSrc(String NewSrc) {
            this.NewSrc = NewSrc;
        }

        public String getNewImage() {
            return NewImage;
        }

        public void setNewImage(String NewImage) {
            this.NewImage = NewImage;
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int LinkType) {
            this.LinkType = LinkType;
        }

        public int getIsShare() {
            return IsShare;
        }

        public void setIsShare(int IsShare) {
            this.IsShare = IsShare;
        }

        public int getActivityId() {
            return ActivityId;
        }

        /**
         * The field here is ActivityId, with a capital letter, while AdvertisingBean.InfoBean uses
         * activityId, so name-based mapping of the two types expects different keys.
         */
        public void setActivityId(int activityId) {
            this.ActivityId = activityId;
        }
    }
}
