/*
 * Binds recorded-class entries to RecyclerView rows showing the class name, watch progress and
 * teacher avatar, with two buttons per row. The adapter itself listens for clicks on each row and
 * both buttons; each of these views is tagged with its position at bind time, and onClick forwards
 * that position to the registered OnRecyclerViewItemClickListener according to the view id. Watch
 * progress comes from a local huifang table queried on each bind. Avatar requests are stored on
 * the view, so a rebind cancels the earlier request before starting a new one.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.StringUtils;

import java.util.ArrayList;

/**
 * 课程列表适配器
 *
 */
public class LuBoListAdapter extends RecyclerView.Adapter<LuBoListAdapter.ViewHolder> implements View.OnClickListener {
	private Context context = null;
	private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;
	/**
	 * Overwritten on every bind with the entry being bound; only businessLogic reads it.
	 */
	private LuBoAndHuiFangListBean.ClassList item = null;
	/**
	 * Must be set through setOnItemClickListener before any click arrives, since onClick calls it
	 * directly.
	 */
	private OnRecyclerViewItemClickListener itemClickListener = null;

	public LuBoListAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
		// Registered once per created view; the position it reports comes from the tag set in
		// onBindViewHolder.
		view.setOnClickListener(this);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (datas != null && datas.size() > 0) {
			businessLogic(position, holder, datas);
		}

		// Set again on every bind because a reused row may now stand at a different position.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * 业务逻辑
	 * 
	 * @param position
	 * @param holder
	 * @param datas
	 */
	private void businessLogic(int position, ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
		item = datas.get(position);
		holder.tvClassName.setText(item.ClassName);

		holder.btnLeft.setTag(position);
		holder.btnLeft.setOnClickListener(this);
		holder.btnRight.setTag(position);
		holder.btnRight.setOnClickListener(this);
		// 判断看过没看过
		TgOpenHelper tgOpenHelper = new TgOpenHelper(context);
		SQLiteDatabase writableDatabase = tgOpenHelper.getWritableDatabase();
		// Looks up saved progress by lesson_id equal to the entry's ClassId.
		Cursor cursor = writableDatabase.query("huifang", null, "lesson_id = ?", new String[] { item.ClassId }, null,
				null, null);
		// Exactly one row counts as watched; no row or several rows show 未观看. Example: play_time
		// 30 and total_time 120 give 0.25, which StringUtils formats as a percentage with 0 as its
		// second argument.
		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			int play_time = cursor.getInt(cursor.getColumnIndex("play_time"));
			int total_time = cursor.getInt(cursor.getColumnIndex("total_time"));
			double percent = (double) play_time / total_time;
			String formattedDecimalToPercentage = StringUtils.formattedDecimalToPercentage(percent, 0);
			holder.tvZhiboZhuangtai.setText("观看" + formattedDecimalToPercentage);
		} else {
			holder.tvZhiboZhuangtai.setText("未观看");
		}
		// A new helper is opened on each bind, so the cursor and the helper are both closed before
		// the method moves on.
		cursor.close();
		tgOpenHelper.close();

		// 显示老师头像
		showTeacher(item.TeacherImg, holder.civTeacher);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView civTeacher;
		TextView tvClassName;
		TextView tvZhiboZhuangtai;
		ImageView ivLeft;
		TextView tvLeft;
		RelativeLayout btnLeft;
		View lineMiddle;
		ImageView ivRight;
		TextView tvRight;
		RelativeLayout btnRight;
		View lineBottom;

		public ViewHolder(View itemView) {
			super(itemView);
			civTeacher = (CircleImageView) itemView.findViewById(R.id.civ_teacher);
			tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
			tvZhiboZhuangtai = (TextView) itemView.findViewById(R.id.tv_zhibo_zhuangtai);
			ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
			tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
			btnLeft = (RelativeLayout) itemView.findViewById(R.id.btn_left);
			lineMiddle = itemView.findViewById(R.id.line_middle);
			ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
			tvRight = (TextView) itemView.findViewById(R.id.tv_right);
			btnRight = (RelativeLayout) itemView.findViewById(R.id.btn_right);
			lineBottom = itemView.findViewById(R.id.line_bottom);

		}
	}

	/**
	 * 显示老师头像
	 * 
	 * @param imgUrl
	 * @param imageView
	 */
	private void showTeacher(String imgUrl, final CircleImageView imageView) {

		// The plain tag holds the URL last displayed; the tag keyed by R.id.civ_teacher holds the
		// Glide target of the previous request.
		String tag = (String) imageView.getTag();
		if (!TextUtils.equals(imgUrl, tag)) {
			imageView.setImageResource(R.drawable.defaul_teacher);
		}
		// Cancels the request from the view's previous bind, so its result cannot land on the row
		// now shown; on the first bind the keyed tag is unset.
		Glide.with(context).clear((Target<?>) imageView.getTag(R.id.civ_teacher));
		SimpleTarget<Drawable> target = Glide.with(context).load("http://www.image-host.example" + imgUrl)
				.apply(new RequestOptions().placeholder(R.drawable.defaul_teacher).error(R.drawable.defaul_teacher)).into(
						new SimpleTarget<Drawable>(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)) {
							@Override
							public void onResourceReady(Drawable glideDrawable,
									Transition<? super Drawable> glideAnimation) {
								// GlideDrawable赋值给ImageView
								imageView.setImageDrawable(glideDrawable);
								imageView.setTag(imgUrl);
							}
						});
		// Stored so that the next bind of this view can clear this request.
		imageView.setTag(R.id.civ_teacher, target);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:

			// The tag is the Integer position set in businessLogic for buttons and in
			// onBindViewHolder for the row root.
			itemClickListener.onLeftClick(v, (Integer) v.getTag());
			break;
		case R.id.btn_right:

			itemClickListener.onRightClick(v, (Integer) v.getTag());
			break;
		case R.id.item_class_detail:

			itemClickListener.onItemClick(v, (Integer) v.getTag());

			break;

		default:
			break;

		}

	}

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);// 条目点击

		void onLeftClick(View view, int position);

		void onRightClick(View view, int position);

	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}
}
