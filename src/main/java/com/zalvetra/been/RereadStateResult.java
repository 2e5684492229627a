/*
 * Holds the reread status as a list of InfoBean, each with one ReState code. Info may be null or
 * empty, so check it before calling get(0).
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 重读申请状态
 */
public class RereadStateResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 3 可申请, 4 需先提交重读协议, 5 没有可申请重读的课程
         */
        private int ReState;

        public int getReState() {
            return ReState;
        }
    }
}
