/*
 * Horizontal row of tabs with equal shares of the width; each tab's click goes through the same
 * selection logic that setCurrentItem uses. The selection state lives in mCurrentPosition. A
 * listener can veto a change and is told about reselection; it hears about the old tab only after
 * the switch.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航栏：按加入顺序排列各项，第一项初始选中。
 * 点另一项时先问监听器，onTabSelected 返回 true 才切换
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private int mCurrentPosition = 0;
    private OnTabSelectedListener mListener;

    public interface OnTabSelectedListener {
        /**
         * @return true 表示接受切换
         */
        boolean onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(BottomBarTab tab) {
        // Captured before the add, so the first tab gets 0 and the second gets 1, and each click
        // handler keeps its own index.
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        // A width of 0 with weight 1 splits the row equally; for example, four tabs get a quarter
        // each.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 切到第 position 项，和点击该项一样
     */
    public void setCurrentItem(int position) {
        selectTab(position);
    }

    private void selectTab(int position) {
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        // The listener is asked before any state changes, so it sees the old position as
        // prePosition. Returning false leaves both tabs and mCurrentPosition untouched. Without a
        // listener, the switch always happens.
        if (mListener != null && !mListener.onTabSelected(position, mCurrentPosition)) {
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        // Switching from 0 to 2: tab 0 is deselected, tab 2 is selected, mCurrentPosition becomes
        // 2, and then onTabUnselected(0) is called.
        if (mListener != null) {
            mListener.onTabUnselected(prePosition);
        }
    }
}
