/*
 * Holds one page of elective course packages: paging counts as public Strings with getters, and a
 * PackageList whose elements are ElectiveListResult.InfoBean objects. The nested PackageListBeen,
 * with its teacher image and class type types, is a separate getter-only shape, not the element
 * type of PackageList.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 选课课程包列表
 */

public class XuanKetListBean {

    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    /**
     * Typed by ElectiveListResult.InfoBean, so getPackageList never yields PackageListBeen items.
     */
    public List<ElectiveListResult.InfoBean> PackageList;

    public String getTotalCount() {
        return TotalCount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public List<ElectiveListResult.InfoBean> getPackageList() {
        return PackageList;
    }

    /**
     * Non-static inner class; its nested TeacherImgsBeen and ClassTypeBeen are also inner, so each
     * needs a PackageListBeen, which in turn needs a XuanKetListBean.
     */
    public class PackageListBeen {

        public String PackageId;
        public String PackageName;
        public String Price;
        public String PackageInfo;
        public String IntroUrl;
        public String TeacherNum;
        public String BuyCount;
        public List<TeacherImgsBeen> TeacherImgs;
        public List<ClassTypeBeen> ClassType;

        public String getTeacherNum() {
            return TeacherNum;
        }

        /**
         * Named for a learn count but returns BuyCount; there is no field called LearnCount in
         * this class.
         */
        public String getLearnCount() {
            return BuyCount;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getPrice() {
            return Price;
        }

        public String getPackageInfo() {
            return PackageInfo;
        }

        public String getPackageId() {
            return PackageId;
        }

        public String getIntroUrl() {
            return IntroUrl;
        }

        public List<TeacherImgsBeen> getTeacherImgs() {
            return TeacherImgs;
        }

        public List<ClassTypeBeen> getClassType() {
            return ClassType;
        }

        public class TeacherImgsBeen {

            public String ImgUrl;

            public String getImgUrl() {
                return ImgUrl;
            }
        }

        public class ClassTypeBeen {

            public String TypeId;
            public String TypeName;

            public String getTypeId() {
                return TypeId;
            }

            public String getTypeName() {
                return TypeName;
            }
        }
    }
}
