package com.zalvetra.been.gsbeen;

import com.zalvetra.utils.StringUtils;

/**
 * 聊天消息条目，消息开头可带 #start...#end 包裹的图片地址
 */

public class ChatItemBeen {

    private String chatMessage;
    private String chatName;

    private final int imgUrlStart;
    private final int imgUrlEnd;

    public ChatItemBeen(String chatName, String chatMessage) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        // chatMessage must not be null. Both marker positions are found once, here.
        imgUrlStart = chatMessage.indexOf("#start");
        imgUrlEnd = chatMessage.indexOf("#end");
    }


    public String getChatName() {
        return chatName;
    }


    public String getChatMessage() {
        // The +4 skips the four characters of "#end". Unless the message opens with "#start" and
        // has "#end", the whole message is returned.
        return (imgUrlStart != 0 || imgUrlEnd == -1) ? chatMessage : chatMessage.substring(imgUrlEnd + 4, chatMessage.length());
    }


    public int getTouXiang() {
        String s = StringUtils.md5(chatName);
        // The first digest character is read as a hex digit (0-15) and folded to 0-4. For example,
        // 'c' is 12, and 12 % 5 = 2.
        return Integer.parseInt(s.substring(0, 1), 16) % 5;
    }

    public String getImgUrl() {
        // Starting at 6 skips "#start". Unless the message opens with "#start" and has "#end", ""
        // is returned.
        return (imgUrlStart != 0 || imgUrlEnd == -1) ? "" : chatMessage.substring(6, imgUrlEnd);
    }


}
