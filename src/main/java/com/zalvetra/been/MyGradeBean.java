/*
 * Holds the learning-progress figures for the grade screen: total learning minutes, two
 * whole-number percentages, video totals, and a bar chart given as a list of columns plus
 * MaxLength. MaxLength is the chart's largest quantity and the scale for each column's CurrentMin.
 * Dividing by it needs a guard for zero, because integer division by 0 throws ArithmeticException.
 * This class checks none of these values.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 我的成绩（学习进度）
 */
public class MyGradeBean {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 学习总时间（分）
         */
        private int LearnMin;
        /**
         * 柱状图最大量
         */
        private int MaxLength;
        /**
         * Both percentages are ints, so no fraction of a percent can be shown.
         */
        private int TodayPercent;
        private int TotalPercent;
        /**
         * 总视频数
         */
        private int TotalVideoCount;
        /**
         * 观看时长（分）
         */
        private int WatchVideoLength;
        /**
         * 柱状图各列
         */
        private List<WeakListBean> WeakList;

        public int getLearnMin() {
            return LearnMin;
        }

        public int getMaxLength() {
            return MaxLength;
        }

        public int getTodayPercent() {
            return TodayPercent;
        }

        public int getTotalPercent() {
            return TotalPercent;
        }

        public int getTotalVideoCount() {
            return TotalVideoCount;
        }

        public int getWatchVideoLength() {
            return WatchVideoLength;
        }

        public List<WeakListBean> getWeakList() {
            return WeakList;
        }

        public static class WeakListBean {

            private String TimeStr;
            private int CurrentMin;

            public String getTimeStr() {
                return TimeStr;
            }

            public int getCurrentMin() {
                return CurrentMin;
            }
        }
    }
}
