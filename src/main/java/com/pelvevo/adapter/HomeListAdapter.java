/*
 * Binds live-class entries to rows showing a title, a time and a status label with an icon.
 * getView reuses row views through ViewHolder tags and picks the label text, icon and colour from
 * the entry's Statue field. refreshList swaps in a new list reference and redraws the rows.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvevo.R;
import com.pelvevo.been.GongKaiKeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课列表适配器
 */
public class HomeListAdapter extends BaseAdapter {

	private List<GongKaiKeBean.LiveClasList> items = new ArrayList<>();
	private Context context;
	
	public HomeListAdapter(List<GongKaiKeBean.LiveClasList> items,Context context) {
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
	 * redraw.
	 */
	public void refreshList(ArrayList<GongKaiKeBean.LiveClasList> arrayList) {
		this.items = arrayList;
		
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise position must lie inside the list.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_open_class, null);
			
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
			holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GongKaiKeBean.LiveClasList info = items.get(position);
		
		holder.tv_title.setText(info.LiveName);
		holder.tv_time.setText(info.LiveTime);
		
		// 1：直播中，2：直播预约, 3:直播完成（回放）4:直播预告；
		int num = Integer.parseInt(info.Statue);
		// Statue is parsed just above and must be numeric text, since parseInt throws otherwise.
		switch (num) {
		case 1:
			holder.tv_right.setText("直播中");
			holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_f05b48));
			holder.iv_right.setImageResource(R.drawable.zhibo);
			// The cast needs the zhibo drawable to be an AnimationDrawable; start runs its frames
			// so the live icon animates.
			AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_right.getDrawable();
			animationDrawable.start();
			break;
		case 2:
			holder.tv_right.setText("未开始");
			holder.iv_right.setImageResource(R.drawable.yuyue_hui);
			holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_999999));
			break;
		case 3:
			holder.tv_right.setText("回放");
			// When there is no time, the time field shows 查看回放 in place of the empty text set
			// above.
			if (TextUtils.isEmpty(info.LiveTime))
			holder.tv_time.setText("查看回放");
			holder.iv_right.setImageResource(R.drawable.playback);
			holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_999999));
			break;
		case 4:
			holder.tv_right.setText("未开始");
			holder.iv_right.setImageResource(R.drawable.yuyue_hong);
			holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_f05b48));
			break;
		default:
			break;
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_right;
		ImageView iv_right;
	}

}
