/*
 * Holds two separate lists, BxList of subject id and name pairs and BxTypeList of type id and name
 * pairs; getters return each field's list reference itself, null until set.
 */
package com.zalvetra.been;

import java.util.List;

public class ExamSubjectListBean {
    public List<BxTypeList> getBxTypeList() {
        return BxTypeList;
    }

    public List<BxList> getBxList() {
        return BxList;
    }

    public List<BxList> BxList;

    public class BxList {
        public String SubjectId;
        public String SubjectName;

    }

    public List<BxTypeList> BxTypeList;

    public  class BxTypeList {
        public String TypeId;
        public String TypeName;

    }
}
