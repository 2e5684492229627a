/*
 * Holds the directory tree for question categories as one recursive InfoBean type. Each node has
 * an id, a name and a SubList of the same type. Depth is limited only by the data received, so
 * walkers should handle null or empty SubList at any level.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 答疑所属课程目录（两级）
 */
public class CommonExamDirectory {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * Id sent back when a directory is chosen.
         */
        private int DirectoryId;
        private String DirectoryName;
        /**
         * 下级目录
         */
        private List<InfoBean> SubList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public List<InfoBean> getSubList() {
            return SubList;
        }
    }
}
