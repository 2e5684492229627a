/*
 * Shows an order list in a RecyclerView: order number, course name, amount, time, and either a
 * status text or pay and cancel buttons depending on the order's state code. Row views get no
 * click listener; the two buttons do, each tagged with its row's position during binding. onClick
 * routes by button id to onPayClick or onCancleClick of the registered listener.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvevo.R;
import com.pelvevo.been.DingDanInfo;

import java.util.ArrayList;

public class DingdanAdapter extends RecyclerView.Adapter<DingdanAdapter.ViewHolder> implements View.OnClickListener {
    private Context                         context       = null;
    private ArrayList<DingDanInfo.OrderList> datas         = null;
    /**
     * Overwritten on each bind, so it holds the last order bound.
     */
    private DingDanInfo.OrderList item          = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public DingdanAdapter(Context context, ArrayList<DingDanInfo.OrderList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dingdan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDingdanhao, tvName, tvPrice, tvTime, tvState, btnPay, btnCancle;
        View     layoutState;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDingdanhao = (TextView) itemView.findViewById(R.id.tv_dingdanhao);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            layoutState = itemView.findViewById(R.id.layout_state);
            btnPay = (TextView) itemView.findViewById(R.id.btn_pay);
            btnCancle = (TextView) itemView.findViewById(R.id.btn_cancle);
        }
    }

    private void businessLogic(int position, ViewHolder holder, ArrayList<DingDanInfo.OrderList> datas) {
        item = datas.get(position);
        // Button tags are refreshed on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        holder.btnPay.setTag(position);
        holder.btnPay.setOnClickListener(this);
        holder.btnCancle.setTag(position);
        holder.btnCancle.setOnClickListener(this);

        holder.tvDingdanhao.setText(item.OrderId);
        holder.tvName.setText(item.ClassName);
        holder.tvPrice.setText(item.Cash);
        holder.tvTime.setText(item.Time);

        // State "1" shows 交易成功 (succeeded), "4" shows 交易取消 (cancelled), and "0" hides the text and
        // shows the pay and cancel layout. Any other code changes neither view, so a recycled row
        // keeps whatever the previous order left.
        switch (item.State) {
            case "1":
                holder.tvState.setVisibility(View.VISIBLE);
                holder.layoutState.setVisibility(View.GONE);
                holder.tvState.setText("交易成功");
                break;

            case "4":
                holder.tvState.setVisibility(View.VISIBLE);
                holder.layoutState.setVisibility(View.GONE);
                holder.tvState.setText("交易取消");
                break;
            case "0":
                holder.tvState.setVisibility(View.GONE);
                holder.layoutState.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides which callback runs and the tag
        // supplies the position.
        switch (v.getId()) {

            case R.id.btn_pay:
                itemClickListener.onPayClick(v, (int) v.getTag());
                break;

            case R.id.btn_cancle:
                itemClickListener.onCancleClick(v, (int) v.getTag());
                break;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onPayClick(View view, int postion);

        void onCancleClick(View view, int postion);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
