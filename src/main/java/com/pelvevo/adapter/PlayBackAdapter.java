/*
 * Binds a list of HuiFangListBean.ClassList entries to RecyclerView rows built from the
 * item_class_detail layout. For each row, onBindViewHolder calls businessLogic, which fills the
 * course name and fixed button texts. It then looks up the row's saved play_time and total_time in
 * the "huifang" table by ClassId to show a watched percentage, and loads the teacher image through
 * showTeacher. The row's position is stored as the tag of the row view and of both buttons, and
 * the single onClick handler reads it and routes the click by view id to the listener, so
 * setOnItemClickListener must be called before clicks arrive.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvevo.R;
import com.pelvevo.been.HuiFangListBean;
import com.pelvevo.customView.CircleImageView;
import com.pelvevo.database.TgOpenHelper;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StringUtils;

import java.util.ArrayList;

/**
 * 回放适配器
 */
public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder> implements View.OnClickListener {

    private Context context = null;
    /**
     * Holds the caller's list by reference, so getItemCount and binding always reflect its current
     * contents.
     */
    private ArrayList<HuiFangListBean.ClassList> datas = null;// 数据源
    /**
     * Shared by every bind call and overwritten each time, so it only holds the entry most
     * recently bound.
     */
    private HuiFangListBean.ClassList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;// 子项点击事件监听器

    /**
     * 构造函数
     *
     * @param context
     * @param datas
     */
    public PlayBackAdapter(Context context, ArrayList<HuiFangListBean.ClassList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局并返回ViewHolder实例
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
        // 设置点击事件监听器
        view.setOnClickListener(this);
        // All child views are looked up once here in the ViewHolder constructor rather than on
        // every bind.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 业务逻辑处理
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Recycled views move to new positions, so the whole-row tag is refreshed on every bind;
        // onClick reads it back for R.id.item_class_detail.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size.
        return datas.size();
    }

    /**
     * 业务逻辑处理
     *
     * @param position
     * @param holder
     */
    private void businessLogic(int position, ViewHolder holder, ArrayList<HuiFangListBean.ClassList> datas) {
        // Button tags are reset on each bind for the same reason as the row tag, so a click on a
        // recycled row reports its current position.
        item = datas.get(position);
        // 课程名
        holder.tvClassName.setText(item.ClassName);

        // 左边按钮
        holder.btnLeft.setTag(position);
        holder.btnLeft.setOnClickListener(this);
        // 右边按钮
        holder.btnRight.setTag(position);
        holder.btnRight.setOnClickListener(this);

        // 左侧文字
        holder.tvLeft.setText("暂不支持");
        holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));

        // 右侧文字
        holder.tvRight.setText("暂无讲义");
        holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));

        // 查询已观看时间
        TgOpenHelper tgOpenHelper = new TgOpenHelper(context);
        SQLiteDatabase database = tgOpenHelper.getWritableDatabase();
        // A new helper and database are opened on every bind, and all columns of rows whose
        // lesson_id equals the entry's ClassId are fetched.
        Cursor cursor = database.query("huifang", null, "lesson_id = ?", new String[]{item.ClassId}, null, null, null);
        // 判断是否查询到该视频
        if (cursor.getCount() == 1) {
            // 移动指针到第一条记录
            cursor.moveToFirst();
            // 播放时间
            int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            // 总时长
            int totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
            // 计算百分比
            double p = (double) playTime / totalTime;
            // The cast before dividing avoids integer division: with play_time 30 and total_time
            // 120, p is 0.25 rather than 0, and the formatter receives 0.25 with 0 as its second
            // argument.
            String percent = StringUtils.formattedDecimalToPercentage(p, 0);
            holder.tvZhiboZhuangtai.setText("观看" + percent);
        } else {
            // Any count other than exactly one, whether no row or duplicate rows, falls to the
            // not-watched text.
            holder.tvZhiboZhuangtai.setText("未观看");
        }
        // The cursor and helper are closed within the same bind, so no database handle outlives a
        // single row.
        cursor.close();
        tgOpenHelper.close();
        // 老师头像
        showTeacher(item.TeacherImg, holder.civTeacher);
    }


    @Override
    public void onClick(View v) {
        // Views whose id matches none of the three cases are ignored; the (int) cast unboxes the
        // Integer position set during binding.
        switch (v.getId()) {
            case R.id.btn_left:
                itemClickListener.onLeftClick(v, (int) v.getTag());
                break;
            case R.id.btn_right:
                itemClickListener.onRightClick(v, (int) v.getTag());
                break;
            case R.id.item_class_detail:
                itemClickListener.onItemClick(v, (int) v.getTag());
                break;
        }
    }

    /**
     * 添加子项点击事件监听器
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Replaces any earlier listener; all three click kinds go to this one object.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 展示老师头像
     *
     * @param imgUrl    图片的地址
     * @param imageView 展示图片的ImageView
     */
    private void showTeacher(final String imgUrl, final CircleImageView imageView) {
        // The plain tag holds the last URL whose image actually arrived, written in
        // onResourceReady below.
        String tag = (String) imageView.getTag();
        // 如果将要展示的图片不是同一张，则把ImageView的图片重置为默认图片
        if (!TextUtils.equals(imgUrl, tag)) {
            // When the URL differs, the default image is shown at once so a recycled view does not
            // display the previous teacher while loading.
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        // 从imgUrl加载图片到ImageView中
        Object pending = imageView.getTag(R.id.civ_teacher);
        if (pending instanceof SimpleTarget) {
            // Cancels the earlier request still attached to this view, so a slow load for an old
            // row cannot overwrite the new image.
            Glide.clear((SimpleTarget<?>) pending);
        }
        // The full address is a fixed host prefix plus imgUrl, the placeholder and error images
        // are the same default drawable, and the target size is 30 converted through
        // DensityUtil.dip2px in each dimension.
        SimpleTarget<GlideDrawable> target = Glide.with(context).load("http://www.school-site.example" + imgUrl).placeholder(R.drawable.defaul_teacher).error(R.drawable.defaul_teacher).into(new SimpleTarget<GlideDrawable>(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
                // The URL is recorded only after the image is set, so a later bind with the same
                // URL skips the reset to the default.
                imageView.setTag(imgUrl);
            }
        });
        // Stored under a separate key from the URL tag so the next showTeacher call can find and
        // clear it.
        imageView.setTag(R.id.civ_teacher, target);
    }

    /**
     * 子项ViewHolder内部类
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civTeacher = null;
        TextView tvClassName = null;
        TextView tvZhiboZhuangtai = null;
        ImageView ivLeft = null;
        TextView tvLeft = null;
        RelativeLayout btnLeft = null;
        View lineMiddle = null;
        ImageView ivRight = null;
        TextView tvRight = null;
        RelativeLayout btnRight = null;
        View lineBottom = null;

        /**
         * 构造函数
         *
         * @param itemView
         */
        public ViewHolder(View itemView) {
            // The cast types must match the views declared in item_class_detail, or construction
            // fails with a ClassCastException.
            super(itemView);
            // 获取子View实例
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
     * RecyclerView子项点击事件监听器
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 整个Item的点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);

        /**
         * 左边按钮的点击事件
         *
         * @param view
         * @param position
         */
        void onLeftClick(View view, int position);

        /**
         * 右边按钮的点击事件
         *
         * @param view
         * @param position
         */
        void onRightClick(View view, int position);
    }
}
