/*
 * Binds GongKaiKeBean.LiveClasList entries into item_open_class rows, each with a title, a time,
 * and a status text and icon chosen from the Statue code. Row clicks reach
 * OnRecyclerViewItemClickListener with the position the adapter wrote into the row's tag during
 * the last bind.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvevo.R;
import com.pelvevo.been.GongKaiKeBean;

import java.util.ArrayList;

public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.ViewHolder> implements View.OnClickListener {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_right;
        ImageView iv_right;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_right = (TextView) itemView.findViewById(R.id.tv_right);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);

        }
    }

    /**
     * Assigned by reference and read directly; it must be non-null when RecyclerView asks for the
     * count.
     */
    public ArrayList<GongKaiKeBean.LiveClasList> datas = null;
    /**
     * Holds the entry of whichever row was bound last.
     */
    public GongKaiKeBean.LiveClasList item = null;

    private Context context;

    public OpenClassAdapter(ArrayList<GongKaiKeBean.LiveClasList> datas, Context context) {

        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_class, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The position tag is written on every bind, so a recycled row reports its current
        // position when clicked.
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    private OnRecyclerViewItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Unboxes the Integer tag written during binding.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Statue is parsed as an integer, so a non-numeric value throws NumberFormatException. Codes
     * outside 1 to 4 match no case and leave the status text, colour and icon from the row this
     * holder showed before.
     */
    private void businessLogic(int position, ViewHolder holder, ArrayList<GongKaiKeBean.LiveClasList> datas) {
        item = datas.get(position);
        holder.tv_title.setText(item.LiveName);
        holder.tv_time.setText(item.LiveTime);

        switch (Integer.parseInt(item.Statue)) {
            case 1:
                // Code 1 shows the live label in the accent colour. The zhibo drawable must be an
                // animation list, because it is cast to AnimationDrawable and started so the icon
                // animates.
                holder.tv_right.setText("直播中");

                holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.iv_right.setImageResource(R.drawable.zhibo);
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_right.getDrawable();
                animationDrawable.start();

                break;
            case 2:
                // Codes 2 and 4 share the not-started text and differ only in icon and colour:
                // code 2 uses grey and code 4 uses the accent colour.
                holder.tv_right.setText("未开始");
                holder.iv_right.setImageResource(R.drawable.yuyue_hui);
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 3:
                holder.tv_right.setText("回放");
                // A playback row without LiveTime shows a fixed prompt in the time field instead
                // of a blank one; the time text is set again on every bind, so the prompt does not
                // carry over to other rows.
                if( TextUtils.isEmpty(item.LiveTime)){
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
