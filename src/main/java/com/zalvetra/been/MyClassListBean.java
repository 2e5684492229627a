package com.zalvetra.been;

import java.util.List;

public class MyClassListBean {

    /**
     * Result fields are declared here rather than inherited from BaseResult.
     */
    private String Result;
    private String errMsg;
    private String errCode;
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public List<PackageList> PackageList;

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
     * Non-static inner class, so a package needs an enclosing MyClassListBean.
     */
    public class PackageList {

        public String PackageId;
        public String PackageType;
        public String PackageName;
        public String TeacherNum;
        public String TypeName;
        public String KeShi;
        /**
         * TeacherNum is kept apart from this list and is not derived from its size.
         */
        public List<TeacherImgs> TeacherImgs;
        public List<ClassType> ClassType;

        public class TeacherImgs {

            public String ImgUrl;

        }

        public class ClassType {

            public String TypeId;
            public String TypeName;

        }
    }
}
