/*
 * Rewraps its own text during measurement. Each pass takes the plain text and breaks it per
 * character to the width left after padding. The result is set back, with the title colour, only
 * when the breaks changed something. Setting text requests another layout; on that pass every line
 * already fits, so the split equals the text and the loop stops.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 题干：按字符而不是按单词换行，每行排满控件宽度（中英文、数字混排时不留大片空白）。
 * 重新分行会丢掉文字上的样式，所以题型标题（前5个字）的蓝色在分行后重新加上
 */
public class AutoSplitTextView extends AppCompatTextView {

    //题型：1 单选 2 多选 3 判断 16 不定项，0 表示没有题型标题
    private int questionType;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setquestionType(int questionType) {
        this.questionType = questionType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED mode or a zero width gives no limit to wrap against, so the text is left
        // as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            String text = getText().toString();
            String split = autoSplitText(text, width - getPaddingLeft() - getPaddingRight());
            if (!split.equals(text)) {
                SpannableString spannable = new SpannableString(split);
                // The length check keeps setSpan from running past a result shorter than five
                // characters.
                if (questionType != 0 && split.length() >= 5) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe")), 0, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(spannable);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 在一行放不下的字符前插入换行；原有的换行保留
     */
    private String autoSplitText(String text, float availableWidth) {
        if (availableWidth <= 0) {
            return text;
        }
        Paint paint = getPaint();
        // Dropping \r makes \r\n a single break. The -1 limit keeps trailing empty parts, so "a\n"
        // splits into "a" and "" and comes back as "a\n".
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                // With a width of 100 and 30-pixel characters, the fourth character would reach
                // 120, so a break goes before it. The lineWidth > 0 test lets a character wider
                // than the whole line sit alone instead of producing an empty line.
                if (lineWidth + w > availableWidth && lineWidth > 0) {
                    sb.append('\n');
                    lineWidth = 0;
                }
                sb.append(c);
                lineWidth += w;
            }
            if (l < lines.length - 1) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
