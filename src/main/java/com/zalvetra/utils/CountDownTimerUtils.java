/*
 * Runs a resend-code countdown on a single TextView: while it ticks the view is unclickable and
 * shows the seconds left with the first two characters colored, and on finish it shows the resend
 * prompt in the same color and becomes clickable again.
 */
package com.zalvetra.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Whole seconds by integer division, e.g. 59999 ms left gives 59.
        mTextView.setText(StringUtils.int2strOf2(millisUntilFinished / 1000) + "秒后可重发");
        SpannableString span = new SpannableString(mTextView.getText().toString());
        span.setSpan(new ForegroundColorSpan(0xFFFF4610),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(span);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送验证码");
        SpannableString span = new SpannableString(mTextView.getText().toString());
        // Span 0 to 7 covers all seven characters of the finish text, so the whole prompt is
        // colored.
        span.setSpan(new ForegroundColorSpan(0xFFFF4610),0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(span);
        mTextView.setClickable(true);
    }
}
