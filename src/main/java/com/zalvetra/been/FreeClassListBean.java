/*
 * Holds a page of free classes with a total count and entries holding id, name, image path and
 * learner count, all as public strings.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 免费课列表，值都是字符串
 */
public class FreeClassListBean {

    /**
     * A string, so the caller must parse it before any arithmetic.
     */
    public String TotalCount;
    public List<ClassList> ClassList;

    public static class ClassList {
        public String ClassId;
        public String ClassName;
        /**
         * 图片路径，接在 TGConsts.Imgs_URL 之后
         */
        public String ClassImg;
        public String LearnCount;
    }
}
