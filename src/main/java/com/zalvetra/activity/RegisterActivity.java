/*
 * Registration entry screen: the user types a phone number, and the register button asks
 * TGRegisterPresenter to send an SMS verification code to it. A text watcher enables that button,
 * and shows the clear icon, only while the field is non-empty. The presenter reports back through
 * showProgress, hideProgress, showData and showInfo. On success the flow moves to
 * CheckSmsCodeActivity with the number. A phone-already-exists message offers a dialog leading to
 * login instead of a toast.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.zalvetra.contract.TGRegisterContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGRegisterPresenter;
import com.zalvetra.utils.DebugUtil;

public class RegisterActivity extends BaseActivity implements TGRegisterContract.IRegisterView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private Context context;

    private TGRegisterPresenter tgRegisterPresenter;
    private TGCustomProgress customProgress;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        context = this;

        initView();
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
                // An empty field hides the clear icon and disables registering; any text enables
                // both, so requests are never made from an empty field through the button.
                if (etPhone.getText().toString().equals("")) {
                    ivClear.setVisibility(View.GONE);
                    btnRegister.setEnabled(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    btnRegister.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.tv_agreement, R.id.iv_close, R.id.iv_clear, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(this, TGHtmlActivity.class);
                String Title = "用户协议";
                String Url = "http://www.edu-site.example/zhucexieyi.html";
                intent.putExtra("Title", Title);
                intent.putExtra("URL", Url);
                startActivity(intent);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires the watcher above, which also disables the register
                // button.
                etPhone.setText("");
                break;
            case R.id.btn_register:
                // The number is stored in a field so that showData forwards the number the code
                // was requested for, even if the field is edited while the request runs.
                phone = etPhone.getText().toString();

                // The progress dialog is created before the presenter makes its request, because
                // the presenter's showProgress callback uses customProgress; both objects are
                // created anew on each tap.
                customProgress = new TGCustomProgress(this);
                tgRegisterPresenter = new TGRegisterPresenter(this,phone);
                tgRegisterPresenter.getYanZhengMa();
                break;
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_sending),false,null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        DebugUtil.i("RegisterActivity-register",tgsmsCode.toString());
        Intent intent = new Intent(this,CheckSmsCodeActivity.class);
        // FromType "Register" and the phone are passed so the code-check screen knows which flow
        // and number it is verifying.
        intent.putExtra("RegisterPhone",phone);
        intent.putExtra("FromType","Register");
        startActivity(intent);
    }

    @Override
    public void showInfo(String info) {
        // Only this exact server message opens the login dialog; any other message, including
        // other errors, is shown as a short toast.
        if (TextUtils.equals("手机号已存在！",info)){
            new CustomDialog.Builder(this, 2)
                    .setBody(getString(R.string.phone_exist))
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(context,LoginActivity.class);
                            // Opens login with goToPageType 5, the value used for this
                            // already-registered case.
                            intent.putExtra("goToPageType",5);
                            startActivity(intent);
                        }
                    })
                    .setCancleText("取消")
                    .setOKText("登录").creatDialog().show();
        } else {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }
}
