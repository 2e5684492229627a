/*
 * Names the "dianbo" table and its class, lesson, total-time and play-time columns for SQL built
 * elsewhere; _id comes from BaseColumns, and the private constructor blocks instantiation.
 */
package com.pelvevo.database.been;

import android.provider.BaseColumns;

public class DianBoBoFangJiLu {

    public static final String TABLE_NAME = "dianbo";
    public static final class DianBoColumns implements BaseColumns {
        public static final String CLASS_ID = "class_id";
        public static final String LESSON_ID = "lesson_id";
        public static final String TOTAL_TIME = "total_time";
        public static final String PLAY_TIME = "play_time";

        private DianBoColumns() {}
    }
}
