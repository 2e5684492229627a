/*
 * ListView adapter for a side list of exam entries. Each row shows the exam name and an icon
 * chosen from the numeric exam id, and one selected row is drawn in a highlight color.
 * setSelectedItem and refreshList change the adapter's state and call notifyDataSetChanged so the
 * list redraws. getView reuses row views through a ViewHolder kept in the view's tag.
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

import java.util.ArrayList;
import java.util.List;

public class LeftListAdapter extends BaseAdapter {

	/**
	 * The empty initial list is replaced by the constructor argument, which may be null.
	 */
	private List<LanMuData.LanMuList.ExamList> items = new ArrayList<LanMuData.LanMuList.ExamList>();

	private Context context;

	/**
	 * -1 matches no position, so no row is highlighted until setSelectedItem is called.
	 */
	private int selectedItem = -1;

	public LeftListAdapter(List<LanMuData.LanMuList.ExamList> items ,Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * 更新当前选中的项。
	 * 
	 * @param position
	 */
	public void setSelectedItem(int position) {
		selectedItem = position;
		this.notifyDataSetChanged();
	}

	/**
	 * 刷新列表
	 * @param list
	 */
	public void refreshList(ArrayList<LanMuData.LanMuList.ExamList> list) {

		this.items = list;

		notifyDataSetChanged();

	}


	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so getView is never asked for a row.
		return items!=null && items.size()>0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position on a non-empty list still throws from List.get.
		return items!=null && items.size()>0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		if (view == null) {

			// With a null parent the layout params of the XML root are ignored.
			view = LayoutInflater.from(context).inflate(R.layout.item_drawer_left, null);

			holder = new ViewHolder();

			holder .iv_kemu_touxiang = (ImageView) view.findViewById(R.id.iv_kemu_touxiang);
			holder .tv_kemu_mingcheng = (TextView) view.findViewById(R.id.tv_kemu_mingcheng);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		LanMuData.LanMuList.ExamList info = items.get(position);

		holder.tv_kemu_mingcheng.setText(info.getExamName());

		// Both branches set a color, so a recycled view never keeps the highlight of its previous
		// row.
		if (position == selectedItem) {
			holder.tv_kemu_mingcheng.setTextColor(context.getResources().getColor(R.color.color_f05b48));
		} else {
			holder.tv_kemu_mingcheng.setTextColor(context.getResources().getColor(R.color.color_222222));
		}

		// The id must be numeric, or parseInt throws NumberFormatException; for example "29"
		// selects the shuwushi icon.
		int interimId = Integer.parseInt(info.getExamID());

		// Ids without a case clear the icon, so a recycled view does not keep the previous row's
		// icon.
		switch (interimId) {
			case 19:
				holder.iv_kemu_touxiang.setImageResource(R.drawable.kuaijichuji);//会计初级
				break;
			case 29:
				holder.iv_kemu_touxiang.setImageResource(R.drawable.shuwushi);//税务师
				break;
			case 22:
				holder.iv_kemu_touxiang.setImageResource(R.drawable.zhucekuaiji);//注册会计
				break;
			default:
				holder.iv_kemu_touxiang.setImageDrawable(null);
				break;
		}

		return view;

	}

	class ViewHolder {
		ImageView iv_kemu_touxiang;
		TextView tv_kemu_mingcheng;
	}

}
