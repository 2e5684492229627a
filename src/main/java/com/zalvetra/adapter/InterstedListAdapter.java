/*
 * Shows exam categories as selectable rows with an icon, a name and a check mark on the chosen
 * row. setSelectedItem records the chosen position and writes that entry's ID and name to
 * TGConfig. getView shows the check mark only on the row whose position equals selectedItem, and
 * picks the icon from the numeric exam ID.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.LanMuData;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

public class InterstedListAdapter extends BaseAdapter {

	private List<LanMuData.LanMuList.ExamList> items = new ArrayList<LanMuData.LanMuList.ExamList>();
	private Context context;
	/**
	 * -1 matches no position, so no check mark shows until a selection is made.
	 */
	private int selectedItem = -1;

	public InterstedListAdapter(List<LanMuData.LanMuList.ExamList> items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * The position must index the current list, since items.get throws otherwise; the check mark
	 * follows selectedItem the next time rows are bound.
	 */
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
		TGConfig.setExamID(items.get(selectedItem).getExamID());
		TGConfig.setExamName(items.get(selectedItem).getExamName());
	}

	public void refreshList(ArrayList<LanMuData.LanMuList.ExamList> arrayList) {
		this.items = arrayList;

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items != null && items.size() > 0) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_interested, null);

			holder = new ViewHolder();
			holder.iv_exam = (ImageView) convertView.findViewById(R.id.iv_exam);
			holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
			holder.tv_examName = (TextView) convertView.findViewById(R.id.tv_examName);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LanMuData.LanMuList.ExamList info = items.get(position);
		holder.tv_examName.setText(info.getExamName());
		// Both states are set so a recycled row does not keep an old check mark; INVISIBLE keeps
		// the mark's layout space.
		if (position == this.selectedItem) {
			holder.iv_choose.setVisibility(View.VISIBLE);
		} else {
			holder.iv_choose.setVisibility(View.INVISIBLE);
		}
		int examID = Integer.parseInt(info.getExamID());
		// Only IDs 19, 22 and 29 set their own icon; other IDs get the layout's default image, so a
		// recycled view does not keep the previous row's icon. ExamID must be numeric text.
		switch (examID) {
		case 19:
			holder.iv_exam.setImageResource(R.drawable.kuaijichuji);
			break;
		case 22:
			holder.iv_exam.setImageResource(R.drawable.zhucekuaiji);
			break;
		case 29:
			holder.iv_exam.setImageResource(R.drawable.shuwushi);
			break;
		default:
			holder.iv_exam.setImageResource(R.drawable.myclass_defaut);
			break;
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_examName;
		ImageView iv_choose;
		ImageView iv_exam;
	}

}
