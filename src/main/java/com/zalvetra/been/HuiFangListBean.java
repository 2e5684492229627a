/*
 * Holds one page of playback courses: status fields readable only through getters, public paging
 * counts and a Type string, and a ClassList of courses with teacher, four video path variants,
 * status and handout URL.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 回放课程列表
 */

public class HuiFangListBean {

    private String Result;
    private String errMsg;
    private String errCode;
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public String Type;
    public List<ClassList> ClassList;

    public String getResult() {
        return Result;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String geterrCode() {
        return errCode;
    }

    /**
     * Non-static inner class, tied to an enclosing HuiFangListBean instance.
     */
    public class ClassList {

        public String ClassId;
        public String ClassName;
        public String TeacherName;
        public String TeacherImg;
        public String TSTopUrl;
        public String HighPath;
        public String MidPath;
        public String TwoPath;
        public String OnePointHalfPath;
        public String Statue;
        public String StatueText;
        public String JiangYiUrl;


    }
}
