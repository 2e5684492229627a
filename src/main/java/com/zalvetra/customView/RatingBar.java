/*
 * Builds a horizontal row of starCount star images from the shared RatingBar styleable attributes,
 * with the first stars filled and the rest empty. The constructor reads every attribute, adds the
 * stars in order, and then calls setStar with starStep, so the first rating comes from XML and is
 * 0 (all empty) by default. When clickable, tapping star n calls setStar(n) and then reports mStar
 * to the OnRatingChangeListener. setStar never notifies by itself, so the initial value is set
 * silently. Child i is always the i-th star.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvetra.R;

/**
 * 可点击的五角星评分，属性与 StarsBar 共用 R.styleable.RatingBar
 */
public class RatingBar extends LinearLayout {

    /**
     * From the clickable attribute, default true. When false, no click listeners are attached, so
     * the stars only display the rating.
     */
    private boolean mClickable;
    /**
     * Read once in the constructor. setStar loops over this many children, so the view must hold
     * exactly these stars in this order.
     */
    private int starCount;
    /**
     * A pixel size from getDimension. The default 20f is used as raw pixels and rounded to a
     * square width and height.
     */
    private float starImageSize;
    /**
     * Right margin after every star, including the last one.
     */
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    //当前星数
    private float mStar;
    /**
     * Called only after a user tap, never for the initial value set from XML.
     */
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // The attributes are shared with StarsBar, so both views are configured the same way in
        // XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        mClickable = typedArray.getBoolean(R.styleable.RatingBar_clickable, true);
        starCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.RatingBar_starFill);
        starImageSize = typedArray.getDimension(R.styleable.RatingBar_starImageSize, 20f);
        starPadding = typedArray.getDimension(R.styleable.RatingBar_starPadding, 10f);
        // The initial rating, passed to setStar after the stars exist. It is 0 when the attribute
        // is absent.
        int step = typedArray.getInteger(R.styleable.RatingBar_starStep, 0);
        typedArray.recycle();

        for (int i = 0; i < starCount; i++) {
            // Star numbers start at 1, so the i-th view reports i + 1 when tapped.
            final int star = i + 1;
            ImageView imageView = new ImageView(context);
            // The size is rounded to whole pixels; for example 20.6px becomes 21 by 21.
            LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
            layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Used for accessibility; star 3 reads as "3星".
            imageView.setContentDescription(star + "星");
            if (mClickable) {
                // 点第 n 颗星即评 n 星
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rating is updated first, so the listener below receives the new
                        // value through mStar.
                        setStar(star);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(mStar);
                        }
                    }
                });
            }
            addView(imageView);
        }
        // Runs after the loop because setStar casts each child at index 0..starCount-1 to
        // ImageView.
        setStar(step);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 设置星数，前 star 颗为实心
     */
    private void setStar(float star) {
        // A fractional rating rounds up visually. For example, star 2.5 fills indexes 0, 1 and 2,
        // because 2 < 2.5, so three stars are filled. Values of 0 or below leave every star empty.
        mStar = star;
        for (int i = 0; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < star ? starFillDrawable : starEmptyDrawable);
        }
    }

    /**
     * Returns the value last passed to setStar, whether it came from XML or a tap.
     */
    public float getStar() {
        return mStar;
    }
}
