/*
 * Binds a list of live-class entries into RecyclerView rows, each showing the class name, its time
 * and a status label with a matching icon and text colour. Every row view is inflated with the
 * adapter itself as its click listener. onBindViewHolder writes the bound position into the row's
 * tag, and onClick reads that tag back to report the position to the listener set through
 * setOnItemClickListener. Row content comes from businessLogic, which also records the last bound
 * entry in the public item field.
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
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.GongKaiKeBean;

import java.util.ArrayList;

public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Holds the caller's list object itself, since the constructor only assigns the reference, so
     * later changes to that list show up here once the adapter is notified.
     */
    public ArrayList<GongKaiKeBean.LiveClasList> datas = null;
    /**
     * Overwritten on every bind, so it holds whichever entry was bound most recently, not a
     * selected or clicked one.
     */
    public GongKaiKeBean.LiveClasList item = null;
    private Context context;

    //1、定义接口
    private OnRecyclerViewItemClickListener itemClickListener=null;
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view ,int position);
    }

    //3、编写Setter方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }


    public OpenClassAdapter(ArrayList<GongKaiKeBean.LiveClasList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public OpenClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_class, parent, false);
        // One listener serves all rows; which row was clicked is recovered from the view's tag,
        // not from this call.
        view.setOnClickListener(this);
        return new OpenClassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpenClassAdapter.ViewHolder holder, int position) {
        // On an empty list the row content is left unbound, but the tag below is still written.
        if (datas != null && datas.size() > 0) {
            businessLogic(position,holder,datas);
        }
        //将位置信息存入tag
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //2、创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time,tv_right;
        ImageView iv_right;
        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            this.tv_right = (TextView) itemView.findViewById(R.id.tv_right);
            this.iv_right = (ImageView) itemView.findViewById(R.id.iv_right);

        }
    }
    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            //注意这里使用getTag方法获取数据
            itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //重构数据逻辑
    private void businessLogic(int position, ViewHolder holder ,ArrayList<GongKaiKeBean.LiveClasList> datas) {
        item = datas.get(position);
        holder.tv_title.setText(item.LiveName);
        holder.tv_time.setText(item.LiveTime);

        // A missing status counts as 1 (live); otherwise the text is parsed, e.g. "3" selects the
        // playback case, and a non-numeric status throws NumberFormatException.
        int states;
        if (TextUtils.isEmpty(item.getStatue())){
            states = 1;
        }else{
            states = Integer.valueOf(item.getStatue());
        }
        switch (states){
            // Status 2 and status 4 show the same label but differ in icon and colour: grey for 2,
            // red for 4.
            case 2:
                holder.tv_right.setText("未开始");
                holder.iv_right.setImageResource(R.drawable.yuyue_hui);
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 1:
                holder.tv_right.setText("直播中");
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.iv_right.setImageResource(R.drawable.zhibo);
                // The cast relies on the zhibo drawable being an animation drawable; start()
                // begins its frame animation.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_right.getDrawable();
                animationDrawable.start();
                break;
            case 3:
                holder.tv_right.setText("回放");
                // For playback entries with no time, the time line shows a prompt to watch the
                // replay instead of staying blank.
                if (TextUtils.isEmpty(item.LiveTime)){
                    holder.tv_time.setText("查看回放");
                }

                holder.iv_right.setImageResource(R.drawable.playback);
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 4:
                holder.tv_right.setText("未开始");
                holder.iv_right.setImageResource(R.drawable.yuyue_hong);
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                break;
        }
    }
}
