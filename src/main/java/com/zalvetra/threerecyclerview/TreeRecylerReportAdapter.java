package com.zalvetra.threerecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.ReportItemData;
import com.zalvetra.utils.DensityUtil;

import java.util.List;

/**
 * 测试报告的知识点答题情况：一行一个知识点（答对/题数），按级别缩进；点行展开/收起下一级。
 * 列表就是调用方传入的 list（当前可见的行），展开、收起直接改它。
 */
public class TreeRecylerReportAdapter extends RecyclerView.Adapter<TreeRecylerReportAdapter.ViewHolder> {
    private Context context;
    private List<ReportItemData> list;

    public TreeRecylerReportAdapter(Context context, List<ReportItemData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tree_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReportItemData item = list.get(position);
        holder.itemView.setPadding(DensityUtil.dip2px(context, 15 + 20 * item.getLevel()), 0, 0, 0);
        holder.tv_name.setText(item.getSpecialName());
        holder.tv_count.setText("答对" + item.getRightCount() + "/" + item.getSubjectsCount() + "题");
        holder.tv_action.setVisibility(View.GONE);
        if (item.getChildren().isEmpty()) {
            holder.iv_expand.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_expand.setVisibility(View.VISIBLE);
            holder.iv_expand.setImageResource(item.isExpand() ? R.drawable.tree_arrow_down : R.drawable.tree_arrow_right);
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
    }

    private static int visibleCount(ReportItemData item) {
        int count = 0;
        if (item.isExpand()) {
            for (ReportItemData child : item.getChildren()) {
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
        TextView tv_name, tv_count, tv_action;

        ViewHolder(View view) {
            super(view);
            iv_expand = view.findViewById(R.id.iv_tree_expand);
            tv_name = view.findViewById(R.id.tv_tree_name);
            tv_count = view.findViewById(R.id.tv_tree_count);
            tv_action = view.findViewById(R.id.tv_tree_action);
        }
    }
}
