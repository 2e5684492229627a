/*
 * Binds class entries to rows of the item_detail_live layout, filling name, type, hour count, a
 * live marker and a row of round teacher avatars. Every row view gets the adapter as its click
 * listener at creation and its position as a tag on bind, so onClick can read the position back
 * and hand it to the registered listener. Rows are recycled, so each bind resets the marker and
 * clears the avatar row before filling them again.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRvAdapter extends RecyclerView.Adapter<LiveRvAdapter.ViewHolder>
        implements View.OnClickListener {
    public ArrayList<MyClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    private Context content;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public LiveRvAdapter(ArrayList<MyClassDetailBean.ClassList> datas, Context content) {
        this.datas = datas;
        this.content = content;
    }


    @Override
    public LiveRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_live, parent, false);
        view.setOnClickListener(this);
        return new LiveRvAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(LiveRvAdapter.ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Set on every bind, even with an empty list, because onClick casts this tag to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // datas must be non-null here, since size() is called on it without a check.
        return datas.size();

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Clicks are ignored until a listener is registered.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    private void businessLogic(final int position, ViewHolder holder,
                               final ArrayList<MyClassDetailBean.ClassList> datas) {

        MyClassDetailBean.ClassList item = datas.get(position);

        // KeShi goes through subZeroAndDot and is then passed as the format argument of the keshi
        // string resource.
        String temp = content.getString(R.string.keshi,
                StringUtils.subZeroAndDot(item.KeShi));
        holder.tv_keshi.setText(temp);

        holder.tv_class_name.setText(item.ClassName);

        holder.tv_live_class_type.setText(item.ClassTypeName);

        // Hidden first because a recycled holder may still show the marker from a row whose Status
        // was "1".
        holder.tv_islive_icon.setVisibility(View.GONE);
        if ("1".equals(item.Status)) {
            holder.tv_islive_icon.setVisibility(View.VISIBLE);
        }
        // TeacherNum must hold a decimal integer, since parseInt throws NumberFormatException for
        // null or any other text.
        int teacherCount = Integer.parseInt(item.TeacherNum);
        //显示圆头像
        showRoundHeadImages(holder.ll_teachers, item.TeacherImgs, teacherCount);

    }

    //显示圆头像
    private void showRoundHeadImages(final LinearLayout ll_teachers,
                                     List<MyClassDetailBean.ClassList.TeacherImgs> TeacherImgs, int teacherCount) {

        // Clears the avatars left from the row this layout showed before; otherwise a recycled row
        // would append to the old images.
        ll_teachers.removeAllViews();
        // Adds one 30dp square with a 15dp right margin for each entry in TeacherImgs, so the
        // number of avatars follows the list size, not teacherCount.
        for (int i = 0; i < TeacherImgs.size(); i++) {
            ImageView mIv;
            mIv = new ImageView(content);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(content,
                    30), DensityUtil.dip2px(content, 30));
            lp.rightMargin = DensityUtil.dip2px(content, 15);
            mIv.setLayoutParams(lp);

            ll_teachers.addView(mIv);

            RequestOptions options = RequestOptions.circleCropTransform();
            options = options.error(R.drawable.defaul_teacher);
            options = options.placeholder(R.drawable.defaul_teacher);
            options = options.centerCrop();
            options = options.circleCrop();
            // The image address is TGConsts.Imgs_URL followed by the entry's ImgUrl, and
            // defaul_teacher shows while loading and on failure.
            Glide.with(content)
                    .load(TGConsts.Imgs_URL + TeacherImgs.get(i).ImgUrl)
                    .apply(options)
                    .into(mIv);
        }

        //如果老师大于3显示更多按钮
        if (teacherCount > 3) {
            // Appended after the avatars, so it ends the row. With teacherCount 5 and three
            // images, the row holds four views; with teacherCount 3, no tile is added.
            ImageView mIv;
            mIv = new ImageView(content);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(content,
                    30), DensityUtil.dip2px(content, 30));
            lp.rightMargin = DensityUtil.dip2px(content, 10);
            mIv.setLayoutParams(lp);
            ll_teachers.addView(mIv);
            mIv.setBackgroundResource(R.drawable.more_teacher);
        }

    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_islive_icon;
        TextView tv_live_class_type;
        TextView tv_keshi;
        TextView tv_class_name;
        LinearLayout ll_teachers;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_islive_icon = (TextView) itemView.findViewById(R.id.tv_islive_icon);
            tv_live_class_type = (TextView) itemView.findViewById(R.id.tv_live_class_type);
            tv_keshi = (TextView) itemView.findViewById(R.id.tv_keshi);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            ll_teachers = (LinearLayout) itemView.findViewById(R.id.ll_teachers);
        }
    }
}
