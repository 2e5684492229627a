/*
 * RecyclerView adapter that lists live classes from a supplied list and context. Each row's status
 * string is parsed to a code from 1 to 4, and updataItemUi picks the background, label, icon and
 * text for it; an empty status counts as 1. ButterKnife fills the row views, and a click on a
 * row's container goes to the registered listener with the row position.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetra.R;
import com.zalvetra.been.HomeBean;

import java.util.List;

/**
 * 首页直播Adapter
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {

    /**
     * Binds nothing when the list is null or empty; getItemCount then returns 0 as well.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (items != null && items.size() > 0) {
            HomeBean.LiveClassListBean info = items.get(position);
            int states;
            // Empty or null status is shown as code 1.
            if (TextUtils.isEmpty(info.getStatue())) {
                states = 1;
            } else {
                // A non-numeric status makes Integer.valueOf throw NumberFormatException.
                states = Integer.valueOf(info.getStatue());
            }
            updataItemUi(states, holder, info);
            holder.live_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time; the listener must be set before a
                    // row can be clicked, as it is called without a check.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Codes other than 1 to 4 only set name and time, so the row keeps the styling it last showed.
     */
    private void updataItemUi(int states, ViewHolder holder, HomeBean.LiveClassListBean info) {
        holder.liveName.setText(info.getLiveName());
        holder.tv_time.setText(info.getLiveTime());

        // Code 4 uses the same background and label as code 2 and differs only in its icon.
        switch (states) {
            /*
             * 	1: 直播中
             *	2: 未开始
             *	3: 回放
             *	4: 预告
             */
            case 1: //直播中
                holder.itemView.setBackgroundResource(R.drawable.background_living);
                holder.textLive.setText("正在直播中");
                holder.textLive.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.iv_live_states.setImageResource(R.drawable.zhibo);
                //逐帧动画
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_live_states.getDrawable();
                // Needs the zhibo drawable to be an animation list, or the cast above throws
                // ClassCastException.
                animationDrawable.start();
                break;
            case 2: //未开始

                holder.itemView.setBackgroundResource(R.drawable.background_live_not_begun);
                holder.textLive.setText("未开始");
                holder.iv_live_states.setImageResource(R.drawable.yuyue_hui);
                holder.textLive.setTextColor(context.getResources().getColor(R.color.color_white));
                break;
            case 3: //回放

                holder.itemView.setBackgroundResource(R.drawable.background_live_playback);
                holder.textLive.setText("回放");
                // With no time given, the time field offers a playback prompt instead.
                if (TextUtils.isEmpty(info.getLiveTime())) {
                    holder.tv_time.setText("查看回放");
                }
                holder.iv_live_states.setImageResource(R.drawable.playback);
                holder.textLive.setTextColor(context.getResources().getColor(R.color.color_white));
                break;
            case 4: //预告

                holder.itemView.setBackgroundResource(R.drawable.background_live_not_begun);
                holder.textLive.setText("未开始");
                holder.iv_live_states.setImageResource(R.drawable.yuyue_hong);
                holder.textLive.setTextColor(context.getResources().getColor(R.color.color_white));
                break;
        }

    }

    private List<HomeBean.LiveClassListBean> items;
    private Context context;

    public LiveAdapter(List<HomeBean.LiveClassListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both null and empty lists.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind, which uses
     * LiveAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }


        @BindView(R.id.text_live)
        TextView textLive;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_live_states)
        ImageView iv_live_states;
        @BindView(R.id.live_container)
        LinearLayout live_container;

    }

    /**
     * item点击监听器接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Called with the clicked container view and the row position captured when it was bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * item点击监听器
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * 设置item的监听事件的方法
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Replaces any earlier listener; rows bound later call the new one on click.
        this.itemClickListener = itemClickListener;
    }

}
