/*
 * Draws a ring progress indicator: a full grey ring, a blue arc whose sweep follows the clamped
 * progress, a large centred label with a percent sign appended, and an optional smaller caption
 * under it. The setters only store a value and invalidate, and onDraw recomputes all geometry from
 * the current size into a reused oval. The label and the arc are set separately, so the caller
 * keeps the text and the progress in step.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

/**
 * 环形进度：灰色底环上从12点方向顺时针画出进度(0-100)，中间是百分数，下方一行说明文字
 */
public class CircleProgressView extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSubTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;

    private int mProgress;
    //中间的数字
    private String mText = "0";
    //数字下方的说明
    private String mProgressText = "正确率";

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = DensityUtil.dip2px(context, 8);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(getResources().getColor(R.color.color_e8e8e8));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(getResources().getColor(R.color.color_3599fe));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getResources().getColor(R.color.color_3599fe));
        mTextPaint.setTextSize(DensityUtil.sp2px(context, 28));
        mSubTextPaint.setTextAlign(Paint.Align.CENTER);
        mSubTextPaint.setColor(getResources().getColor(R.color.color_b8b8b8));
        mSubTextPaint.setTextSize(DensityUtil.sp2px(context, 12));
    }

    /**
     * 进度，超出 0-100 的按边界算
     */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setmText(String text) {
        mText = text;
        invalidate();
    }

    public void setProgressText(String progressText) {
        mProgressText = progressText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring fits the centred square of the shorter side and is inset by half the stroke so
        // the stroke stays inside it. For a 200x160 view with a 16px stroke, the oval is (28, 8,
        // 172, 152).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        // Starting at -90 degrees puts the arc's start at 12 o'clock, and progress 25 sweeps 360 *
        // 25 / 100 = 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mProgressPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Adding a third of the text size to the centre line lowers the baseline so the digits sit
        // roughly centred; the caption's baseline is 1.6 times its own size further down.
        canvas.drawText(mText + "%", cx, cy + mTextPaint.getTextSize() / 3, mTextPaint);
        if (mProgressText != null && mProgressText.length() > 0) {
            canvas.drawText(mProgressText, cx, cy + mTextPaint.getTextSize() / 3 + mSubTextPaint.getTextSize() * 1.6f, mSubTextPaint);
        }
    }
}
