/*
 * Lists classes from datas. Each row shows the class name, the class type, a live badge, an
 * export-notes button and a row of teacher avatars. A row click goes through this adapter's
 * onClick, which reads the position tag and calls the registered listener. The export button skips
 * the listener and directly starts ExportNotesActivity with the class id and name. The avatar
 * views are rebuilt on every bind by showRoundHeadImages, because the number of teachers differs
 * from row to row.
 */
package com.zalvetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.zalvetra.activity.ExportNotesActivity;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的详情列表
 */
public class MyClassLiveListAdapter extends RecyclerView.Adapter<MyClassLiveListAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Public and read directly by getItemCount, so it must be non-null before the list is laid
     * out.
     */
    public ArrayList<MyClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;

    public MyClassLiveListAdapter(ArrayList<MyClassDetailBean.ClassList> data, Context context) {
        this.datas = data;
        this.context = context;
    }

    //条目点击事件
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_live, parent, false);
        // One listener is shared by all rows; the position comes from the tag set in
        // onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Set on every bind, so recycled rows report their current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is unboxed into the row position before it is passed on; nothing happens if
            // no listener is registered.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @SuppressLint("SetTextI18n")
    private void businessLogic(int position, ViewHolder holder, ArrayList<MyClassDetailBean.ClassList> list) {
        final MyClassDetailBean.ClassList itemData = list.get(position);
        //导出笔记状态显示
        if (itemData.JiangYiCount == 0) {
            // Hidden when the item has no notes and shown otherwise; both branches set visibility,
            // so a recycled row never keeps its old state.
            holder.tv_export_notes.setVisibility(View.GONE);
        } else {
            holder.tv_export_notes.setVisibility(View.VISIBLE);
        }
        // A new listener is created on each bind and captures this item, so a tap exports the
        // class currently shown in the row. The id goes into the Intent under "classid" as an
        // Integer.
        holder.tv_export_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExportNotesActivity.class);
                intent.putExtra("classid", Integer.valueOf(itemData.ClassId));
                intent.putExtra("classname", itemData.ClassName);
                context.startActivity(intent);
            }
        });

        holder.tv_class_name.setText(itemData.ClassName);

        holder.tv_live_class_type.setText(itemData.ClassTypeName);

        //直播状态
        holder.tv_islive_icon.setVisibility(View.GONE);
        // The badge is hidden first and shown again only for status "1", which resets recycled
        // rows.
        if ("1".equals(itemData.Status)) {//直播中
            holder.tv_islive_icon.setVisibility(View.VISIBLE);
        }

        //批量添加老师头像
        int teacherNum = Integer.parseInt(itemData.TeacherNum);
        // TeacherNum is parsed to an int and only decides the "more" icon; a non-numeric value
        // throws NumberFormatException. The number of avatars comes from the size of the
        // TeacherImgs list.
        showRoundHeadImages(holder.ll_teachers, itemData.TeacherImgs, teacherNum);

    }

    /**
     * 批量添加头像ImageView
     *
     * @param layout
     * @param mtList
     * @param size
     */
    @SuppressLint("CheckResult")
    private void showRoundHeadImages(LinearLayout layout, List<MyClassDetailBean.ClassList.TeacherImgs> mtList, int size) {
        // Recycled rows still hold the previous item's avatars; without clearing them, the avatars
        // would pile up on each bind.
        layout.removeAllViews();
        // Adds one 30dp square view per image entry, spaced by a 15dp right margin, then loads the
        // image into it.
        for (int i = 0; i < mtList.size(); i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
            imageParams.rightMargin = DensityUtil.dip2px(context, 15);
            iv.setLayoutParams(imageParams);
            layout.addView(iv);

            RequestOptions options = new RequestOptions().error(R.drawable.defaul_teacher).placeholder(R.drawable.defaul_teacher).circleCrop();

            // Loads the image from the TGConsts.Imgs_URL prefix followed by the entry's ImgUrl, as
            // a circle, with the default teacher drawable while loading and on error.
            Glide.with(context).load(TGConsts.Imgs_URL + mtList.get(i).ImgUrl).apply(options).into(iv);
        }
        //老师人数大于3，显示“更多”按钮
        if (size > 3) {
            // An extra "more" icon with a 10dp margin is appended when TeacherNum is above 3. For
            // example, 5 teachers and 3 images give 4 views, while exactly 3 teachers add no icon.
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
            imageParams.rightMargin = DensityUtil.dip2px(context, 10);
            iv.setLayoutParams(imageParams);
            layout.addView(iv);
            iv.setBackgroundResource(R.drawable.more_teacher);
        }
    }


    /**
     * Caches the row's child views, looked up once when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_islive_icon;//是否直播中
        TextView tv_live_class_type;//直播类型
        TextView tv_export_notes;//导出笔记
        TextView tv_class_name;//班级名字
        LinearLayout ll_teachers;//老师列表

        public ViewHolder(View itemView) {
            super(itemView);
            tv_islive_icon = itemView.findViewById(R.id.tv_islive_icon);
            tv_live_class_type = itemView.findViewById(R.id.tv_live_class_type);
            tv_export_notes = itemView.findViewById(R.id.tv_export_notes);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            ll_teachers = itemView.findViewById(R.id.ll_teachers);
        }
    }
}
