/*
 * Holds one page of past papers. ExtData gives the total paper count as text, and ListContainer
 * holds the entries, each with an id, a name, an operation state, an export address and a
 * membership flag. Parse ExtData before comparing it with a count; for example, "25" against 20
 * loaded entries leaves 5 not yet loaded.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 历年真题试卷列表
 */
public class QuestionListBean {

    /**
     * 试卷总数, as a decimal string
     */
    private String ExtData;
    private List<ListContainerBean> ListContainer;

    public String getExtData() {
        return ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {

        private int PaperID;
        private String PaperName;

        /**
         * 0 开始, 1 继续, 2 交卷, 3 重做
         */
        private int OperateStatus;

        /**
         * PDF 下载地址，空则不能导出
         */
        private String DownUrl;

        /**
         * 0 非会员
         */
        private int IsVip;

        public int getPaperID() {
            return PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public String getDownUrl() {
            return DownUrl;
        }

        public int getIsVip() {
            return IsVip;
        }
    }
}
