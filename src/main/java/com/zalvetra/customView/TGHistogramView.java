/*
 * Draws two integer series as red and blue polylines with ringed vertex markers and value labels
 * over a grid, with X labels along the bottom and Y labels up the left. Callers pass arrays and a
 * scale maximum through upData, which stores them and requests a redraw. onDraw rereads the view
 * size on every pass and maps each value linearly onto the plot area. Paints, colors and pixel
 * offsets are built once in init and shared by every draw.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

/**
 * 直方图
 */
public class TGHistogramView  extends View {

    private Context mContext;
    private int mColor_line ;
    private int mColor_text ;
    private int blue_color;
    private int red_color;
    private float height ;
    private float width;
    /**
     * Value that maps to the top grid line; each point sits at value/maxLength of the plot height,
     * so it must be positive or the double division yields infinite or NaN coordinates.
     */
    private int maxLength ;

    private Integer[] data;
    private Integer[] data2;
    private String[] mText_X;
    private String[] mText_Y;
    /**
     * Vertical space taken out of the plot height; with mBottomTextHeight it puts the top grid
     * line at mHeight_offset minus mBottomTextHeight from the view top.
     */
    private float mHeight_offset;
    /**
     * Left margin for the Y labels; the Y axis sits at this x and every X position starts from a
     * third of it.
     */
    private float mWeight_offset;
    private float mBottomTextHeight;

    private Paint mPaint_Line;
    private Paint mPaint_Text;
    private Paint mPaint_Blue;
    private Paint mPaint_Red;
    private Paint mPointNei;




    public TGHistogramView(Context context) {
        super(context);
        mContext = context;
        init(mContext, null);

    }

    public TGHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext, attrs);

    }

    /**
     * Replaces only the X labels; because the column width divides by their count, a different
     * count also respaces the plotted points.
     */
    public void upDateTextForX(String[] textX){
        mText_X = textX;
        this.postInvalidate();
    }

    /**
     * The arrays are stored by reference, so later changes to them show on the next draw;
     * postInvalidate lets this be called off the UI thread.
     */
    public void upData(Integer[] data , Integer[] data2  , String[] textX, String[] textY, int max) {
        this.data = data;
        this.data2 = data2;
        this.mText_X = textX;
        this.mText_Y =textY;
        this.maxLength = max;
        this.postInvalidate();//重绘界面
    }

    private void init(Context context, AttributeSet attrs){
        mColor_line = context.getResources().getColor(R.color.color_e8e8e8);
        mColor_text = context.getResources().getColor(R.color.color_b8b8b8);
        red_color = context.getResources().getColor(R.color.color_f05b48);
        blue_color = context.getResources().getColor(R.color.color_3599fe);

        mPaint_Line = new Paint();
        mPaint_Line.setColor(mColor_line);
        mPaint_Line.setStrokeWidth(DensityUtil.dip2px(context,1));
        mPaint_Line.setAntiAlias(true);

        mPaint_Text = new Paint();
        mPaint_Text.setColor(mColor_text);
        mPaint_Text.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint_Text.setTextAlign(Paint.Align.CENTER);
        mPaint_Text.setAntiAlias(true);

        mPaint_Blue = new Paint();
        mPaint_Blue.setColor(blue_color);
        mPaint_Blue.setTextSize(DensityUtil.sp2px(context, 10));
        mPaint_Blue.setAntiAlias(true);
        mPaint_Blue.setTextAlign(Paint.Align.CENTER);
        mPaint_Blue.setStrokeWidth(DensityUtil.dip2px(context,1.5f));

        mPaint_Red = new Paint();
        mPaint_Red.setColor(red_color);
        mPaint_Red.setTextSize(DensityUtil.sp2px(context, 10));
        mPaint_Red.setAntiAlias(true);
        mPaint_Red.setTextAlign(Paint.Align.CENTER);
        mPaint_Red.setStrokeWidth(DensityUtil.dip2px(context,1.5f));

        mPointNei = new Paint();
        mPointNei.setColor(Color.WHITE);
        mPointNei.setAntiAlias(true);
        mPointNei.setStyle(Paint.Style.FILL);

        mHeight_offset = DensityUtil.dip2px(context,50);
        mWeight_offset = DensityUtil.dip2px(context,30);
        mBottomTextHeight = DensityUtil.dip2px(context,22);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        width = this.getWidth();
        height = this.getHeight();

        // Nothing is drawn until all four arrays are set, so calling upDateTextForX alone leaves
        // the view blank.
        if(mText_X == null || data == null  || data2 == null || mText_Y == null){
            return;
        }
        //x轴
        canvas.drawLine( mWeight_offset,  height - mBottomTextHeight, width, height - mBottomTextHeight, mPaint_Line);
        //y轴
        canvas.drawLine( mWeight_offset, height - mBottomTextHeight, mWeight_offset, 0, mPaint_Line);

        // Example: with height 600, mHeight_offset 150, mBottomTextHeight 66 and four Y labels,
        // heightlen is 112.5, so grid lines sit at y 421.5, 309, 196.5 and 84, and a value equal
        // to maxLength also lands at 84.
        float heightlen = (height - mHeight_offset) / mText_Y.length;//y轴每格高度
        // Label j and value j share x = mWeight_offset/3 + (j+1)*widthlen, so the data arrays line
        // up with mText_X by index.
        float widthlen = (width - mWeight_offset ) / mText_X.length;//x轴每格宽度

        for (int i = 0; i < mText_Y.length; i++) {
            canvas.drawLine(mWeight_offset, height-mBottomTextHeight-(i+1)*heightlen, width, height-mBottomTextHeight-(i+1)*heightlen, mPaint_Line);
        }

        for (int i = 0; i < mText_X.length; i++) {
            canvas.drawText(mText_X[i], mWeight_offset/3+(i+1)*widthlen, height, mPaint_Text);
        }

        // The arrays are non-null here after the earlier check, so this branch is taken only when
        // data is empty: it draws just the title and skips the Y labels and both series, even if
        // data2 has values.
        if(data == null || data2 == null || data.length <= 0){
            canvas.drawText("分数",  mWeight_offset+DensityUtil.sp2px(mContext, 13), DensityUtil.sp2px(mContext, 11), mPaint_Text);
            return;
        }

        canvas.drawText("0", mWeight_offset/2, height-mBottomTextHeight, mPaint_Text);
        for (int i = 0; i < mText_Y.length; i++) {
            // The label baseline is moved 10 pixels below its grid line so the text sits beside
            // the line rather than above it.
            canvas.drawText(mText_Y[i], mWeight_offset/2, height-mBottomTextHeight-((i+1)*heightlen)+10, mPaint_Text);
        }
        //画红线
        for (int i = 1; i < data.length; i++) {
                // Segment i joins value i-1 to value i, so n values give n-1 segments and a single
                // value draws no line.
                float startX = mWeight_offset/3+(i)*widthlen;
                float startY = height -mBottomTextHeight - (float) (data[i-1]/ (double)maxLength  * (height - mHeight_offset));
                canvas.drawLine(startX,
                        startY,
                        mWeight_offset/3+(i+1)*widthlen,
                        height -mBottomTextHeight - (float) ( data[i]/ (double)maxLength  * (height - mHeight_offset)),
                        mPaint_Red);
        }

        //画红色顶点
        for (int i = 1; i < data.length+1; i++) {
                // The 2dp red dot is drawn first and the 1dp white dot over it, leaving a ring;
                // the value label then goes with its baseline 0.3 times mBottomTextHeight above
                // the point.
                canvas.drawCircle( mWeight_offset/3+(i)*widthlen,
                                height -mBottomTextHeight - (float) ( data[i-1]/ (double)maxLength  * (height - mHeight_offset)),
                                DensityUtil.dip2px(mContext,2), mPaint_Red);

                canvas.drawCircle( mWeight_offset/3+(i)*widthlen,
                                height -mBottomTextHeight - (float) ( data[i-1]/ (double)maxLength  * (height - mHeight_offset)),
                                DensityUtil.dip2px(mContext,1), mPointNei);

                //绘制顶点值
                canvas.drawText(data[i-1]+"",
                        mWeight_offset/3+(i)*widthlen,
                        (float) (height-mBottomTextHeight*1.3 -(float)( data[i-1]/ (double)maxLength  * (height - mHeight_offset))),
                        mPaint_Red);
        }

        //画蓝线
        for (int i = 1; i < data2.length; i++) {
            // Blue uses the same mapping and is drawn after red, so where the series overlap, blue
            // lines, dots and labels cover the red ones.
            float startX = mWeight_offset/3+(i)*widthlen;
            float startY = height -mBottomTextHeight - (float) (data2[i-1]/ (double)maxLength  * (height - mHeight_offset));

            canvas.drawLine(startX,
                            startY,
                            mWeight_offset/3+(i+1)*widthlen,
                            height -mBottomTextHeight - (float) ( data2[i]/ (double)maxLength  * (height - mHeight_offset)),
                            mPaint_Blue);
        }

        //画顶点
        for (int i = 1; i < data2.length+1; i++) {
                canvas.drawCircle( mWeight_offset/3+(i)*widthlen,
                                height -mBottomTextHeight - (float) ( data2[i-1]/ (double)maxLength  * (height - mHeight_offset)),
                                DensityUtil.dip2px(mContext,2), mPaint_Blue);

                canvas.drawCircle( mWeight_offset/3+(i)*widthlen,
                                height -mBottomTextHeight - (float) ( data2[i-1]/ (double)maxLength  * (height - mHeight_offset)),
                                DensityUtil.dip2px(mContext,1), mPointNei);

                //绘制顶点值
                canvas.drawText(data2[i-1]+"",
                        mWeight_offset/3+(i)*widthlen,
                        (float) (height-mBottomTextHeight*1.3 -(float)( data2[i-1]/ (double)maxLength  * (height - mHeight_offset))),
                        mPaint_Blue);


        }

        // The title is drawn last, at the top just right of the Y axis.
        canvas.drawText("分数",  mWeight_offset+DensityUtil.sp2px(mContext, 13), DensityUtil.sp2px(mContext, 11), mPaint_Text);

    }


}
