/*
 * Chooses and paints dividers for a GroupRecyclerAdapter list by asking the adapter which group
 * and child each position is. Group titles after the first get the group divider above. Titles get
 * the title divider below, and every child except the last of its group gets the child divider
 * below. getItemOffsets reserves each divider's height and onDraw paints into that strip; any of
 * the three may stay null to leave it out.
 */
package com.zalvetra.customView.GroupRecyclerAdapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组列表的分割线：组与组之间(groupDivider，画在除第一组外的组标题上方)、
 * 组标题下方(titleDivider)、同组子项之间(childDivider)
 * G 组数据，C 子项数据
 */
public class GroupItemDecoration<G, C> extends RecyclerView.ItemDecoration {

    private final GroupRecyclerAdapter<G, ?, ?> mAdapter;
    private Drawable mGroupDivider;
    private Drawable mTitleDivider;
    private Drawable mChildDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<G, ?, ?> adapter) {
        mAdapter = adapter;
    }

    public void setGroupDivider(Drawable groupDivider) {
        mGroupDivider = groupDivider;
    }

    public void setTitleDivider(Drawable titleDivider) {
        mTitleDivider = titleDivider;
    }

    public void setChildDivider(Drawable childDivider) {
        mChildDivider = childDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        // Positions outside the current groups are skipped, because getPosition throws for them.
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
            return;
        }
        outRect.top = heightOf(aboveDivider(position));
        outRect.bottom = heightOf(belowDivider(position));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
                continue;
            }
            Drawable above = aboveDivider(position);
            if (above != null) {
                int bottom = child.getTop();
                // The divider above is drawn in the strip reserved between the child's top and its
                // top offset.
                above.setBounds(left, bottom - heightOf(above), right, bottom);
                above.draw(c);
            }
            Drawable below = belowDivider(position);
            if (below != null) {
                int top = child.getBottom();
                below.setBounds(left, top, right, top + heightOf(below));
                below.draw(c);
            }
        }
    }

    private Drawable aboveDivider(int position) {
        int[] groupAndChild = mAdapter.getPosition(position);
        return groupAndChild[1] < 0 && groupAndChild[0] > 0 ? mGroupDivider : null;
    }

    private Drawable belowDivider(int position) {
        int[] groupAndChild = mAdapter.getPosition(position);
        if (groupAndChild[1] < 0) {
            return mTitleDivider;
        }
        // A group with no children gets the title divider under its title and, after that, the
        // next title's group divider, so both appear between them.
        return groupAndChild[1] < mAdapter.getChildCountOf(groupAndChild[0]) - 1 ? mChildDivider : null;
    }

    private int heightOf(Drawable divider) {
        if (divider == null) {
            return 0;
        }
        // A drawable without an intrinsic height, such as a ColorDrawable, which reports -1, still
        // gets 1px.
        return Math.max(1, divider.getIntrinsicHeight());
    }
}
