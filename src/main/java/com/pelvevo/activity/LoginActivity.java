/*
 * Login screen for phone and password. One text watcher on both fields shows the clear icons and
 * enables the login button. Tapping login saves the typed phone in TGConfig, checks the network,
 * then passes the credentials to TGLoginPresenter, which calls back through the ILoginView
 * methods. On success, showData stores the returned session and site values in TGConfig and routes
 * onward by the "goToPageType" extra read in initView. The register, lost-password and close
 * controls start other screens or finish this one.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.pelvevo.R;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.TGLogin;
import com.pelvevo.contract.TGLoginContract;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGLoginPresenter;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity implements TGLoginContract.ILoginView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lost)
    TextView tvLost;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private Context context;
    private int pageType;

    private TGLoginPresenter mTGLoginPresenter;
    private TGCustomProgress mCustomProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must happen before initView, because initView reads and writes the bound views.
        ButterKnife.bind(this);
        initView();
        this.context = this;

    }

    private void initView() {
        //添加EditText content变化监听事件
        EditChangedListener mEditChangedListener = new EditChangedListener();
        // One watcher instance serves both fields, and afterTextChanged rechecks both fields
        // whichever one changed.
        etPhone.addTextChangedListener(mEditChangedListener);
        etPassword.addTextChangedListener(mEditChangedListener);

        // A saved phone prefills the field. Because the watcher is already attached, setText also
        // makes the phone clear icon visible.
        String userName = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(userName)) {
            etPhone.setText(userName);
        }

        // When the extra is absent, the value 1 is used, so a successful login then opens
        // MainActivity with PARAS_Position 2.
        pageType = getIntent().getIntExtra("goToPageType", 1);
    }

    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_password})
    public void clear(ImageView mImageView) {
        // Each clear icon empties only its own field, and the watcher then hides that icon and
        // disables the login button.
        switch (mImageView.getId()) {
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String userName = etPhone.getText().toString();
        String passWord = etPassword.getText().toString();

        // The phone is saved before the network check, so it is remembered and prefilled next time
        // even when the device is offline or the login fails.
        TGConfig.setUserPhone(userName);
        mCustomProgress = new TGCustomProgress(this);
        // When offline, only a toast appears and no presenter is created, so no progress or data
        // callbacks follow.
        if (TGCommonUtils.isNetworkConnected(this) == false) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
        } else {
            // A new presenter is built on every tap with the current field text, then getLoginData
            // starts the request.
            mTGLoginPresenter = new TGLoginPresenter(this, this, userName, passWord);
            mTGLoginPresenter.getLoginData();
        }
    }

    @OnClick(R.id.tv_register)
    public void gotoRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_lost)
    public void gotoLost() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @Override
    public void showBottom(int position) {

    }

    @Override
    public Context getCurContext() {
        return null;
    }

    @Override
    public void showProgress() {
        TGCustomProgress.show(this, getString(R.string.progress_logining), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGLogin zyLoginData) {
        // The session key, user table id and site play/download settings from the response go into
        // TGConfig for later screens to read.
        TGConfig.setUserAuthKey(zyLoginData.getAuthKey());
        TGConfig.setUserTableId(zyLoginData.getUserTableId());
        TGConfig.setSiteTypeValue(zyLoginData.getSiteBoFangValue());
        TGConfig.setSiteDownTypeValue(zyLoginData.getSiteDownValue());
        TGConfig.setSiteBoFangProtocolValue(zyLoginData.getSiteBoFangProtocol());
        TGConfig.setSiteDownProtocolValue(zyLoginData.getSiteDownProtocol());
        TGConfig.setCloseDownValue(zyLoginData.getCloseDown());

        // The logged-in flag is set only after all the returned values are stored.
        TGConfig.setIsLogin(true);

        // Routing uses pageType, which initView took from the launching intent.
        GotoActivity(pageType);
    }

    @Override
    public void showInfo(String responseStr) {
        ToastUtil.showShortToastCenter(context, responseStr);
    }


    private void GotoActivity(int typeNum) {
        Intent mIntent = new Intent();

        // Values 0–4 and 6 each open a fixed screen. For example, 1 opens MainActivity with
        // PARAS_Position 2. Value 5 opens nothing and instead returns result code 1 with IsLogin
        // true to the caller. Any other value opens nothing.
        switch (typeNum) {
            case 0:
                mIntent.setClass(context, MyClassListActivity.class);
                startActivity(mIntent);
                break;
            case 1:
                mIntent.setClass(context, MainActivity.class);
                mIntent.putExtra("PARAS_Position", 2);
                startActivity(mIntent);
                break;
            case 2:
                mIntent.setClass(context, MyClassDetailActivity.class);
                startActivity(mIntent);
                break;
            case 3:
                mIntent.setClass(context, LiveClassDetailActivity.class);
                startActivity(mIntent);
                break;
            case 4:
                mIntent.setClass(context, RecordClassDetailActivity.class);
                startActivity(mIntent);
                break;
            case 5:
                mIntent.putExtra("IsLogin", true);
                setResult(1, mIntent);
                break;
            case 6:
                mIntent.setClass(context, DingdanListActivity.class);
                startActivity(mIntent);
                break;
        }

        // This runs after every branch, including unmatched values, so the login screen always
        // closes once routing is done.
        finish();
    }

    //编辑框 内容变化监听事件
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The visibility of each clear icon follows its own field: an empty field hides the
            // icon.
            if (etPhone.getText().toString().equals("")) {
                ivClearPhone.setVisibility(View.GONE);
            } else {
                ivClearPhone.setVisibility(View.VISIBLE);
            }

            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            // The button is enabled only when both fields have text. For example, phone "abc" with
            // an empty password leaves it disabled.
            if (etPhone.getText().toString().equals("") || etPassword.getText().toString().equals("")) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }

    }

}
