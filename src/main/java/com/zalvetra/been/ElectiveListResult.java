/*
 * Holds one page of the elective list together with the server's total count. Each package has
 * ids, a name, a date-range string, a level type, three prices, seat and stop-day counts, tag
 * objects and teacher objects, all read through getters.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 选课列表（分页）
 */
public class ElectiveListResult {

    /**
     * 服务器上的总条数
     */
    private int TotalCount;
    /**
     * Holds only the current page, so TotalCount, not Info.size(), gives the number of items
     * overall.
     */
    private List<InfoBean> Info;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * Package id used for the package's own detail.
         */
        private int PackageId;
        /**
         * LevelType 为 1 时打开二级列表用
         */
        private int ElectiveId;
        private String PackageName;
        /**
         * Date range already formatted as text.
         */
        private String StartEndTimeStr;
        /**
         * 0：显示原价、剩余席位和停售天数；1：有二级列表
         */
        private int LevelType;
        /**
         * Prices are doubles, exactly as received, with no rounding applied here.
         */
        private double OriginalPrice;
        /**
         * With MaxPrice, gives a price range for packages that have several options.
         */
        private double MinPrice;
        private double MaxPrice;
        /**
         * 剩余席位
         */
        private int LastSeat;
        /**
         * 距离停售天数
         */
        private int StopDay;
        /**
         * Tag objects, each holding a single TagName.
         */
        private List<PkTagBean> PkTag;
        /**
         * Teacher entries with name and image address.
         */
        private List<TeacherListBean> TeacherList;

        public int getPackageId() {
            return PackageId;
        }

        public int getElectiveId() {
            return ElectiveId;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getStartEndTimeStr() {
            return StartEndTimeStr;
        }

        public int getLevelType() {
            return LevelType;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public double getMinPrice() {
            return MinPrice;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public int getLastSeat() {
            return LastSeat;
        }

        public int getStopDay() {
            return StopDay;
        }

        public List<PkTagBean> getPkTag() {
            return PkTag;
        }

        public List<TeacherListBean> getTeacherList() {
            return TeacherList;
        }

        /**
         * A wrapper holding one tag string.
         */
        public static class PkTagBean {

            private String TagName;

            public String getTagName() {
                return TagName;
            }
        }

        /**
         * One teacher's name and image address.
         */
        public static class TeacherListBean {

            private String TeacherName;
            /**
             * 老师头像
             */
            private String Url;

            public String getTeacherName() {
                return TeacherName;
            }

            public String getUrl() {
                return Url;
            }
        }
    }
}
