/*
 * Holds one page of recorded courses with the same field layout as HuiFangListBean: getter-only
 * status fields, public paging counts and Type, and a ClassList of courses with teacher, four
 * video paths, status and handout URL.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 录播课程列表对象
 */

public class LuBoClassListBean {

    private String Result;
    private String errMsg;
    private String errCode;
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public String Type;
    /**
     * Null until set, so iterating it needs a null check first.
     */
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
