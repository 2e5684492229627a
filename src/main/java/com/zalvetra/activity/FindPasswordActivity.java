/*
 * Takes a phone number and asks TGFindPasswordPresenter to send a verification code to it; when
 * the presenter reports success through showData, it opens CheckSmsCodeActivity with that number
 * and a marker that this is a password reset. The text watcher shows the clear icon and enables
 * the send button only while the field has text, and the click handler checks for empty input
 * again before sending. Progress and messages arrive through the view methods of
 * TGFindPasswordContract.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGFindPasswordContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGFindPasswordPresenter;

/**
 * 描述：找回密码页面
 */
public class FindPasswordActivity extends BaseActivity implements TGFindPasswordContract.IFindPasswordView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    /**
     * Captured at each send click and reused when the success callback builds the next screen's
     * intent.
     */
    private String phone;
    private TGFindPasswordPresenter mTGFindPasswordPresenter;
    private TGCustomProgress mCustomProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_close, R.id.iv_clear_phone, R.id.btn_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭当前页面
            case R.id.iv_close:
                finish();
                break;
            //清空手机号
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            //发送验证码
            case R.id.btn_send_code:
                //取出当前的手机号
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog and presenter are made anew on every send, with the progress
                // created first so showProgress and hideProgress have a dialog to use once
                // getYanZhengMa runs.
                mCustomProgress = new TGCustomProgress(this);
                // Each presenter is bound to the number typed at that moment; later edits need
                // another click to take effect.
                mTGFindPasswordPresenter = new TGFindPasswordPresenter(this, phone);
                mTGFindPasswordPresenter.getYanZhengMa();
                break;
        }
    }

    private void initView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon and disables sending; any text, even only
                // spaces, enables it.
                if (etPhone.getText().toString().equals("")) {
                    ivClearPhone.setVisibility(View.GONE);
                    btnSendCode.setEnabled(false);
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                    btnSendCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_sending), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        //如果验证码发送成功，那么跳转
        Intent intent = new Intent(this, CheckSmsCodeActivity.class);
        // The number is passed under the key "RegisterPhone" even in this reset flow.
        intent.putExtra("RegisterPhone", phone);
        //检验验证码页面和重置密码页面的fromtype
        intent.putExtra("FromType", "FindPassword");
        // This screen is not finished, so going back from the code check returns here with the
        // number still typed.
        startActivity(intent);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
}
