package com.zalvetra.been;

import java.util.List;

/**
 * 上传播放记录的请求体; Gson writes the fields under these names. Without a login only the list
 * is sent.
 */
public class UserLearnRequest {

    private String UserId;
    private String UserAuthKey;
    private List<ListBean> List;

    public UserLearnRequest(String userId, String userAuthKey, List<ListBean> list) {
        UserId = userId;
        UserAuthKey = userAuthKey;
        List = list;
    }

    public UserLearnRequest(List<ListBean> list) {
        List = list;
    }

    /**
     * 一个视频的播放记录 (times and RecordTime in milliseconds)
     */
    public static class ListBean {

        private String LessonId;
        private int TotalTime;
        private int PlayTime;
        private long RecordTime;
        private int VideoType;

        public ListBean(String lessonId, int totalTime, int playTime, long recordTime, int videoType) {
            LessonId = lessonId;
            TotalTime = totalTime;
            PlayTime = playTime;
            RecordTime = recordTime;
            VideoType = videoType;
        }
    }
}
