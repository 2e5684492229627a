/*
 * Holds one page of course packages plus the IsAlter prompt flag. Each PackageList item carries
 * type, name, and teacher info both as nested lists and as a comma-separated ImgUrl, along with a
 * top flag, an expiry flag and the values an expired package needs.
 */
package com.zalvetra.been;

import java.util.List;

public class MyClassListBean {

    private String Result;
    private String errMsg;
    private String errCode;
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public List<PackageList> PackageList;
    /**
     * 1：第一页时弹出完善资料的对话框
     */
    public int IsAlter;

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
     * Splitting ImgUrl on commas gives one path per teacher, e.g. "a.jpg,b.jpg" yields two; int
     * fields such as Settop and JumpState read 0 when never set, so Settop 0 means not pinned.
     */
    public class PackageList {

        public String PackageId;
        public String PackageType;
        public String PackageName;
        public String TeacherNum;
        public String TypeName;
        public String KeShi;
        public List<TeacherImgs> TeacherImgs;
        public List<ClassType> ClassType;
        public String PackageImage;
        /**
         * 老师头像路径，逗号分隔
         */
        public String ImgUrl;
        /**
         * 1：已置顶
         */
        public int Settop;
        /**
         * 已过期：点击时弹出 OverdueDialog（JumpState、Remark、reApplyReadID）
         */
        public boolean IsExpire;
        public int JumpState;
        public String Remark;
        public int reApplyReadID;

        public class TeacherImgs {

            public String ImgUrl;

        }

        public class ClassType {

            public String TypeId;
            public String TypeName;

        }
    }
}
