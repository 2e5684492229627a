/*
 * Turns a HorizontalScrollView into a list row that reveals menu buttons when swiped left and
 * snaps open or closed on release. onMeasure stretches the first content child to the view's own
 * width, which pushes the menu past the right edge. The menu width is derived as the wrapper width
 * minus the view width. On finger release or cancel, the scroll offset is compared with half the
 * menu width to choose open() or close(), and mToggleState records the last choice for callers.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出菜单的列表项。唯一的子控件是横向 LinearLayout：第一个子控件是内容（宽度撑满本控件），
 * 其后是菜单按钮。松手时滑过菜单宽度一半就展开，否则收起
 */
public class SideslipView extends HorizontalScrollView {

    private static final String OPEN = "OPEN";
    private static final String CLOSE = "CLOSE";

    /**
     * Changes only in open() and close(), so it reflects the last snap, not a drag in progress.
     */
    private String mToggleState = CLOSE;

    public SideslipView(Context context) {
        this(context, null);
    }

    public SideslipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scrollbar and edge glow are turned off so the row looks like a plain item while
        // sliding.
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup wrapper = (ViewGroup) getChildAt(0);
        // Skipped until the wrapper and its first child exist and the measured width is known.
        // Otherwise there is nothing to stretch.
        if (wrapper != null && wrapper.getChildCount() > 0 && width > 0) {
            // 内容与本控件同宽，菜单在屏幕外
            wrapper.getChildAt(0).getLayoutParams().width = width;
        }
        // The width is set before the normal measure, so the content is laid out at the new size
        // in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The standard handling runs first so the scroll view finishes its own gesture.
                // The smooth scroll that follows then sets the final position.
                super.onTouchEvent(ev);
                // For example, with a 200px menu, a scroll of 100px or more opens it, and 99px or
                // less closes it.
                if (getScrollX() >= getMenuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                // The event is consumed so nothing else reacts to the release after snapping.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Scrolling by exactly the menu width shows the whole menu.
     */
    private void open() {
        smoothScrollTo(getMenuWidth(), 0);
        mToggleState = OPEN;
    }

    /**
     * Public so a list can collapse a row from outside, for example when another row opens.
     */
    public void close() {
        smoothScrollTo(0, 0);
        mToggleState = CLOSE;
    }

    /**
     * "OPEN" 展开 / "CLOSE" 收起
     */
    public String getToggleState() {
        return mToggleState;
    }

    private int getMenuWidth() {
        if (getChildAt(0) == null) {
            return 0;
        }
        // The wrapper holds the content at the view's width plus the menu, so the difference is
        // the menu width. For example, a 1280px wrapper in a 1080px view gives 200px. The value is
        // 0 before layout, when both widths are 0.
        return getChildAt(0).getWidth() - getWidth();
    }
}
