/*
 * Describes a response whose Info is a list of InfoBean entries, each holding an id, a name and a
 * list of CityRecordListBean entries, forming a two-level tree. All three classes implement
 * Serializable and override toString, so the whole tree can be serialized or printed in one call.
 */
package com.zalvetra.been;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization follows every object in the graph, which is why each nested class also
 * implements Serializable; the List objects assigned to Info and cityRecordList must be
 * serializable as well.
 */
public class AddressBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    @Override
    public String toString() {
        // Printing Info calls the list's toString, which calls InfoBean.toString and then
        // CityRecordListBean.toString, so one call renders the full tree; a null list prints as
        // "null".
        return "AddressBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", ErrMsg='" + ErrMsg + '\'' +
                ", Info=" + Info +
                '}';
    }

    public static class InfoBean implements Serializable {

        private int ShengId;
        private String ShengName;
        /**
         * Its first letter is lower-case, unlike its sibling fields, so a name-based mapper
         * expects the payload key in that exact spelling.
         */
        private List<CityRecordListBean> cityRecordList;

        public int getShengId() {
            return ShengId;
        }

        public void setShengId(int ShengId) {
            this.ShengId = ShengId;
        }

        public String getShengName() {
            return ShengName;
        }

        public void setShengName(String ShengName) {
            this.ShengName = ShengName;
        }

        public List<CityRecordListBean> getCityRecordList() {
            return cityRecordList;
        }

        public void setCityRecordList(List<CityRecordListBean> cityRecordList) {
            this.cityRecordList = cityRecordList;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "ShengId=" + ShengId +
                    ", ShengName='" + ShengName + '\'' +
                    ", cityRecordList=" + cityRecordList +
                    '}';
        }

        /**
         * Leaf of the tree, holding only an int id and a name; being static, it can be built
         * without an enclosing InfoBean.
         */
        public static class CityRecordListBean implements Serializable {

            private int ShiId;
            private String ShiName;

            public int getShiId() {
                return ShiId;
            }

            public void setShiId(int ShiId) {
                this.ShiId = ShiId;
            }

            public String getShiName() {
                return ShiName;
            }

            public void setShiName(String ShiName) {
                this.ShiName = ShiName;
            }

            @Override
            public String toString() {
                return "CityRecordListBean{" +
                        "ShiId=" + ShiId +
                        ", ShiName='" + ShiName + '\'' +
                        '}';
            }
        }
    }
}
