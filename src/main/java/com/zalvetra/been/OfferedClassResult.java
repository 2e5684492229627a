package com.zalvetra.been;

import java.util.List;

/**
 * 可申请重读的课程列表
 */
public class OfferedClassResult {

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

    /**
     * 可申请重读的课程
     */
    public static class InfoBean {

        /**
         * 0 表示该课程已申请重读
         */
        private int Exists;
        private int PackageID;
        private int OrderID;
        private String PackageName;

        /**
         * 选择器显示的文字: the course name.
         */
        public String getPickerViewText() {
            return PackageName;
        }

        /**
         * The option picker shows each entry as its toString(), so this is the picker text too.
         */
        @Override
        public String toString() {
            return getPickerViewText();
        }

        public int getExists() {
            return Exists;
        }

        public int getPackageID() {
            return PackageID;
        }

        public int getOrderID() {
            return OrderID;
        }

        public String getPackageName() {
            return PackageName;
        }
    }
}
