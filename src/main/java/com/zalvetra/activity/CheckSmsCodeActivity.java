/*
 * Second step of registration or password reset: the user enters the SMS code sent to the phone
 * from the intent. A 60-second countdown on the resend label starts when the screen opens and
 * restarts after each successful resend. sendAgain calls the API directly. next hands the code to
 * TGCheckSmsCodePresenter, which drives showProgress, hideProgress, showData and showInfo.
 * showData continues to password setup or password reset, based on the "FromType" extra.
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
import com.zalvetra.contract.TGCheckSmsCodeContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.presenter.TGCheckSmsCodePresenter;
import com.zalvetra.utils.CountDownTimerUtils;
import com.zalvetra.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckSmsCodeActivity extends BaseActivity implements TGCheckSmsCodeContract.ICheckSmsCodeView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.tv_send_again)
    TextView tvSendAgain;
    @BindView(R.id.btn_next)
    Button btnNext;
    private String registerPhone;
    private CountDownTimerUtils timer;
    private TGCheckSmsCodePresenter checkSmsCodePresenter;
    private TGCustomProgress mCustomProgress;
    /**
     * "Register" selects the registration path. Any other value, including null, takes the reset
     * path in both sendAgain and showData.
     */
    private String whereFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sms_code);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling stops the countdown ticking after the screen is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        registerPhone = intent.getStringExtra("RegisterPhone");
        whereFrom = intent.getStringExtra("FromType");
        DebugUtil.i("RegisterPhone", registerPhone);

    }

    private void initView() {
        tvPhoneNumber.setText("短信验证码已发送至+86" + registerPhone);
        // Counts down 60000 ms in 1000 ms ticks on the resend label.
        timer = new CountDownTimerUtils(tvSendAgain, 60000, 1000);
        timer.start();
        etMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next button and the clear icon are enabled only while the field holds at
                // least one character.
                if (etMsgCode.getText().toString().equals("")) {
                    ivClear.setVisibility(View.GONE);
                    btnNext.setEnabled(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    /**
     * 点击重新获取验证码
     */
    @OnClick(R.id.tv_send_again)
    public void sendAgain() {
        String url = "https://www.edu-app.example/api/";
        String methodName = "";
        String appKey = "1";
        TGHttpParameters jsonparams = new TGHttpParameters();
        // Registration asks for an SMS of Type 6 keyed by Mobile. The reset path sends the number
        // as UserName to the auth-key method.
        if ("Register".equals(whereFrom)) {
            jsonparams.add("Mobile", registerPhone);
            jsonparams.add("Type", 6);
            methodName = "Android.Users.SendSMS";
        } else {
            jsonparams.add("UserName", registerPhone);
            methodName = "Android.Auth.GetAuthKey";
        }

        jsonparams.add("TimeStamp", System.currentTimeMillis());
        String req = jsonparams.getJson(jsonparams);
        TGAPIService apiservice = TGRetrofitUtils.newInstence(url).create(TGAPIService.class);
        Observable<TGSMSCode> call = apiservice.getJiaoYanMa(methodName, appKey, req);
        // The request runs on a new thread, and the callbacks run on the main thread, where they
        // can touch views.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every error shows the same retry toast. The HTTP status is read but not
                        // used.
                        showInfo("验证码发送失败，请重试");
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            httpException.code();
                        } else if (e instanceof ConnectException) {

                        } else if (e instanceof SocketTimeoutException) {

                        }
                    }

                    @Override
                    public void onNext(TGSMSCode mineInformation) {
                        // The countdown restarts only after the server has answered.
                        timer.start();
                        DebugUtil.i("register", mineInformation.toString());

                    }
                });
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_next)
    public void next() {
        String code = etMsgCode.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            // A new progress dialog and presenter are built on each tap. showProgress relies on
            // this, because mCustomProgress is null until next has run.
            mCustomProgress = new TGCustomProgress(this);
            checkSmsCodePresenter = new TGCheckSmsCodePresenter(this, registerPhone, code);
            checkSmsCodePresenter.getCheckCode();
        }
    }

    /**
     * 关闭与清空事件
     */
    @OnClick({R.id.iv_close, R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clear:
                etMsgCode.setText("");
                break;
        }
    }


    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_checking), false, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        // Both targets receive the same "RegisterPhone" extra.
        if ("Register".equals(whereFrom)) {
            Intent intent = new Intent(this, PasswordSettingActivity.class);
            intent.putExtra("RegisterPhone", registerPhone);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ReSetPasswordActivity.class);
            intent.putExtra("RegisterPhone", registerPhone);
            startActivity(intent);
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
}
