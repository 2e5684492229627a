/*
 * Shows class sessions from datas in a RecyclerView: a teacher avatar loaded with Glide, the class
 * name, the teacher name with the play time, and a left status area. Every bound view stores its
 * row position as a tag. The row click handler (this adapter) and the inner onClickListener read
 * the position back from that tag and pass it to the registered listener: onLeftClick for the
 * status icon and text, onItemClick for the row. updateVideoUI picks between an animated live
 * state and a not-started state from the status string.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.http.TGConsts;

import java.util.ArrayList;

/**
 * 类的详情列表
 */
public class LiveRvDetailAdapter extends RecyclerView.Adapter<LiveRvDetailAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Public and read directly by getItemCount, so it must be set before the list asks for its
     * size.
     */
    public ArrayList<LiveClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;

    public LiveRvDetailAdapter(ArrayList<LiveClassDetailBean.ClassList> data, Context context) {
        this.datas = data;
        this.context = context;
    }

    //条目点击事件
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_detail_live, parent, false);
        // One listener serves every row; it depends on the position tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }

        // The tag is reset on every bind, so a recycled row reports its current position and not
        // the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onLeftClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 默认点击监听器，在onCreateViewHolder方法中设置
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is an Integer set at bind time; the cast unboxes it into the row position.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Attached to the three left-side views of each row, each tagged with its row position. A
     * listener must be registered before any of them is tapped, because itemClickListener is
     * called without a null check here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left:
                case R.id.iv_left_gif:
                case R.id.tv_left:
                    itemClickListener.onLeftClick(v, (int) v.getTag());
                    break;
                case R.id.rl_myclass_detail:
                    itemClickListener.onItemClick(v, (int) v.getTag());
                    break;
                default:
                    break;
            }
        }
    };

    private void businessLogic(int position, ViewHolder holder, ArrayList<LiveClassDetailBean.ClassList> list) {
        final LiveClassDetailBean.ClassList classItem = list.get(position);

        String status = classItem.getStatue();

        // The default teacher drawable stands in while loading, on a load error and for a null
        // model; the image is cropped to a circle.
        RequestOptions options = new RequestOptions().error(R.drawable.defaul_teacher).placeholder(R.drawable.defaul_teacher).fallback(R.drawable.defaul_teacher).circleCrop();

        //老师图像
        Glide.with(context).load(TGConsts.Imgs_URL + classItem.getTeacherImg()).apply(options).into(holder.iv_teacher);
        holder.tv_class_name.setText(classItem.ClassName);
        //老师姓名
        holder.tv_zhibo_zhuangtai.setText(classItem.getTeacherName() + " " + classItem.getPlayTime());

        //视频播放状态
        holder.iv_left.setTag(position);
        // The position tags on the three left-side views let onClickListener tell which row was
        // tapped; binding a recycled row overwrites them.
        holder.iv_left.setOnClickListener(onClickListener);

        holder.iv_left_gif.setTag(position);
        holder.iv_left_gif.setOnClickListener(onClickListener);

        holder.tv_left.setTag(position);
        holder.tv_left.setOnClickListener(onClickListener);

        // The live-state text is always hidden for this list.
        holder.tv_live_state.setVisibility(View.GONE);
        updateVideoUI(holder, status);
    }

    /**
     * Only the exact string "1" counts as live: it shows the animated view, hides the static icon,
     * starts the frame animation and colors the text red. Any other value, null included, shows
     * the not-started state with the static play icon.
     */
    private void updateVideoUI(ViewHolder holder, String status) {

        //视频播放状态
        if ("1".equals(status)) {//直播中
            holder.iv_left_gif.setBackgroundResource(R.drawable.zhibo);
            holder.iv_left_gif.setVisibility(View.VISIBLE);
            holder.iv_left.setVisibility(View.INVISIBLE);
            // The cast assumes the zhibo background is an AnimationDrawable; any other drawable
            // type would throw a ClassCastException here.
            AnimationDrawable anDrawable = (AnimationDrawable) holder.iv_left_gif.getBackground();// 获取动画控件
            anDrawable.start();// 开始帧动画
            holder.tv_left.setText("直播中");
            holder.tv_left.setTextColor(context.getResources().getColor(R.color.color_f05b48));
        } else {//暂未开始
            holder.tv_left.setText("暂未开始");
            holder.iv_left.setVisibility(View.VISIBLE);
            holder.iv_left_gif.setVisibility(View.INVISIBLE);
            holder.iv_left.setBackgroundResource(R.drawable.live_play);
            holder.tv_left.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }


    /**
     * Looks up each child view once per created row, so binding only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_teacher;
        TextView tv_class_name;
        TextView tv_zhibo_zhuangtai;
        ImageView iv_left_gif, iv_left;
        TextView tv_left;
        TextView tv_live_state;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_teacher = itemView.findViewById(R.id.iv_teacher);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_zhibo_zhuangtai = itemView.findViewById(R.id.tv_zhibo_zhuangtai);

            iv_left_gif = itemView.findViewById(R.id.iv_left_gif);
            tv_left = itemView.findViewById(R.id.tv_left);
            iv_left = itemView.findViewById(R.id.iv_left);

            tv_live_state = itemView.findViewById(R.id.tv_live_state);
        }
    }
}
