/*
 * Takes one new password for the phone passed as RegisterPhone and sends it with a push token to
 * TGPasswordChangePresenter on each confirm tap. The presenter reports through showProgress,
 * hideProgress, showInfo and showData. showData saves the phone, returns to LoginActivity and
 * finishes this screen.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGPasswordChangeContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGPasswordChangePresenter;
import com.zalvetra.utils.TGConfig;

/**
 * 找回密码最后一步：验证码校验通过后，给手机号 "RegisterPhone" 设新密码，成功后去登录
 */
public class ReSetPasswordActivity extends BaseActivity implements TGPasswordChangeContract.IPasswordChangeView {
    private EditText etPassword;
    private String registerPhone;
    private TGCustomProgress mCustomProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        registerPhone = getIntent().getStringExtra("RegisterPhone");
        etPassword = findViewById(R.id.et_password);
        ((TextView) findViewById(R.id.tv_phone_number)).setText("手机号：" + registerPhone);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maker check ignores case, so HUAWEI devices send the Huawei token and all
                // others send the JPush registration id. Unlike the registration screen, no
                // ANDROID_ID is sent here.
                String token = Build.MANUFACTURER.equalsIgnoreCase("HuaWei") ? TGConfig.getHuaWeiTokenID() : TGConfig.getJPushRegistrationID();
                // A fresh progress dialog is made on each tap, before the presenter, so
                // showProgress has one to show.
                mCustomProgress = new TGCustomProgress(ReSetPasswordActivity.this);
                new TGPasswordChangePresenter(ReSetPasswordActivity.this, registerPhone, token,
                        etPassword.getText().toString()).changePassword();
            }
        });
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 重置成功：预填手机号，回到（或打开）登录页
     */
    @Override
    public void showData(TGSMSCode data) {
        Toast.makeText(this, R.string.account_reset_done, Toast.LENGTH_SHORT).show();
        // The phone is saved before LoginActivity starts, so the stored phone is already the reset
        // number when that screen opens.
        TGConfig.setUserPhone(registerPhone);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and finishes
        // everything above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
