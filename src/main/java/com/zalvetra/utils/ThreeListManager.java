/*
 * Flattens a three-level knowledge tree into the rows a tree list shows, keeping the last built
 * tree for each screen in three held lists inside one shared instance. change() first gathers the
 * SpecialIDs of expanded nodes from the held tree, rebuilds the tree from the new data, reapplies
 * those flags, then lists the visible rows. The returned rows are the held ItemData objects
 * themselves, so an expand or collapse done on them is what the next reload remembers. Report rows
 * use a separate builder and keep no state.
 */
package com.zalvetra.utils;

import com.zalvetra.been.ItemData;
import com.zalvetra.been.ReportItemData;
import com.zalvetra.been.TestReportBean;
import com.zalvetra.been.ThreeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 把三级知识树摊平成列表的行（树形列表用）。专项练习、我的收藏、我的错题各自保存最近一次的行，
 * 数据重新加载时原来展开的知识点（按 SpecialID）仍展开；delete 系列方法清空保存的行，之后全部收起
 */
public class ThreeListManager {

    /**
     * Created eagerly; the held lists live as long as the process, so expansion state outlasts the
     * screens that use it.
     */
    private static final ThreeListManager SINGLETON = new ThreeListManager();

    private final List<ItemData> mSpecialList = new ArrayList<>();
    private final List<ItemData> mCollectionList = new ArrayList<>();
    private final List<ItemData> mWrongList = new ArrayList<>();

    public static ThreeListManager getSingleton() {
        return SINGLETON;
    }

    /**
     * 专项练习
     */
    public List<ItemData> changeData(List<ThreeBean.InfoBean> info) {
        return change(info, mSpecialList);
    }

    /**
     * 我的收藏
     */
    public List<ItemData> changeCollectionData(List<ThreeBean.InfoBean> info) {
        return change(info, mCollectionList);
    }

    /**
     * 我的错题
     */
    public List<ItemData> changeWrongData(List<ThreeBean.InfoBean> info) {
        return change(info, mWrongList);
    }

    /**
     * 测试报告的知识点：一级各行，全部收起
     */
    public List<ReportItemData> changeTestReportDate(List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> list) {
        List<ReportItemData> rows = new ArrayList<>();
        if (list != null) {
            for (TestReportBean.InfoBean.LstTSpecialExamGroupBean bean : list) {
                rows.add(toReportItem(0, bean));
            }
        }
        return rows;
    }

    /**
     * Dropping the held tree forgets the expansion, so the next changeData call builds every node
     * collapsed.
     */
    public synchronized void deleteAll() {
        mSpecialList.clear();
    }

    public synchronized void deleteAllCollection() {
        mCollectionList.clear();
    }

    public synchronized void deleteAllWr() {
        mWrongList.clear();
    }

    /**
     * 返回要显示的行：一级各行，展开的行后面紧跟它的下一级
     */
    private synchronized List<ItemData> change(List<ThreeBean.InfoBean> info, List<ItemData> held) {
        // Gathered before clearing, because the held tree is the only record of which nodes were
        // open.
        Set<Integer> expanded = new HashSet<>();
        collectExpanded(held, expanded);
        held.clear();
        if (info != null) {
            for (ThreeBean.InfoBean bean : info) {
                // Example: held A(1, open) with child B(2, open); new data A(1){B(2){C(3)}, D(4)},
                // E(5) gives rows A, B, C, D, E, with D and E collapsed.
                held.add(toItem(0, bean, expanded));
            }
        }
        List<ItemData> rows = new ArrayList<>();
        addVisible(held, rows);
        return rows;
    }

    /**
     * Descends only into expanded nodes, so a child left open under a collapsed parent is not
     * recorded and comes back closed.
     */
    private static void collectExpanded(List<ItemData> items, Set<Integer> expanded) {
        for (ItemData item : items) {
            if (item.isExpand()) {
                expanded.add(item.getSpecialId());
                collectExpanded(item.getChildren(), expanded);
            }
        }
    }

    private static ItemData toItem(int level, ThreeBean.InfoBean bean, Set<Integer> expanded) {
        ItemData item = new ItemData(level, bean);
        if (bean.getChilds() != null) {
            for (ThreeBean.InfoBean child : bean.getChilds()) {
                item.getChildren().add(toItem(level + 1, child, expanded));
            }
        }
        // A node with no children stays collapsed even if its ID was open before, so addVisible
        // adds nothing under it.
        item.setExpand(!item.getChildren().isEmpty() && expanded.contains(item.getSpecialId()));
        return item;
    }

    private static void addVisible(List<ItemData> items, List<ItemData> rows) {
        for (ItemData item : items) {
            rows.add(item);
            if (item.isExpand()) {
                addVisible(item.getChildren(), rows);
            }
        }
    }

    private static ReportItemData toReportItem(int level, TestReportBean.InfoBean.LstTSpecialExamGroupBean bean) {
        ReportItemData item = new ReportItemData(level, bean);
        if (bean.getChilds() != null) {
            for (TestReportBean.InfoBean.LstTSpecialExamGroupBean child : bean.getChilds()) {
                item.getChildren().add(toReportItem(level + 1, child));
            }
        }
        return item;
    }
}
