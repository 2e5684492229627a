/*
 * Vertical scroll container that leaves mostly horizontal drags to its children and lets
 * ScrollView decide everything else. It remembers the down position, and each move seen before
 * interception compares the total horizontal and vertical travel.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 首页的纵向滚动容器：横向滑动交给子控件（轮播图等），只拦截纵向滑动
 */
public class HomePageScrollView extends ScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public HomePageScrollView(Context context) {
        this(context, null);
    }

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a 16px slop: a move of dx 30, dy 10 is left to the child, while dx
                // 10, dy 30 goes to ScrollView.
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // 横向为主的滑动不拦截
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
