/*
 * Serializable holder for one video entry: id, title, path, source, timing values, play and
 * download state, and whether the video is offline. Each field has a getter and setter pair,
 * several with irregular names (setPlayTiem, getstrVideoPath, setdownloadStatus,
 * setCurrentPositon). Callers must use those exact names.
 */
package com.zalvetra.media;

import java.io.Serializable;

/**
 *
 *视频实体
 */
public class VideoItemData implements Serializable {
    /**
     * Fields are package-private, so classes in com.zalvetra.media can read and write them without
     * the accessors. All are Strings, ints or booleans, so default serialization covers the whole
     * object.
     */
    String vid;
    String title;
    String strVideoPath;
    int duration;
    /**
     * Written by setPlayTiem and read by getPlayTime.
     */
    int playTime;
    boolean isPlaying;
    /**
     * Kept separately from playTime; nothing in this class links the two values.
     */
    int currentPositon;
    int serverId;
    /**
     * Reached through getdownloadStatus and setdownloadStatus; no status values are defined here.
     */
    int download_status;
    String videosource;
    boolean isLocalVideo;//是否离线播放
    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }


    public int getdownloadStatus() {
        return download_status;
    }

    public void setdownloadStatus(int download_status) {
        this.download_status = download_status;
    }

    public int getPlayTime() {
        return playTime;
    }

    /**
     * The name is spelled setPlayTiem, so a caller looking for setPlayTime will not find it.
     */
    public void setPlayTiem(int keyplaytime) {
        this.playTime = keyplaytime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getstrVideoPath() {
        return strVideoPath;
    }

    public void setstrVideoPath(String strVideoPath) {
        this.strVideoPath = strVideoPath;
    }

    public boolean getIsLocalVideo() {
        return isLocalVideo;
    }

    /**
     * Despite its name, the parameter sets only isLocalVideo; the strVideoPath field is untouched.
     */
    public void setIsLocalVideo(boolean strVideoPath) {
        this.isLocalVideo = strVideoPath;
    }
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    public String getVideosource() {
        return videosource;
    }

    public void setVideosource(String videosource) {
        this.videosource = videosource;
    }
    /**
     * The boolean accessors are named isPlaying and setPlaying, while the field is isPlaying.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
    public int getCurrentPositon() {
        return currentPositon;
    }

    /**
     * Spelled Positon in both accessors, matching the field.
     */
    public void setCurrentPositon(int currentPositon) {
        this.currentPositon = currentPositon;
    }

}
