package com.zalvetra.base;

import android.support.v7.app.AppCompatActivity;

import com.zalvetra.utils.StatisticsUtils;

/**
 * activity基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Page timing starts on every resume and ends on every pause, so each visible stretch is
     * measured.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keyed by the simple class name, so each subclass is tracked as its own page.
        StatisticsUtils.startStatis4Activity(getClass().getSimpleName(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same name as onResume so that start and end calls pair up.
        StatisticsUtils.endStatis4Activity(getClass().getSimpleName(), this);
    }
}
