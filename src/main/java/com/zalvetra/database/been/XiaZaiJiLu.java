/*
 * Defines the table and column names for the course download table. Each lesson has one row, keyed
 * by server_id, holding the video and handout download state, URLs, sizes and local paths.
 */
package com.zalvetra.database.been;

import android.provider.BaseColumns;

/**
 * 课程下载记录表（TgDataApi 读写）：一节课一行，按 server_id 查找，视频和讲义的下载状态与路径
 */
public class XiaZaiJiLu {
    public static final String TABLE_NAME = "course";

    /**
     * 下载状态：0 未下载，1 正在下载，2 暂停，3 等待，4 完成
     */
    public static final class XiaZaiColumns implements BaseColumns {
        /**
         * Constants only; the class cannot be instantiated.
         */
        private XiaZaiColumns() {
        }

        /**课节ID*/
        public static final String SERVER_ID = "server_id";
        /**
         * Exam ID linked to the lesson.
         */
        public static final String EXAM_ID = "exam_id";
        /**班级ID*/
        public static final String CLASS_ID = "class_id";
        /**课节名称*/
        public static final String NAME = "name";
        public static final String TEACHER_NAME = "teacher_name";
        /**
         * Remote address the video is downloaded from.
         */
        public static final String DOWNLOAD_URL = "download_url";
        /**
         * Address used for online playback.
         */
        public static final String PLAY_URL = "play_url";
        /**ts 视频地址*/
        public static final String TS_TOP_URL = "ts_top_url";
        /**用户ID*/
        public static final String USER = "user";
        /**本地 m3u8 路径*/
        public static final String LOCAL_PATH = "local_path";
        /**
         * Holds the status codes listed above, from 0 to 4.
         */
        public static final String DOWNLOAD_STATUS = "download_status";
        /**
         * Bytes downloaded so far, compared with TOTAL_SIZE to show progress.
         */
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String TOTAL_SIZE = "total_size";
        /**课程是否过期*/
        public static final String IS_EXPIRE = "is_expire";
        /**课程播放到的时间*/
        public static final String PLAY_TIME = "play_time";
        /**课程总时长*/
        public static final String TOTAL_TIME = "total_time";
        /**讲义地址*/
        public static final String DOWNLOAD_PDF_URL = "download_pdf_url";
        public static final String LOCAL_PDF_PATH = "local_pdf_path";
        /**讲义下载状态*/
        public static final String DOWNLOAD_PDF = "download_pdf";
        public static final String TOTAL_PDF_SIZE = "total_pdf_size";
    }
}
