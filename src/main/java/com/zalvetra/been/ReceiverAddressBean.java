/*
 * Holds the delivery-address list. MsgCode and ErrMsg report the outcome, including the
 * other-device login case, and each entry keeps its id, recipient, phone, province and city (each
 * as an id plus a name), and the street text. Because the entries are Serializable, every field
 * type must stay serializable; the current Strings and ints are. Adding a field of a
 * non-serializable type would make writing an entry fail with NotSerializableException.
 */
package com.zalvetra.been;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class ReceiverAddressBean {

    /**
     * "001" 成功, "100" 在其他设备登录
     */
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
     * 收货地址，可放进 Bundle
     */
    public static class InfoBean implements Serializable {

        /**
         * 地址ID
         */
        private int TableId;
        private String ShouHuoRen;
        private String Mobile;
        private int ShengId;
        private String ShengName;
        private int ShiId;
        private String ShiName;

        /**
         * 详细地址
         */
        private String DiZhi;

        public int getTableId() {
            return TableId;
        }

        public String getShouHuoRen() {
            return ShouHuoRen;
        }

        public String getMobile() {
            return Mobile;
        }

        public int getShengId() {
            return ShengId;
        }

        public String getShengName() {
            return ShengName;
        }

        public int getShiId() {
            return ShiId;
        }

        public String getShiName() {
            return ShiName;
        }

        public String getDiZhi() {
            return DiZhi;
        }
    }
}
