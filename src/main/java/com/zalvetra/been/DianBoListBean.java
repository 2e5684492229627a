/*
 * Holds one page of a class list: three counts as strings and entries with id, name, price, image
 * and learner count.
 */
package com.zalvetra.been;

import java.util.List;

public class DianBoListBean {

    /**
     * 课程id
     * 课程标题
     * 课程价格
     * 课程人数
     * 课程图片
     */
    public String TotalCount;
    public String PageCount;
    public String RecordCount;

    public List<ClassList> ClassList;

    /**
     * A non-static inner class tied to an enclosing DianBoListBean.
     */
    public class ClassList {
        public String ClassId;
        public String ClassName;
        public String Price;
        public String ClassImg;
        public String LearnCount;
    }
}
