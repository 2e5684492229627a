/*
 * Lists the user's reread applications under a MsgCode status. Each entry has an id, a course
 * name, a submission time, a review state and a remark.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 重读申请列表
 */
public class RereadListResult {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int ReApplyReadID;
        private String PackageName;
        private String AddTime;

        /**
         * 0 审核中, 1 通过, 2 被拒
         */
        private int ReState;
        /**
         * Remark is plain text from the reply; nothing here ties it to a particular ReState value.
         */
        private String Remark;

        public int getReApplyReadID() {
            return ReApplyReadID;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public int getReState() {
            return ReState;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
