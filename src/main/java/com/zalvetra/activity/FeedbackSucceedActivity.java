/*
 * Shows a static confirmation screen whose back and done buttons both close it.
 */
package com.zalvetra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;

/**
 * 意见反馈提交成功页
 */
public class FeedbackSucceedActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_succeed);
        ((TextView) findViewById(R.id.tv_title)).setText("反馈意见");
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_feedback_done).setOnClickListener(this);
    }

    /**
     * Both registered views share this handler, and v is never checked, so either one simply
     * finishes the activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
