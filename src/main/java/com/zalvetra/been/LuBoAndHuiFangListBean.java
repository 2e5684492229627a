package com.zalvetra.been;

import java.util.List;

/**
 * 录播、回放课程列表，值都是字符串
 */
public class LuBoAndHuiFangListBean {

    /**
     * 100：登录失效
     */
    private String errCode;
    private String errMsg;
    /**
     * 总条数，按 int 解析
     */
    public String TotalCount;
    public List<ClassList> ClassList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class ClassList {
        /**
         * 课节 ID，按 int 解析
         */
        public String ClassId;
        public String ClassName;
        public String TeacherName;
        public String TeacherImg;
        /**
         * 讲义地址
         */
        public String JiangYiUrl;
        /**
         * 视频路径，接在视频服务器地址之后
         */
        public String TSTopUrl;
        public String HighPath;
        public String MidPath;
        public String OnePointHalfPath;
        public String TwoPath;

        public String getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }
    }
}
