/*
 * Uses the base tree with counts showing right answers over questions. Every row must be a
 * ReportItemData, including children inserted on expand, because countText casts each row.
 */
package com.zalvetra.threerecyclerview;

import android.content.Context;
import android.view.View;

import com.zalvetra.been.ItemData;
import com.zalvetra.been.ReportItemData;

import java.util.List;

/**
 * 测试报告的知识点答题情况：一行一个知识点（答对/题数），按级别缩进；点行展开/收起下一级，没有“练习”。
 */
public class TreeRecylerReportAdapter extends TreeRecylerAdapter {

    public TreeRecylerReportAdapter(Context context, List<ReportItemData> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Hidden after the base bind on every bind, and recycled holders come only from this
        // adapter, so the practice action never shows.
        holder.tv_action.setVisibility(View.GONE);
    }

    @Override
    protected String countText(ItemData item) {
        // For example, 3 right out of 5 gives "答对3/5题".
        return "答对" + ((ReportItemData) item).getRightCount() + "/" + item.getSubjectsCount() + "题";
    }
}
