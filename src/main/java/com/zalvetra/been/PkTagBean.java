package com.zalvetra.been;

import com.google.gson.Gson;

import java.util.List;

/**
 * 选课标签
 */
public class PkTagBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * The bean as JSON: callers store this text under "pktg", and TGConfig.getPkTgString reads the
     * tags back from it (Gson into PkTagBean, then getInfo).
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class InfoBean {

        private int TagId;
        private String TagName;

        public int getTagId() {
            return TagId;
        }

        public String getTagName() {
            return TagName;
        }
    }
}
