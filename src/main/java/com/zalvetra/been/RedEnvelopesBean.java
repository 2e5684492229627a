/*
 * Holds a page of red packets. MsgCode gates use of the reply, TotalCount comes separately from
 * the list and need not equal Info's size, and each entry carries an amount, a remark, validity
 * text and a scope.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 红包列表
 */
public class RedEnvelopesBean {

    /**
     * "001" 表示成功
     */
    private String MsgCode;
    private String ErrMsg;
    private int TotalCount;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 金额(元)
         */
        private int Account;
        private String Remark;

        /**
         * 有效期
         */
        private String Timetext;

        /**
         * 适用项目
         */
        private String Xiangmu;

        /**
         * The amount is a whole number of yuan, so fractions of a yuan cannot be represented.
         */
        public int getAccount() {
            return Account;
        }

        public String getRemark() {
            return Remark;
        }

        public String getTimetext() {
            return Timetext;
        }

        public String getXiangmu() {
            return Xiangmu;
        }
    }
}
