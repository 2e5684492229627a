/*
 * Holds one page of classes: getter-only status fields, paging counts and a ClassList where each
 * class has type, display type, lesson count, live status, handout count and teacher images.
 */
package com.zalvetra.been;

import java.util.List;

public class MyClassDetailBean {

    private String Result;
    private String errMsg;
    private String errCode;
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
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
     * JiangYiCount is an int, so it reads 0 when never set, which counts as no handouts; Status is
     * a String, so the live check compares against the text "1".
     */
    public class ClassList {

        public String ClassId;
        public String ClassType;
        public String ClassName;
        public String ClassTypeName;
        public String TeacherNum;
        public String ShowTypeName;
        public String ClassShowType;
        public String KeShi;
        /**
         * "1"：直播中
         */
        public String Status;
        /**
         * 讲义数，0 时不显示导出笔记
         */
        public int JiangYiCount;
        public List<TeacherImgs> TeacherImgs;

        public class TeacherImgs {
            public String ImgUrl;

        }
    }
}
