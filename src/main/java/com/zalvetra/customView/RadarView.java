/*
 * Draws a five-axis radar chart in a square view: four nested filled pentagons as background
 * bands, an optional translucent data polygon with a ringed dot at each vertex, and a text label
 * near each vertex. Vertex i sits at angle degree*i clockwise from straight up, with x = centre +
 * r*sin and y = centre - r*cos. onMeasure fixes the centre, onDraw paints the bands, then the data
 * polygon, then the labels, and the setters store data and call invalidate() to redraw.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {

    private final Paint mTextPaint;
    private int width,height;
    private List<Float> mProgressLinePercent;
    private Paint mProgressLinePaint;
    private List<String> mTextList;
    /**
     * Number of axes; the geometry, the label list and the data list all assume five entries.
     */
    private int mVertex = 5;
    private int mCenter;
    private List<Paint> mPolygonPaintList;
    /**
     * Number of background bands; radarBgPaints must hold at least this many colours.
     */
    private int mCount = 4;
    private int[] radarBgPaints = {R.color.radar_bg1,R.color.radar_bg2,R.color.radar_bg3,R.color.radar_bg4};
    private Paint mProgressPoint;
    private Paint mProgressPaintWai;
    private Context context;

    public RadarView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        mProgressLinePercent = new ArrayList<>();
        mTextList = new ArrayList<>();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(DensityUtil.sp2px(context,11));

        // Filled with mCount paints, one per band, outermost first.
        mPolygonPaintList = new ArrayList<>(mVertex);

        mProgressLinePaint = new Paint();
        mProgressLinePaint.setAntiAlias(true);

        mProgressPoint = new Paint();
        mProgressPoint.setAntiAlias(true);
        mProgressPoint.setColor(context.getResources().getColor(R.color.radar_data_point));
        mProgressPoint.setStyle(Paint.Style.FILL);

        mProgressPaintWai = new Paint();
        mProgressPaintWai.setAntiAlias(true);
        mProgressPaintWai.setStyle(Paint.Style.STROKE);
        // 画笔颜色
        mProgressPaintWai.setColor(Color.WHITE);
        // 画笔宽度
        mProgressPaintWai.setStrokeWidth(3);

        for (int i=0;i<mCount;i++){
            Paint paint = new Paint();
            paint.setColor(context.getResources().getColor(radarBgPaints[i]));
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(5);
            mPolygonPaintList.add(paint);
        }
        // Prefills one empty label per vertex, so onDrawText can read indices 0..4 before any
        // labels are set.
        for (int i=0;i<mVertex;i++){
            mTextList.add("");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides become the smaller measured size: a 600x800 spec gives a 600x600 view with
        // centre 300.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(height, width);
        width = height = size;
        mCenter = width / 2;
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Bands are drawn first so the data polygon and the labels land on top of them.
        onDrawEdges(canvas,mCenter,mCount);
        onDrawProgressLine(canvas);
        onDrawText(canvas);
        super.onDraw(canvas);
    }

    /**
     * Draws one pentagon of radius 0.63*r, then recurses with the next smaller r. With mCenter 300
     * the calls use r = 300, 225, 150, 75 with paints 0..3, so outer bands are painted first and
     * inner ones cover them.
     */
    private void onDrawEdges(Canvas canvas,float r,int count) {
        float degree = getDegree();
        Path path = new Path();
        path.moveTo(mCenter, mCenter - (float) (r * 0.63));
        for (int i = 1; i < mVertex; i++) {
            float x = (float) (mCenter + r * 0.63 * Math.sin(Math.toRadians(degree * i)));
            float y = (float) (mCenter - r * 0.63 * Math.cos(Math.toRadians(degree * i)));
            path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, mPolygonPaintList.get(mCount-count));
        count--;
        if (count!=0){
            // The integer division truncates: mCenter 301 gives 225, then 150, then 75.
            onDrawEdges(canvas,mCenter*count/mCount,count);
        }
    }

    private void onDrawProgressLine(Canvas canvas) {
        // With no data only the bands and labels appear; once any value is set, indices 0..4 must
        // all exist or get(i) throws IndexOutOfBoundsException.
        if (mProgressLinePercent.size() <= 0)
            return;
        canvas.save();
        float degree = getDegree();
        Path path = new Path();
        // A value of 1.0 reaches the outer band's vertex at 0.63*mCenter; with mCenter 300, 0.5
        // puts the point 94.5 px from the centre.
        path.moveTo(mCenter, mCenter - (float)(mProgressLinePercent.get(0)*0.63*mCenter));
        // Each data vertex gets a filled dot of radius 6 and a white ring of radius 7.5 around it.
        canvas.drawCircle(mCenter, mCenter - (float)(mProgressLinePercent.get(0)*0.63*mCenter), 6, mProgressPoint);
        canvas.drawCircle(mCenter, mCenter - (float)(mProgressLinePercent.get(0)*0.63*mCenter), 7.5f, mProgressPaintWai);

        for (int i = 1; i < mVertex; i++) {
            float x = (float) (mCenter + mProgressLinePercent.get(i) * 0.63 * mCenter * Math.sin(Math.toRadians(degree * i)));
            float y = (float) (mCenter - mProgressLinePercent.get(i) * 0.63 * mCenter * Math.cos(Math.toRadians(degree * i)));
            path.lineTo(x, y);
            canvas.drawCircle((float) (mCenter + mProgressLinePercent.get(i) * 0.63 * mCenter * Math.sin(Math.toRadians(degree * i))), (float) (mCenter - mProgressLinePercent.get(i) * 0.63 * mCenter * Math.cos(Math.toRadians(degree * i))), 6, mProgressPoint);
            canvas.drawCircle((float) (mCenter + mProgressLinePercent.get(i) * 0.63 * mCenter * Math.sin(Math.toRadians(degree * i))), (float) (mCenter - mProgressLinePercent.get(i) * 0.63 * mCenter * Math.cos(Math.toRadians(degree * i))), 7.5f, mProgressPaintWai);
        }
        path.close();
        mProgressLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The alpha is reapplied on every draw because setProgressLineColor's setColor replaces
        // the whole ARGB value.
        mProgressLinePaint.setAlpha(120);
        canvas.drawPath(path, mProgressLinePaint);
        canvas.restore();
    }

    private void onDrawText(Canvas canvas) {
        float degree = getDegree();
        // Labels are centred on their anchor by subtracting half the measured text width, at
        // 0.85*mCenter from the centre, except the top label, whose baseline sits at 0.75*mCenter.
        canvas.drawText(mTextList.get(0), (float)(mCenter-mTextPaint.measureText(mTextList.get(0))/2 + mCenter*0.85 * Math.sin(Math.toRadians(degree * 0))), (float) (mCenter - (float)0.75*mCenter * Math.cos(Math.toRadians(degree * 0))), mTextPaint);
        for (int i = 1; i < mVertex; i++) {
            canvas.drawText(mTextList.get(i), (float)(mCenter-mTextPaint.measureText(mTextList.get(i))/2 + mCenter*0.85 * Math.sin(Math.toRadians(degree * i))), (float) (mCenter - mCenter*0.85 * Math.cos(Math.toRadians(degree * i))), mTextPaint);
        }
    }

    /**
     * dp转像素
     */
    private int dp2px(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 360 / mVertex is integer division: five axes give 72 degrees, and seven give 51 plus 0.5,
     * that is 51.5.
     */
    private float getDegree() {
        if (mVertex == 7) {
            return (float) (360 / mVertex + 0.5);
        }else{
            return 360 / mVertex;
        }
    }

    public void setProgressLineColor(int color) {
        // The colour is compared as full ARGB, so once a draw has set alpha 120 on this paint,
        // passing the same opaque colour again still repaints.
        if (mProgressLinePaint.getColor() == color) {
            return;
        }
        mProgressLinePaint.setColor(color);
        invalidate();
    }

    /**
     * 设置顶点文字
     * @param textList
     */
    public void setVertexs(List<String> textList){
        // add(i, ...) inserts rather than replaces, so earlier entries move back: five labels in,
        // and the list holds them followed by the five prefilled empty strings. Only indices 0..4
        // are drawn, so the latest call's labels show.
        for (int i = 0; i < textList.size(); i++){
            mTextList.add(i,textList.get(i));
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(DensityUtil.sp2px(context,10));
        }
        invalidate();
    }

    /**
     * 设置比分
     * @param i 维度
     * @param percent 0 --> 100
     */
    public void setProgress(int i, int percent){
        // An existing index is replaced, and a new index is appended, so set indices first in
        // order 0..mVertex-1. Percent 0–100 maps to 0.0–1.0.
        if (i < mProgressLinePercent.size()) {
            // Replaces an existing entry: setProgress(2, 80) on a full list stores 0.8 at index 2.
            mProgressLinePercent.set(i, percent / 100f);
        } else {
            mProgressLinePercent.add(i, percent / 100f);
        }
        invalidate();
    }
}
