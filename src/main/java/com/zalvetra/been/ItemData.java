/*
 * One node of a tree of special topics, holding a level, an id, a name, counts, an expanded flag
 * and its own list of children. The public constructor copies from a ThreeBean.InfoBean, including
 * doneCount. The protected constructor leaves doneCount at 0. The children list starts empty and
 * is shared through getChildren, so callers build the tree by adding to it.
 */
package com.zalvetra.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识树的一行（专项练习、我的收藏、我的错题），由 ThreeListManager 从 ThreeBean 生成。
 * level 0、1、2 为一、二、三级；展开的行后面紧跟它的下一级各行
 */
public class ItemData {

    private int level;
    private int specialId;
    private String specialName;
    /**
     * 题数（专项的总题数，或收藏、错题的题数）
     */
    private int subjectsCount;
    /**
     * 已做题数
     */
    private int doneCount;
    /**
     * Starts false, so every node starts collapsed.
     */
    private boolean expand;
    /**
     * Never null; leaf nodes keep an empty list.
     */
    private List<ItemData> children = new ArrayList<>();

    public ItemData(int level, ThreeBean.InfoBean bean) {
        // Delegates the shared fields, then sets doneCount, which the protected constructor does
        // not set.
        this(level, bean.getSpecialID(), bean.getSpecialName(), bean.getSubjectsCount());
        this.doneCount = bean.getDoneCount();
    }

    /**
     * Available to subclasses and same-package code that have no done count; doneCount stays 0.
     */
    protected ItemData(int level, int specialId, String specialName, int subjectsCount) {
        this.level = level;
        this.specialId = specialId;
        this.specialName = specialName;
        this.subjectsCount = subjectsCount;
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

    public int getDoneCount() {
        return doneCount;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Only records the flag; adding or removing the child rows in the list is the caller's job.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 下一级各行，最后一级为空
     */
    public List<ItemData> getChildren() {
        // Returns the node's own list, so additions made by the caller become the node's children.
        return children;
    }
}
