/*
 * Draws a solid-colour line under every list item except the last and reserves matching space
 * below each of those items. getItemOffsets and onDraw use the same position test, so the line is
 * painted exactly in the reserved gap.
 */
package com.zalvetra.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的纯色分割线，画在每一项下方（最后一项除外）
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final float mHeight;

    /**
     * @param color  分割线颜色
     * @param height 分割线高度(px)
     */
    public ColorDividerItemDecoration(int color, float height) {
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            // The offset is rounded up to whole pixels, so a height of 0.5 reserves 1px while the
            // painted rect stays 0.5 tall.
            outRect.set(0, 0, 0, (int) Math.ceil(mHeight));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Adding translationY keeps the line attached to its item while the item is animated.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
