/*
 * Names the "huifang" table and its lesson, total-time and play-time columns; _id comes from
 * BaseColumns, and the private constructor blocks instantiation.
 */
package com.zalvetra.database.been;

import android.provider.BaseColumns;

public class HuiFangBoFangJiLu {

    public static final String TABLE_NAME = "huifang";
    public static final class HuiFangColumns implements BaseColumns {

        public static final String LESSON_ID = "lesson_id";
        public static final String TOTAL_TIME = "total_time";
        public static final String PLAY_TIME = "play_time";

        private HuiFangColumns() {}
    }
}
