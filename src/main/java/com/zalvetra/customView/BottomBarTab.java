/*
 * Builds one bottom-navigation tab entirely in code. A FrameLayout holds a vertically centred
 * column of a 24dp icon over an 11sp title, and, when asked, an 8dp red dot layered over it.
 * setSelected drives the look: it switches the title colour and the icon opacity. Because the call
 * also goes to the superclass, the selected state reaches the children, so a selector icon can
 * respond to state_selected.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

/**
 * 底部导航的一项：图标在上、文字在下；选中时文字变蓝、图标不透明。
 * 图标可以是带 state_selected 的 selector
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final int mSelectedColor;
    private final int mNormalColor;

    /**
     * @param showDot 是否在图标右上角显示红点
     */
    public BottomBarTab(Context context, @DrawableRes int icon, String title, boolean showDot) {
        super(context);
        mSelectedColor = getResources().getColor(R.color.color_3599fe);
        mNormalColor = getResources().getColor(R.color.color_b8b8b8);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // The column fills the whole tab and centres both ways, so the icon and title stay in the
        // middle at any bar height.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int iconSize = DensityUtil.dip2px(context, 24);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtil.dip2px(context, 2);
        content.addView(mTitle, titleParams);

        if (showDot) {
            int dotSize = DensityUtil.dip2px(context, 8);
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            dotBg.setColor(getResources().getColor(R.color.color_f05b48));
            View dot = new View(context);
            dot.setBackground(dotBg);
            LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotParams.topMargin = DensityUtil.dip2px(context, 4);
            // FrameLayout centres the dot horizontally and then shifts it right by the full left
            // margin, which puts the dot's left edge on the centred icon's right edge. At density
            // 2 the icon is 48px and the dot 16px, so the margin is 24 + 8 = 32 and the dot starts
            // 32 - 8 = 24px right of centre.
            dotParams.leftMargin = iconSize / 2 + dotSize / 2;
            addView(dot, dotParams);
        }
        // Applies the unselected colour and half opacity at creation; without this the title would
        // keep the default text colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTitle.setTextColor(selected ? mSelectedColor : mNormalColor);
        mIcon.setImageAlpha(selected ? 255 : 128);
    }
}
