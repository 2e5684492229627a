/*
 * Carries one course's detail: course-level fields plus a LessonList of lessons, each with
 * teacher, trial flag and several video path strings, all kept as Strings.
 */
package com.pelvevo.been;

import java.util.List;

/**
 * 点播课程详情
 */

public class DianBoDetailBean {

    /**
     * These status fields are private and no method here assigns them, so callers can only read
     * them through the getters below.
     */
    private String Result;
    private String errMsg;
    private String errCode;

    public String getResult() {
        return Result;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String geterrCode() {
        return errCode;
    }


    public String ClassId;
    public String ClassName;
    public String ClassTeacher;
    public String IsPay;
    public String Price;
    public String LearnCount;
    public List<LessonList> LessonList;

    public class LessonList {

        public String LessonId;
        public String LessonName;
        public String KeShi;
        public String TSTopUrl;
        public String LessonTeacher;
        public String IsShiTing;
        public String HighPath;
        public String MidPath;
        public String TwoPath;
        public String OnePointHalfPath;

    }
}
