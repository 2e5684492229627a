/*
 * Holds the home page news response: status strings and a Data list of ZYAppNewsBeen items, each
 * with title, image, source and link type, exposed only through getters. Both levels override
 * toString for readable dumps.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 首页appnews 实体
 */

public class TGAppNews {

    private String Result;
    private String Message;
    private String errCode;
    /**
     * Exposed through getAppNewsList rather than a getter named after the field; Result has no
     * getter at all.
     */
    private List<ZYAppNewsBeen> Data;

    @Override
    public String toString() {
        // Data prints through the list's toString, which for standard lists calls each item's
        // toString below; null fields print as null.
        return "{" +
                "Result=" + Result +
                ", Message=" + Message +
                ", errCode=" + errCode +
                ", Data=" + Data +
                '}';
    }

    public String getMessage() {
        return Message;
    }

    public String geterrCode() {
        return errCode;
    }

    public List<ZYAppNewsBeen> getAppNewsList() {
        return Data;
    }

    /**
     * Static nested class, so items exist without an enclosing TGAppNews.
     */
    public static class ZYAppNewsBeen {

        private String NewTitle;
        private String NewImage;
        private String NewSrc;
        private String LinkType;

        public String getLinkType() {
            return LinkType;
        }

        public String getNewTitle() {
            return NewTitle;
        }


        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        @Override
        public String toString() {
            return "ZYAppNewsBeen{" +
                    "NewTitle='" + NewTitle + '\'' +
                    ", NewImage='" + NewImage + '\'' +
                    ", NewSrc='" + NewSrc + '\'' +
                    ", LinkType='" + LinkType + '\'' +
                    '}';
        }
    }
}
