/*
 * One page of on-demand courses: paging counts as Strings and a ClassList of entries with id,
 * name, image, price and learner count.
 */
package com.pelvevo.been;

import java.util.List;

/**
 * 点播列表
 */

public class DianBoListBean {

    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public List<ClassList> ClassList;

    public class ClassList {

        public String ClassId;
        public String ClassName;
        public String ClassImg;
        public String Price;
        public String LearnCount;

    }
}
