/*
 * Holds the recommend-gift reply: one Info with a share-image address and an integer red-packet
 * count.
 */
package com.zalvetra.been;

/**
 * 推荐有礼: 分享图和红包数
 */
public class RecommendGiftResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String ImgUrl;
        private int Redpacketcount;

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getRedpacketcount() {
            return Redpacketcount;
        }
    }
}
