/*
 * Holds a class detail response: class fields, a list of lessons with several path fields each,
 * and the status fields Result, errMsg and errCode. The status fields are private with getters
 * only, while all the others are public.
 */
package com.zalvetra.been;

import java.util.List;

public class DianBoDetailBean {

    private String Result;
    public String ClassId;
    public String ClassName;
    public String ClassTeacher;
    public String Price;
    public String LearnCount;
    public String IsPay;
    private String errMsg;
    private String errCode;

    public List<LessonList> LessonList;

    /**
     * A non-static inner class, so each instance needs an enclosing DianBoDetailBean.
     */
    public class LessonList {
        public String LessonId;
        public String LessonName;
        public String LessonTeacher;
        public String KeShi;
        public String IsShiTing;
        public String HighPath;
        public String MidPath;
        public String TwoPath;
        public String OnePointHalfPath;
        public String TSTopUrl;
    }

    public String getResult() {
        return Result;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String geterrCode() {
        return errCode;
    }
}
