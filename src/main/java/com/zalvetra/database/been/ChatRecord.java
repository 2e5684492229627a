/*
 * Names the chat record table and its columns; ChatColumns also inherits the standard _ID and
 * _COUNT column names from BaseColumns and cannot be instantiated.
 */
package com.zalvetra.database.been;

import android.provider.BaseColumns;

public class ChatRecord {
    public static final String TABLE_NAME = "chatrecord";


    public static final class ChatColumns implements BaseColumns {
        private ChatColumns() {
        }

        /**联系人名字*/
        public static final String CHAT_NAME = "chat_name";
        /**聊天内容*/
        public static final String CHAT_CONTENT = "chat_content";
        public static final String CHAT_RICHTEXT = "chat_richtext";
    }
}
