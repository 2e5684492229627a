/*
 * Replaces TextView's text drawing with its own line-by-line pass once a layout exists. Line
 * breaks and baselines come from the TextView's Layout, and each line is drawn either as is or
 * spread across the full content width. Before the layout exists, it falls back to normal drawing.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 两端对齐的文字：除段落最后一行外，每行把剩余宽度平均分到字符之间
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is not run in this path, so the current text colour and drawable state are
        // copied onto the paint here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        String text = getText().toString();
        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();
        float lineWidthMax = getWidth() - left - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            float baseline = top + layout.getLineBaseline(i);
            // 段落最后一行（以换行结尾或全文最后一行）按原样左对齐
            boolean lastOfParagraph = i == lineCount - 1 || line.endsWith("\n");
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            // Lines shorter than two characters are drawn as is, which also keeps the gap divisor
            // in drawJustifiedLine above zero.
            if (lastOfParagraph || line.length() < 2) {
                canvas.drawText(line, left, baseline, paint);
            } else {
                drawJustifiedLine(canvas, line, left, baseline, lineWidthMax, paint);
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, String line, float x, float baseline, float width, TextPaint paint) {
        // The spare width is split over the gaps between characters: width 300, text 270 and 11
        // characters give 30 / 10 = 3px after each character.
        float gap = (width - paint.measureText(line)) / (line.length() - 1);
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
        }
    }
}
