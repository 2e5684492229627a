/*
 * RecyclerView adapter for an order list. Each row shows the order number, class name, price, time
 * and an expired badge, and its two buttons are set up according to the order's State string. The
 * adapter is itself the click listener for the row and both buttons: onClick reads the position
 * from the clicked view's tag and forwards it to the OnRecyclerViewItemClickListener, which must
 * be set before any click arrives.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.DingDanInfo;

import java.util.ArrayList;

public class DingdanAdapter extends RecyclerView.Adapter<DingdanAdapter.ViewHolder> implements View.OnClickListener {

    private Context context = null;
    private ArrayList<DingDanInfo.OrderList> datas = null;
    /**
     * Scratch field that is overwritten on every bind; it holds only the order last bound.
     */
    private DingDanInfo.OrderList item = null;
    /**
     * Stays null until setOnItemClickListener is called, and onClick calls it without a check.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public DingdanAdapter(Context context, ArrayList<DingDanInfo.OrderList> datas) {
        this.context = context;
        this.datas = datas;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为ViewHolder指定布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_dingdan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row content is only bound when the list has data; the itemView tag gets the position
        // either way.
        if (datas != null && datas.size() > 0) businessLogic(position, holder, datas);
        holder.itemView.setTag(position);
    }

    //返回Item的个数
    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void businessLogic(int index, ViewHolder holder, ArrayList<DingDanInfo.OrderList> datas) {
        item = datas.get(index);
        // These tags give onClick the position of the order whose button was tapped.
        holder.tv_purchase_state.setTag(index);
        holder.tv_details.setTag(index);
        holder.tvDingdanhao.setText(String.format("订单号：%s", item.OrderId));
        holder.tvName.setText(item.ClassName);
        holder.tvPrice.setText(String.format("¥%s", item.Cash));
        holder.tvTime.setText(item.Time);

        if (item.IsExpire) {
            holder.tv_overdue.setVisibility(View.VISIBLE);
        } else {
            holder.tv_overdue.setVisibility(View.GONE);
        }

        // Only states "1", "4" and "0" are handled. Any other value changes none of the state or
        // button views, so they keep whatever the recycled holder last showed.
        switch (item.State) {
            case "1":
                // KuaiDiStatus must be a numeric string, or Integer.parseInt throws
                // NumberFormatException. A value of 1 also shows the second button, with the
                // logistics text.
                if (1 == Integer.parseInt(item.KuaiDiStatus)) {
                    holder.tv_purchase_state.setVisibility(View.VISIBLE);
                    holder.tv_details.setVisibility(View.VISIBLE);

                    holder.tv_purchase_state.setText("交易成功");
                    // The background is cleared because a recycled holder may still carry the red
                    // pay-button background from state "0".
                    holder.tv_purchase_state.setBackground(null);
                    holder.tv_details.setText("查看物流");
                    holder.tv_details.setOnClickListener(this);
                    holder.rl_dingdan_item.setOnClickListener(this);
                } else {
                    holder.tv_purchase_state.setVisibility(View.VISIBLE);
                    holder.tv_details.setVisibility(View.GONE);
                    holder.tv_purchase_state.setText("交易成功");
                    holder.tv_purchase_state.setBackground(null);
                    holder.rl_dingdan_item.setOnClickListener(this);
                }
                break;
            case "4":
                holder.tv_purchase_state.setVisibility(View.VISIBLE);
                holder.tv_purchase_state.setBackground(null);
                holder.tv_details.setVisibility(View.GONE);
                holder.tv_purchase_state.setText("交易取消");
                holder.rl_dingdan_item.setOnClickListener(this);
                break;
            case "0":
                holder.tv_purchase_state.setVisibility(View.VISIBLE);
                holder.tv_purchase_state.setText("去支付");
                holder.tv_purchase_state.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                holder.tv_details.setVisibility(View.VISIBLE);
                holder.tv_details.setText("取消订单");
                // Only state "0" wires tv_purchase_state here, which leads to onPayClick.
                holder.tv_purchase_state.setOnClickListener(this);
                holder.tv_details.setOnClickListener(this);
                holder.rl_dingdan_item.setOnClickListener(this);
                break;


        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the three callbacks, unboxing the Integer tag set during
        // binding. tv_details reaches onCancleClick both for viewing logistics and for cancelling,
        // so the receiver must tell the two apart, for example from the order at that position.
        switch (v.getId()) {
            case R.id.rl_dingdan_item:
                itemClickListener.onItemClick(v, (int) v.getTag()); //点击列表item
                break;
            case R.id.tv_purchase_state:
                itemClickListener.onPayClick(v, (int) v.getTag()); //点击去支付
                break;
            case R.id.tv_details:
                itemClickListener.onCancleClick(v, (int) v.getTag()); //点击查看物流或者取消订单
                break;
        }
    }

    //设置点击监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up each child view once, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        //RecyclerView.ViewHolder本身就是一个抽象类，可以直接继承……
        TextView tvDingdanhao, tvTime, tvName, tvPrice, tv_purchase_state, tv_details, tv_overdue;
        RelativeLayout rl_dingdan_item;

        public ViewHolder(View view) {
            super(view);

            tvDingdanhao = view.findViewById(R.id.tv_dingdanhao);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
            tv_purchase_state = view.findViewById(R.id.tv_purchase_state);
            tv_details = view.findViewById(R.id.tv_details);
            rl_dingdan_item = view.findViewById(R.id.rl_dingdan_item);
            tv_overdue = view.findViewById(R.id.tv_overdue);

        }
    }


    /**
     * Callbacks receive the clicked view and its adapter position; all three must be implemented.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onPayClick(View view, int position);

        void onCancleClick(View view, int position);
    }
}
