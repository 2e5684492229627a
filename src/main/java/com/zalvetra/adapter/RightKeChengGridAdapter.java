/*
 * A GridView adapter over an untyped list that tracks which positions are selected and draws those
 * cells in a highlighted style. setSelectedItem toggles one position and redraws, and
 * clearSelectedItem empties the selection. getView asks getName for each label, and subclasses
 * override getName to read their own bean type. Selections are stored as positions, not items, so
 * replacing the list without clearing leaves the same indexes selected.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.ExamSubjectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课右侧抽屉：科目的 GridView，可多选，点一次选中、再点取消
 */
public class RightKeChengGridAdapter extends BaseAdapter {

	/**
	 * Wildcard type lets subclasses pass other bean lists; getName performs the cast.
	 */
	private List<?> items;
	private Context context;
	//选中的位置
	private List<Integer> selectedItems = new ArrayList<>();

	public RightKeChengGridAdapter(Context context, List<?> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Toggles membership: a position that is absent is added, and one that is present is removed.
	 * The list never holds duplicates through this method.
	 */
	public void setSelectedItem(int position) {
		if (selectedItems.contains(position)) {
			// Boxing is needed because remove(int) would remove by index. For example, with
			// selectedItems = [5], remove(5) would look for index 5 and throw, while
			// remove(Integer.valueOf(5)) removes the value 5.
			selectedItems.remove(Integer.valueOf(position));
		} else {
			selectedItems.add(position);
		}
		// Redraws so that getView repaints the toggled cell in its new colours.
		notifyDataSetChanged();
	}

	public void clearSelectedItem() {
		selectedItems.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the internal list itself, so changes made by the caller change the adapter's
	 * selection without a redraw.
	 */
	public List<Integer> getSelectedItem() {
		return selectedItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 格子上的字：科目名
	 */
	protected String getName(int position) {
		// The default label assumes BxList items; subclasses with other item types must override.
		return ((ExamSubjectListBean.BxList) items.get(position)).SubjectName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when one is given; the text and both colour states are reset
		// below, so a reused cell never keeps stale highlighting.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_right_grid, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(getName(position));
		// 选中的红框红字，未选的灰底黑字
		if (selectedItems.contains(position)) {
			tvName.setTextColor(context.getResources().getColor(R.color.color_f05b48));
			tvName.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
		} else {
			tvName.setTextColor(context.getResources().getColor(R.color.color_222222));
			tvName.setBackgroundResource(R.color.color_f2f4f7);
		}
		return convertView;
	}
}
