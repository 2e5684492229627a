/*
 * GridLayoutManager that passes its arguments straight to the superclass and changes only one
 * thing: it refuses vertical scrolling.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面或列表条目里的图片网格：按内容高度排满所有条目，自身不滚动，滚动交给外层。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from scrolling vertically through this manager.
        // Horizontal scrolling keeps the superclass behaviour.
        return false;
    }
}
