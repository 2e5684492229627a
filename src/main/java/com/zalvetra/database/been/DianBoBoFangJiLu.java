/*
 * Names the table that records on-demand lesson playback and its columns, holding a lesson and
 * class with how far playback got and the total length; DianBoColumns inherits the _ID column name
 * from BaseColumns and cannot be instantiated.
 */
package com.zalvetra.database.been;

import android.provider.BaseColumns;

public class DianBoBoFangJiLu {
    public static final String TABLE_NAME = "dianbo";


    public static final class DianBoColumns implements BaseColumns {
        private DianBoColumns() {
        }

        /** 课节ID  */
        public static final String LESSON_ID = "lesson_id";
        /**班级ID*/
        public static final String CLASS_ID = "class_id";
        /**课程播放到的时间*/
        public static final String PLAY_TIME = "play_time";
        /**课程总时长*/
        public static final String TOTAL_TIME = "total_time";
        public static final String IS_SHARE = "is_share";
        /**播放到第几节（从 1 起，0 为未播放）*/
        public static final String PLAY_POSITION = "play_position";
    }
}
