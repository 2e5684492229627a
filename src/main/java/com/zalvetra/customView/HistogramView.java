/*
 * Draws a simple bar chart: x and y axes with two horizontal grid lines, one label and one bar per
 * category, y labels for zero and the two grid lines, and a fixed units caption at the top.
 * Callers supply the bar values, two y labels and the full-scale value through upData, and the
 * category labels through upDateTextForX. Nothing is drawn until all three arrays are set. Bars
 * scale linearly, so a value equal to maxLength reaches the top grid line.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

public class HistogramView extends View {
    /**
     * X轴下方的间隔
     */
    private float mBottomTextHeight;
    /**
     * X轴的画笔
     */
    private Paint mPaint_X;
    /**
     * y轴文字的画笔
     */
    private Paint mPaintY_text;
    /**
     * y轴画笔
     */
    private Paint mPaint_Y;
    /**
     * 内部线的画笔
     */
    private Paint mPaint_InsideLine;
    /**
     * 上方的长方形数字，矩阵画笔
     */

    private Paint mPaint_Text;
    private Paint mPaint_Rec;

    /**
     * x轴的文字
     */
    private String[] mText_X;
    /**
     * y轴的文字
     */
    private String[] mText_Y;

    /**
     * 横线的颜色
     */
    private int mColor_line;
    /**
     * 字体的颜色
     */
    private int mColor_text;
    /**
     * 上下左右的偏移量
     */
    private float mHeight_offset, mWeight_offset;
    /**
     * 矩形的颜色
     */

    private int rec_color;

    /**
     * Refreshed from the view size on every draw.
     */
    private float width, height;

    private Paint mPaint_Time;

    /**
     * Bar values; each must be non-null, since it is unboxed when drawn.
     */
    private Integer[] data;
    /**
     * The value that maps to full bar height; zero here makes every rate infinite or NaN.
     */
    private int maxLength;

    public HistogramView(Context context) {
        super(context);
        init(context, null);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 更新X轴文字
     *
     * @param mText_X
     */
    public void upDateTextForX(String[] mText_X) {
        this.mText_X = mText_X;
        postInvalidate();
    }

    /**
     * Stores the values without requesting a redraw, so they appear on the next draw, e.g. after
     * upDateTextForX. aixs needs at least two entries, because onDraw reads indexes 0 and 1.
     */
    public void upData(Integer[] data, String[] aixs, int maxLength) {
        this.data = data;
        this.mText_Y = aixs;
        this.maxLength = maxLength;
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        mColor_line = context.getResources().getColor(R.color.color_e8e8e8);
        mColor_text = context.getResources().getColor(R.color.color_b8b8b8);
        rec_color = context.getResources().getColor(R.color.color_79cff7);

        mPaint_X = new Paint();
        mPaint_X.setColor(mColor_line);
        mPaint_X.setStrokeWidth(DensityUtil.dip2px(context, 1));
        mPaintY_text = new Paint();
        mPaintY_text.setColor(mColor_text);
        mPaintY_text.setTextSize(DensityUtil.sp2px(context, 11));
        mPaintY_text.setTextAlign(Paint.Align.CENTER);

        mPaint_Y = new Paint();
        mPaint_Y.setColor(mColor_line);
        mPaint_Y.setStrokeWidth(DensityUtil.dip2px(context, 1));

        mPaint_InsideLine = new Paint();
        mPaint_InsideLine.setColor(mColor_line);
        mPaint_InsideLine.setStrokeWidth(DensityUtil.dip2px(context, 1));
        mPaint_Text = new Paint();
        mPaint_Text.setColor(mColor_text);
        mPaint_Text.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint_Text.setTextAlign(Paint.Align.CENTER);

        mPaint_Time = new Paint();
        mPaint_Time.setColor(mColor_text);
        mPaint_Time.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint_Time.setTextAlign(Paint.Align.LEFT);

        mPaint_InsideLine.setAntiAlias(true);
        mPaint_Text.setAntiAlias(true);
        mPaint_X.setAntiAlias(true);
        mPaint_Y.setAntiAlias(true);

        mPaint_Rec = new Paint();
        mPaint_Rec.setColor(rec_color);

        // The margins are fixed pixel counts: 100 left of the y-axis, 50 below the x-axis for
        // labels, and 100 taken off the height to get the plotting span.
        mHeight_offset = 100;
        mWeight_offset = 100;
        mBottomTextHeight = 50;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        // Nothing, not even the axes, is drawn until both label arrays and the data are set.
        if (mText_X == null || data == null || mText_Y == null) {
            return;
        }

        // 画X轴横线
        canvas.drawLine(mWeight_offset, height - mBottomTextHeight, width, height
                - mBottomTextHeight, mPaint_X);
        // 画Y轴竖线
        canvas.drawLine(mWeight_offset, height - mBottomTextHeight, mWeight_offset, 0, mPaint_Y);


        // y轴两个数的高度和y轴分割线
        float yAixsLength = (height - mHeight_offset) / 2;

        // X轴每格的宽度
        float x_zhousize = (width - mWeight_offset) / (mText_X.length);

        // 画2条内间隔
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(mWeight_offset, height - mBottomTextHeight - i
                            * (yAixsLength), width, height - mBottomTextHeight - i
                            * (yAixsLength), mPaint_InsideLine
            );

        }
        // 文字
        for (int i = 1; i < mText_X.length + 1; i++) {
            // Label i sits at a third of the left margin plus i column widths, the same x that the
            // matching bar is centered on.
            canvas.drawText(mText_X[i - 1], mWeight_offset / 3 + (i) * x_zhousize, height
                    - 10, mPaint_Text);
        }


        // With empty data the axes and x labels are still drawn, but no y labels or bars.
        if (data != null && data.length > 0) {
            // 画y的文字
            canvas.drawText("0", (mWeight_offset) / 2, height
                    - mBottomTextHeight, mPaintY_text);
            for (int i = 1; i < 3; i++) {
                // Each label's baseline is 10 pixels below its grid line's y, so the text sits
                // beside the line.
                canvas.drawText(mText_Y[i - 1], (mWeight_offset) / 2, height
                        - mBottomTextHeight - i * yAixsLength + 10, mPaintY_text);
            }
            // 画矩形

            for (int i = 1; i < data.length + 1; i++) {
                // E.g. value 30 with maxLength 60 gives a rate of 0.5; at height 500 the bar rises
                // 200 from the baseline to y 250, the first grid line.
                double rate = (double) data[i - 1] / (double) maxLength;
                RectF rect = new RectF();
                // Bars are 40 pixels wide, centered on the label's x.
                rect.left = ((mWeight_offset) / 3 + (i) * x_zhousize - 20);
                rect.right = ((mWeight_offset) / 3 + (i) * x_zhousize + 20);
                rect.top = height
                        - mBottomTextHeight - (float) (rate * (height - mHeight_offset));
                rect.bottom = height - mBottomTextHeight;
                canvas.drawRect(rect, mPaint_Rec);
            }

        }
        String time = "时长（min）";
        canvas.drawText(time, mWeight_offset + 30, 30, mPaint_Time);
    }


}
