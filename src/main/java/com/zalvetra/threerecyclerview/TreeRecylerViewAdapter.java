package com.zalvetra.threerecyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.TiKuKaoShiActivity;
import com.zalvetra.been.ItemData;
import com.zalvetra.utils.DensityUtil;

import java.util.List;

/**
 * 专项练习的知识点树：一行一个知识点，按级别缩进；点行展开/收起下一级，点“练习”进入该知识点的专项练习。
 * 列表就是调用方传入的 list（当前可见的行），展开、收起直接改它。
 */
public class TreeRecylerViewAdapter extends RecyclerView.Adapter<TreeRecylerViewAdapter.ViewHolder> {
    private Context context;
    private List<ItemData> list;

    public TreeRecylerViewAdapter(Context context, List<ItemData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tree_special_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ItemData item = list.get(position);
        holder.itemView.setPadding(DensityUtil.dip2px(context, 15 + 20 * item.getLevel()), 0, 0, 0);
        holder.tv_special_name.setText(item.getSpecialName());
        holder.tv_special_count.setText(item.getDoneCount() + "/" + item.getSubjectsCount());
        if (item.getChildren().isEmpty()) {
            holder.iv_expand.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_expand.setVisibility(View.VISIBLE);
            holder.iv_expand.setImageResource(item.isExpand() ? R.drawable.tree_collapse : R.drawable.tree_expand);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = list.indexOf(item);
                if (index < 0 || item.getChildren().isEmpty()) {
                    return;
                }
                if (item.isExpand()) {
                    int count = visibleCount(item);
                    item.setExpand(false);
                    list.subList(index + 1, index + 1 + count).clear();
                    notifyItemRangeRemoved(index + 1, count);
                } else {
                    item.setExpand(true);
                    list.addAll(index + 1, item.getChildren());
                    notifyItemRangeInserted(index + 1, item.getChildren().size());
                }
                notifyItemChanged(index);
            }
        });
        holder.tv_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TiKuKaoShiActivity.class);
                intent.putExtra("tag", "special");
                intent.putExtra("specialID", item.getSpecialId());
                intent.putExtra("SpecialLevel", item.getLevel() + 1);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 展开的行下面可见的行数（含再下一级展开的）
     */
    private static int visibleCount(ItemData item) {
        int count = 0;
        if (item.isExpand()) {
            for (ItemData child : item.getChildren()) {
                count += 1 + visibleCount(child);
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_expand;
        TextView tv_special_name, tv_special_count, tv_practice;

        ViewHolder(View view) {
            super(view);
            iv_expand = view.findViewById(R.id.iv_expand);
            tv_special_name = view.findViewById(R.id.tv_special_name);
            tv_special_count = view.findViewById(R.id.tv_special_count);
            tv_practice = view.findViewById(R.id.tv_practice);
        }
    }
}
