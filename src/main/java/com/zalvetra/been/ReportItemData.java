/*
 * Extends the tree row with a right-answer count that is copied when the row is constructed.
 */
package com.zalvetra.been;

/**
 * 测试报告里知识点答题情况的一行，由 ThreeListManager 从 TestReportBean 的知识树生成；
 * 与知识树的行（ItemData）一样分级、展开，另有答对题数
 */
public class ReportItemData extends ItemData {

    /**
     * 答对题数
     */
    private int rightCount;

    /**
     * Hands SpecialID, SpecialName and SubjectsCount to ItemData and keeps RightCount. A null bean
     * throws NullPointerException while the super arguments are being evaluated.
     */
    public ReportItemData(int level, TestReportBean.InfoBean.LstTSpecialExamGroupBean bean) {
        super(level, bean.getSpecialID(), bean.getSpecialName(), bean.getSubjectsCount());
        this.rightCount = bean.getRightCount();
    }

    public int getRightCount() {
        return rightCount;
    }
}
