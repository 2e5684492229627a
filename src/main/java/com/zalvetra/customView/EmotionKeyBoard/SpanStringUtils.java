/*
 * Turns bracketed emotion names in a string into image spans over the unchanged text, with image
 * size taken from a TextView's text size.
 */
package com.zalvetra.customView.EmotionKeyBoard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情名(如【你好】)换成表情图片
 */
public class SpanStringUtils {

    /**
     * 表情图片按 TextView 字号的 1.3 倍显示；不认识的名字保持原文
     */
    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        // A match is an opening bracket, one or more word characters or CJK ideographs, then a
        // closing bracket.
        String regexEmotion = "\u3010[\u4E00-\u9FA5\\w]+\u3011";
        Matcher matcherEmotion = Pattern.compile(regexEmotion).matcher(spannableString);
        int size = (int) (tv.getTextSize() * 1.3f);
        while (matcherEmotion.find()) {
            String key = matcherEmotion.group();
            int imgRes = EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, key);
            // A result of -1 is treated as no image for that name, so the bracketed text stays as
            // typed.
            if (imgRes != -1) {
                Drawable drawable = context.getResources().getDrawable(imgRes);
                // The bounds fix the drawn size: with 40px text, each image is 52x52.
                drawable.setBounds(0, 0, size, size);
                spannableString.setSpan(new ImageSpan(drawable), matcherEmotion.start(), matcherEmotion.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
