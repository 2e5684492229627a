/*
 * Returns the open-class state after booking or cancelling. Its codes 2 and 4 match
 * OpenClassResult's Statue codes, so the value can be passed to that entry's setStatue.
 */
package com.zalvetra.been;

/**
 * 预约/取消预约公开课的结果
 */
public class OpenAppointmentBean {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 预约后的状态: 2 未预约(已取消), 4 已预约
         */
        private int Statue;

        public int getStatue() {
            return Statue;
        }
    }
}
