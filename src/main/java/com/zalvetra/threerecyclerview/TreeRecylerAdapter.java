/*
 * Binds a tree of ItemData rows into a RecyclerView in which list holds only the rows currently
 * visible, in display order. Expanding a row inserts its children right after it. Collapsing
 * removes its visible descendants, as counted by visibleCount, and each change is reported with
 * the matching notify call. Subclasses change the count text, the action label and what open()
 * starts.
 */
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
import com.zalvetra.activity.WrongExerciseActivity;
import com.zalvetra.been.ItemData;
import com.zalvetra.utils.DensityUtil;

import java.util.List;

/**
 * 我的错题的知识点树：一行一个知识点（题数），按级别缩进；点行展开/收起下一级，点“练习”练这个知识点的错题。
 * 列表就是调用方传入的 list（当前可见的行），展开、收起直接改它。
 */
public class TreeRecylerAdapter extends RecyclerView.Adapter<TreeRecylerAdapter.ViewHolder> {
    protected Context context;
    private List<ItemData> list;

    /**
     * list 的行与它们的下一级同属一类（ItemData 或其子类），展开时插入的下一级与 list 相符
     */
    @SuppressWarnings("unchecked")
    public TreeRecylerAdapter(Context context, List<? extends ItemData> list) {
        this.context = context;
        // The cast is unchecked. Children added on expand go into this same list, so their type
        // must fit whatever subclasses cast rows to.
        this.list = (List<ItemData>) list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tree_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemData item = list.get(position);
        // The indent grows by 20dp per level: level 0 gets 15dp and level 2 gets 55dp.
        holder.itemView.setPadding(DensityUtil.dip2px(context, 15 + 20 * item.getLevel()), 0, 0, 0);
        holder.tv_name.setText(item.getSpecialName());
        holder.tv_count.setText(countText(item));
        holder.tv_action.setText(actionText());
        if (item.getChildren().isEmpty()) {
            holder.iv_expand.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_expand.setVisibility(View.VISIBLE);
            holder.iv_expand.setImageResource(item.isExpand() ? R.drawable.tree_arrow_down : R.drawable.tree_arrow_right);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is looked up by item rather than by the bound position, because inserts
                // and removals above it shift positions. A row that is no longer in list is
                // ignored.
                int index = list.indexOf(item);
                if (index < 0 || item.getChildren().isEmpty()) {
                    return;
                }
                if (item.isExpand()) {
                    // Counted before setExpand(false), because visibleCount returns 0 for a
                    // collapsed row. For example, two children where the first is expanded with
                    // three of its own gives 5 rows removed.
                    int count = visibleCount(item);
                    item.setExpand(false);
                    list.subList(index + 1, index + 1 + count).clear();
                    notifyItemRangeRemoved(index + 1, count);
                } else {
                    item.setExpand(true);
                    // Children are inserted collapsed, so the rows in list match what visibleCount
                    // later counts for this item.
                    for (ItemData child : item.getChildren()) {
                        child.setExpand(false);
                    }
                    list.addAll(index + 1, item.getChildren());
                    notifyItemRangeInserted(index + 1, item.getChildren().size());
                }
                // Rebinds the clicked row so that its arrow shows the new state.
                notifyItemChanged(index);
            }
        });
        holder.tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    protected String countText(ItemData item) {
        return item.getSubjectsCount() + "题";
    }

    protected String actionText() {
        return "练习";
    }

    /**
     * 错题练习（WrongExerciseActivity 的 "cuiti"）
     */
    protected void open(ItemData item) {
        Intent intent = new Intent(context, WrongExerciseActivity.class);
        intent.putExtra("tag", "cuiti");
        intent.putExtra("specialID", String.valueOf(item.getSpecialId()));
        intent.putExtra("special_name", item.getSpecialName());
        // The next level down is passed as SpecialLevel: a level 1 row sends 2.
        intent.putExtra("SpecialLevel", item.getLevel() + 1);
        context.startActivity(intent);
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
