/*
 * Knowledge-tree response: a status code, an error message and the root nodes, with each node
 * nesting the next level in Childs, so the tree can be any depth. There are no setters, so the
 * fields are set reflectively by name, and renaming a field breaks its mapping.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 三级知识树: 专项练习、我的收藏、我的错题
 */
public class ThreeBean {

    /**
     * "001" 成功, "100" 在其他设备登录
     */
    private String MsgCode;
    private String ErrMsg;
    /**
     * Root level of the tree; it has no initializer, so it stays null unless the response sets it.
     */
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * 知识树的一个节点 (ThreeListManager flattens the tree into rows)
     */
    public static class InfoBean {

        private int SpecialID;
        private String SpecialName;

        /**
         * 题数(专项的总题数，或收藏、错题的题数)
         */
        private int SubjectsCount;

        /**
         * 已做题数
         */
        private int DoneCount;

        /**
         * 下一级; null or empty on the last level
         */
        private List<InfoBean> Childs;

        public int getSpecialID() {
            return SpecialID;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public int getDoneCount() {
            return DoneCount;
        }

        public List<InfoBean> getChilds() {
            return Childs;
        }
    }
}
