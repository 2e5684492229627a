package com.zalvetra.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试报告里知识点答题情况的一行，由 ThreeListManager 从 TestReportBean 的知识树生成。
 * level 0、1、2 为一、二、三级；展开的行后面紧跟它的下一级各行
 */
public class ReportItemData {

    private int level;
    private int specialId;
    private String specialName;
    private int subjectsCount;
    /**
     * 答对题数
     */
    private int rightCount;
    private boolean expand;
    private List<ReportItemData> children = new ArrayList<>();

    public ReportItemData(int level, TestReportBean.InfoBean.LstTSpecialExamGroupBean bean) {
        this.level = level;
        this.specialId = bean.getSpecialID();
        this.specialName = bean.getSpecialName();
        this.subjectsCount = bean.getSubjectsCount();
        this.rightCount = bean.getRightCount();
    }

    public int getLevel() {
        return level;
    }

    public int getSpecialId() {
        return specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public int getSubjectsCount() {
        return subjectsCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 下一级各行，最后一级为空
     */
    public List<ReportItemData> getChildren() {
        return children;
    }
}
