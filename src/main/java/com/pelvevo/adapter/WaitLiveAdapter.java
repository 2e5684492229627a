/*
 * Binds a list of LiveClassDetailBean.ClassList entries to RecyclerView rows built from the
 * item_class_detail layout. For each row, onBindViewHolder calls businessLogic, which sets the
 * course name, fixed texts for both buttons, the entry's PlayTime string in tvZhiboZhuangtai, and
 * the teacher image via showTeacher. Positions are stored as tags on the row view and both
 * buttons, and onClick turns the clicked view's id and tag into a call on the single registered
 * listener. showTeacher keeps the last loaded URL in the image view's plain tag and the pending
 * Glide target under R.id.civ_teacher, so recycled views drop stale loads.
 */
package com.pelvevo.adapter;

import android.content.Context;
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
import com.pelvevo.been.LiveClassDetailBean;
import com.pelvevo.customView.CircleImageView;
import com.pelvevo.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 直播适配器
 */
public class WaitLiveAdapter extends RecyclerView.Adapter<WaitLiveAdapter.ViewHolder> implements View.OnClickListener {

    private Context context = null;
    /**
     * The caller's list is kept by reference, so later changes to it are what getItemCount and
     * binding read.
     */
    private ArrayList<LiveClassDetailBean.ClassList> datas = null;// 数据源
    /**
     * Reassigned on every bind, so it only reflects the row bound most recently.
     */
    private LiveClassDetailBean.ClassList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;// 子项点击事件监听器

    /**
     * 构造函数
     *
     * @param context
     * @param datas
     */
    public WaitLiveAdapter(Context context, ArrayList<LiveClassDetailBean.ClassList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局并返回ViewHolder实例
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
        // 设置点击事件监听器
        view.setOnClickListener(this);
        // Views are looked up once per inflated layout inside the ViewHolder constructor.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 业务逻辑处理
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // The tag is refreshed on each bind because recycled views move to new positions; onClick
        // reads it for whole-row clicks.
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
    private void businessLogic(int position, ViewHolder holder, ArrayList<LiveClassDetailBean.ClassList> datas) {
        // Button tags and listeners are set on every bind so a recycled row reports its current
        // position.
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
        holder.tvLeft.setText("暂未开始");
        holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));

        // 右侧文字
        holder.tvRight.setText("暂无讲义");
        holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));

        // 直播时间
        holder.tvZhiboZhuangtai.setText(item.PlayTime);
        // 老师头像
        showTeacher(item.TeacherImg, holder.civTeacher);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The tag is the Integer position stored during binding, unboxed by the cast; ids
                // matching no case are ignored.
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
        // Only one listener is held, and a new call replaces the previous one.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 展示老师头像
     *
     * @param imgUrl    图片的地址
     * @param imageView 展示图片的ImageView
     */
    private void showTeacher(final String imgUrl, final CircleImageView imageView) {
        // Holds the URL of the image last delivered to this view, set in onResourceReady.
        String tag = (String) imageView.getTag();
        // 如果将要展示的图片不是同一张，则把ImageView的图片重置为默认图片
        if (!TextUtils.equals(imgUrl, tag)) {
            // A different URL means a recycled view, so the default image replaces the old teacher
            // until the new one loads.
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        // 从imgUrl加载图片到ImageView中
        Object pending = imageView.getTag(R.id.civ_teacher);
        if (pending instanceof SimpleTarget) {
            // Clearing the previous target keeps an earlier, slower request from overwriting the
            // image now wanted.
            Glide.clear((SimpleTarget<?>) pending);
        }
        // The request prefixes a fixed host to imgUrl, uses the default drawable for both
        // placeholder and error, and sizes the target by converting 30 through DensityUtil.dip2px
        // in each dimension.
        SimpleTarget<GlideDrawable> target = Glide.with(context).load("http://www.school-site.example" + imgUrl).placeholder(R.drawable.defaul_teacher).error(R.drawable.defaul_teacher).into(new SimpleTarget<GlideDrawable>(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
                // Writing the URL only on success means a failed or cancelled load leaves the old
                // tag, so the next bind still resets to the default.
                imageView.setTag(imgUrl);
            }
        });
        // Kept under its own key, apart from the URL tag, for the next showTeacher call to clear.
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
