/*
 * Shows a full-screen splash with a three-second countdown label that doubles as a skip button;
 * the countdown ending and a tap on the label both go through startMain, which opens MainActivity
 * and closes this screen.
 */
package com.pelvevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.R;
import com.pelvevo.application.TGApplication;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.utils.StatisticsUtils;

/**
 * 描述：该app的启动页
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.launcher)
    TextView launcher;

    /**
     * Kept as a field so both startMain and onDestroy can cancel the same countdown.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化统计报告工具
        StatisticsUtils.initStatistics(TGApplication.IsDebug, this);
        setContentView(R.layout.activity_launcher);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Runs 3000 ms with a tick every 1000 ms; the label shows whole seconds left, e.g. 2400 ms
        // left gives 2400/1000 = 2, so "2 跳过".
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                launcher.setText((millisUntilFinished / 1000) + " 跳过");
            }

            @Override
            public void onFinish() {
                launcher.setVisibility(View.GONE);
                startMain();
            }
        };
        timer.start();
    }

    @OnClick(R.id.launcher)
    public void onClick() {
        startMain();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Cancelling here stops onFinish from calling startMain a second time after a tap has
        // skipped the countdown.
        timer.cancel();
        finish();
    }
}
