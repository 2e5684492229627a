/*
 * Defines the table and column names for the play-time table. This table holds study records not
 * yet uploaded, one row per video, and is cleared after a successful upload.
 */
package com.zalvetra.database.been;

import android.provider.BaseColumns;

/**
 * 播放时长表：未上传的学习记录，一个视频一行，上传成功后清空
 */
public class BoFangShiChang {
    public static final String TABLE_NAME = "playtime";

    /**
     * BaseColumns adds the standard _ID and _COUNT names. The private constructor keeps this a
     * holder of constants only.
     */
    public static final class BoFangColumns implements BaseColumns {
        private BoFangColumns() {
        }

        /**课节ID*/
        public static final String VIDEO_ID = "video_id";
        /**
         * Play position for the video.
         */
        public static final String PLAY_TIME = "play_time";
        /**
         * Total length of the video.
         */
        public static final String TOTAL_TIME = "total_time";
        /**记录时间（毫秒）*/
        public static final String RECORD_TIME = "record_time";
        public static final String VIDEO_TYPE = "video_type";
    }
}
