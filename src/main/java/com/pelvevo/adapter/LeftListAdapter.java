/*
 * Lists exam categories in a drawer, showing each name and, for three known IDs, an icon.
 * selectedItem marks the one row whose name is drawn in the accent colour. setSelectedItem and
 * refreshList both redraw the list after changing their state, so the highlight and contents stay
 * in step.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvevo.R;
import com.pelvevo.been.LanMuData;

import java.util.ArrayList;
import java.util.List;

public class LeftListAdapter extends BaseAdapter {

	private List<LanMuData.LanMuList.ExamList> items = new ArrayList<LanMuData.LanMuList.ExamList>();
	private Context context;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedItem is called.
	 */
	private int selectedItem = -1;

	public LeftListAdapter(List<LanMuData.LanMuList.ExamList> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
		notifyDataSetChanged();
	}

	/**
	 * Keeps the given list itself; getView reads it on the redraw that follows.
	 */
	public void refreshList(ArrayList<LanMuData.LanMuList.ExamList> arrayList) {
		this.items = arrayList;

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, so getView never runs without entries.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_drawer_left, null);

			holder = new ViewHolder();
			holder.iv_kemu_touxiang = (ImageView) convertView.findViewById(R.id.iv_kemu_touxiang);
			holder.tv_kemu_mingcheng = (TextView) convertView.findViewById(R.id.tv_kemu_mingcheng);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LanMuData.LanMuList.ExamList info = items.get(position);
		holder.tv_kemu_mingcheng.setText(info.getExamName());
		// Both branches set a colour, so a recycled view never keeps the highlight of the row it
		// showed before.
		if (position == this.selectedItem) {
			holder.tv_kemu_mingcheng.setTextColor(context.getResources().getColor(R.color.color_f05b48));
		} else {
			holder.tv_kemu_mingcheng.setTextColor(context.getResources().getColor(R.color.color_222222));
		}
		int examID = Integer.parseInt(info.getExamID());
		// Only IDs 19, 22 and 29 set an icon; other IDs clear it, so a recycled view does not keep
		// the previous image. ExamID must be numeric text, since parseInt throws otherwise.
		switch (examID) {
		case 19:
			holder.iv_kemu_touxiang.setImageResource(R.drawable.kuaijichuji);
			break;
		case 22:
			holder.iv_kemu_touxiang.setImageResource(R.drawable.zhucekuaiji);
			break;
		case 29:
			holder.iv_kemu_touxiang.setImageResource(R.drawable.shuwushi);
			break;
		default:
			holder.iv_kemu_touxiang.setImageDrawable(null);
			break;
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv_kemu_touxiang;
		TextView tv_kemu_mingcheng;
	}

}
