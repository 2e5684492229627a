/*
 * Builds a horizontal row of star ImageViews whose count, size, spacing and drawables come from
 * the RatingBar styleable, then shows a rating by giving the first N stars the fill drawable and
 * the rest the empty one. The constructor creates every child once, so setStar only swaps
 * drawables and never adds or removes views; child order is star order.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvetra.R;

/**
 * 五角星
 */
public class StarsBar extends LinearLayout
{
    //星星间距
    private float starPadding;
    //星星大小
    private float starImageSize;
    //星星数量
    private int starCount;
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    //星星状态
    private int starStep;

    public StarsBar(Context context)
    {
        this(context, null);
    }

    public StarsBar(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Attributes are read by raw index into the RatingBar styleable, so reordering that
        // styleable changes which value each field receives; absent attributes fall back to 20 and
        // 10 pixels, step 1 and five stars.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starImageSize = typedArray.getDimension(5, 20f);
        starPadding = typedArray.getDimension(6, 10f);
        starStep = typedArray.getInteger(7, 1);
        starCount = typedArray.getInteger(1, 5);
        starEmptyDrawable = typedArray.getDrawable(2);
        starFillDrawable = typedArray.getDrawable(3);
        typedArray.recycle();

        for (int i = 0; i < starCount; i++)
        {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            addView(imageView);
        }
        setStar(starStep);

    }

    /**
     * 获取空心星星布局
     */
    private ImageView getStarImageView()
    {
        // Each star is a square of the rounded size with a right margin of the rounded padding, so
        // the last star also carries a trailing gap.
        ImageView imageView = new ImageView(getContext());
        //params
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        //other
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);

        return imageView;
    }

    /**
     * 设置star
     */
    public void setStar(int star)
    {
        // Expects star from 0 to starCount, since every index below starCount is cast from an
        // existing child; with five stars and star 3, children 0 to 2 get the fill drawable and 3
        // to 4 the empty one.
        this.starStep = star;
        for (int i = 0; i < starStep; i++)
        {
            ImageView child = (ImageView) getChildAt(i);
            child.setImageDrawable(starFillDrawable);
        }
        for (int i = starStep; i < starCount; i++)
        {
            ImageView child = (ImageView) getChildAt(i);
            child.setImageDrawable(starEmptyDrawable);
        }
    }
}
