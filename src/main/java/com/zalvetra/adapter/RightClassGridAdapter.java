/*
 * Reuses the toggle-selection grid from RightKeChengGridAdapter for class-type items and changes
 * only the cell label, which comes from BxTypeList.TypeName. The list passed in must hold
 * BxTypeList objects, or the cast in getName throws ClassCastException.
 */
package com.zalvetra.adapter;

import android.content.Context;

import com.zalvetra.been.ExamSubjectListBean;

import java.util.List;

/**
 * 选课右侧抽屉：班型的 GridView，与科目的一样可多选，点一次选中、再点取消
 */
public class RightClassGridAdapter extends RightKeChengGridAdapter {

	public RightClassGridAdapter(Context context, List<ExamSubjectListBean.BxTypeList> items) {
		super(context, items);
	}

	@Override
	protected String getName(int position) {
		// Overrides the parent's cast to BxList, which would fail on BxTypeList items.
		return ((ExamSubjectListBean.BxTypeList) getItem(position)).TypeName;
	}
}
