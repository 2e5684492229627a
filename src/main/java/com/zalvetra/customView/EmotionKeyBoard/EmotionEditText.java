/*
 * Keeps bracketed emotion names in the edit box drawn as images while the user types or pastes.
 * After every text change, the watcher re-parses the whole text with SpanStringUtils. It then
 * reconciles the image spans already on the Editable with the freshly computed ones, sized from
 * this view's text size.
 */
package com.zalvetra.customView.EmotionKeyBoard;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

/**
 * 聊天输入框：输入或粘贴的表情名(如【你好】)显示成表情图片
 */
public class EmotionEditText extends AppCompatEditText {

    public EmotionEditText(Context context) {
        this(context, null);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showEmotions(s);
            }
        });
    }

    /**
     * 给还没有图片的表情名加上图片，去掉已不再对应表情名的图片
     */
    private void showEmotions(Editable s) {
        // Only spans change here, never characters, so the reconciliation does not fire another
        // afterTextChanged.
        Spanned spanned = SpanStringUtils.getEmotionContent(getContext(), this, s.toString());
        ImageSpan[] wanted = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        // An existing image span survives only if a wanted span has exactly the same range. For
        // example, after the closing bracket is deleted, the old span's range matches nothing and
        // the span is removed.
        for (ImageSpan old : s.getSpans(0, s.length(), ImageSpan.class)) {
            int oldStart = s.getSpanStart(old);
            int oldEnd = s.getSpanEnd(old);
            boolean matches = false;
            for (ImageSpan span : wanted) {
                if (spanned.getSpanStart(span) == oldStart && spanned.getSpanEnd(span) == oldEnd) {
                    matches = true;
                    break;
                }
            }
            if (!matches) {
                s.removeSpan(old);
            }
        }
        for (ImageSpan span : wanted) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            // A wanted span is added only where no image span already lies, so a name that kept
            // its image does not get a second one.
            if (s.getSpans(start, end, ImageSpan.class).length == 0) {
                s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
