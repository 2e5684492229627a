/*
 * Holds the free class detail: error code and message behind oddly named getters, plus public
 * string fields for the class and its list of lessons. Each lesson carries its name, teacher,
 * lesson hours and several video paths. Numeric and flag values stay as strings until the caller
 * converts them.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 免费课详情，值都是字符串，调用方需要时自己转换
 */
public class FreeClassDetailBean {

    /**
     * 100：登录失效
     */
    private String errCode;
    private String errMsg;
    /**
     * Public fields are read directly, without getters.
     */
    public String ClassName;
    public String ClassTeacher;
    public String Price;
    /**
     * Kept as a string, so callers compare it as text or parse it themselves.
     */
    public String IsPay;
    public List<LessonList> LessonList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class LessonList {
        /**
         * 课节 ID，按 int 解析
         */
        public String LessonId;
        public String LessonName;
        public String LessonTeacher;
        /**
         * Lesson hours as text.
         */
        public String KeShi;
        /**
         * 视频地址都接在 TGApplication.aliCdn 之后
         */
        public String TSTopUrl;
        /**
         * Alternative video paths kept side by side; this class does not choose between them.
         */
        public String HighPath;
        public String MidPath;
        public String OnePointHalfPath;
        public String TwoPath;
    }
}
