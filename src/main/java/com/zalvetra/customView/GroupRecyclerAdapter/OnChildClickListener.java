/*
 * Callback for a tapped child row, given as the group index and the index within that group.
 */
package com.zalvetra.customView.GroupRecyclerAdapter;

import android.view.View;

/**
 * 分组列表中子项的点击
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
