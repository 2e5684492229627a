/*
 * Flattens a list of groups into one RecyclerView sequence in which each group gives a title row
 * followed by its children. getPosition maps a flat position back to a group index and child
 * index, with -1 for a title. View type, binding, child clicks and the decoration all go through
 * that mapping. Subclasses supply the two holder types, their binding and each group's child
 * count, and each lookup walks the groups from the start.
 */
package com.zalvetra.customView.GroupRecyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 分组列表适配器：每组先是一行组标题，后面是该组的子项。
 * G 组数据，GVH 组标题的 ViewHolder，CVH 子项的 ViewHolder
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_GROUP = 1;
    static final int TYPE_CHILD = 2;

    private List<G> mGroups;
    private OnChildClickListener mOnChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        mGroups = groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    /**
     * 换成新的分组数据并刷新
     */
    public void update(List<G> groups) {
        mGroups = groups;
        notifyDataSetChanged();
    }

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as empty, giving zero items.
        if (mGroups != null) {
            for (G group : mGroups) {
                count += 1 + getChildCount(group);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getPosition(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        final CVH holder = onCreateChildViewHolder(parent);
        // Only child rows get a click listener. The position is read at click time rather than at
        // creation, so it stays right after items move, and clicks while the position is unknown
        // are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mOnChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    int[] position = getPosition(adapterPosition);
                    mOnChildClickListener.onChildClick(v, position[0], position[1]);
                }
            }
        });
        return holder;
    }

    /**
     * The casts rely on getItemViewType and this method using the same mapping, so title positions
     * receive holders made by onCreateGroupViewHolder.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] groupAndChild = getPosition(position);
        if (groupAndChild[1] < 0) {
            onBindGroupViewHolder((GVH) holder, groupAndChild[0]);
        } else {
            onBindChildViewHolder((CVH) holder, groupAndChild[0], groupAndChild[1]);
        }
    }

    /**
     * 列表位置 → {组下标, 子项下标}；组标题的子项下标为 -1
     */
    int[] getPosition(int adapterPosition) {
        // Example: groups with 2, 0 and 3 children take 3, 1 and 4 rows. Position 3 gives {1, -1}
        // and position 6 gives {2, 6 - 4 - 1} = {2, 1}. Any position at or past the total, 8 here,
        // throws.
        int start = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            int size = 1 + getChildCount(mGroups.get(g));
            if (adapterPosition < start + size) {
                return new int[]{g, adapterPosition - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + adapterPosition + " of " + start);
    }

    /**
     * 该组子项的个数
     */
    int getChildCountOf(int groupPosition) {
        return getChildCount(mGroups.get(groupPosition));
    }
}
