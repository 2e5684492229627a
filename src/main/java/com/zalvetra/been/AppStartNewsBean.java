/*
 * Holds the launch-screen advert response: a message code and a list of adverts. Each advert has
 * an image address, a link type, a target address, an exam id and a share flag, all exposed only
 * through getters.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 启动页广告
 */
public class AppStartNewsBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * 广告图片地址
         */
        private String Column1;
        /**
         * 0：打开活动页 NewSrc
         */
        private int Linktype;
        /**
         * The page address opened when Linktype selects the activity page.
         */
        private String NewSrc;
        /**
         * An int exam id carried with the advert for its link handling.
         */
        private int Examid;
        /**
         * Stored as an int rather than a boolean, so callers compare it against a number.
         */
        private int IsShare;

        public String getColumn1() {
            return Column1;
        }

        public int getLinktype() {
            return Linktype;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public int getExamid() {
            return Examid;
        }

        public int getIsShare() {
            return IsShare;
        }
    }
}
