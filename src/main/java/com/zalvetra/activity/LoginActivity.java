/*
 * Runs the login screen: the clear icons and the login button follow the contents of the phone and
 * password fields. Tapping login validates the input and hands it, with a push token, to
 * TGLoginPresenter. The presenter calls back through the ILoginView methods to show or hide
 * progress, report a failure, or deliver a TGLogin result. On success the result is written into
 * TGConfig, a play-record service is started, and GotoActivity signals the caller according to the
 * goToPageType extra before the screen closes.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TGLogin;
import com.zalvetra.contract.TGLoginContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.event.RefreshActiveH5Event;
import com.zalvetra.presenter.TGLoginPresenter;
import com.zalvetra.service.PostPlayRecordService;
import com.zalvetra.utils.RxBus;
import com.zalvetra.utils.StringUtils;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements TGLoginContract.ILoginView
{

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.ll_phone)
    FrameLayout llPhone;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.ll_password)
    FrameLayout llPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_lost)
    TextView tvLost;

    /**
     * Rebuilt on every login tap, before validation, so showProgress and hideProgress act on the
     * dialog of the latest attempt.
     */
    private TGCustomProgress mCustomProgress;
    private Context context;
    /**
     * Read in initView from the goToPageType extra, defaulting to 1; GotoActivity switches on it
     * after a successful login.
     */
    private int pageType;
    private TGLoginPresenter mTGLoginPresenter;
    private String mActiveID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        /*---状态栏---*/
        StatusBarCompat.setStatusBarColor(LoginActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(LoginActivity.this);
        /*------*/

        /*---携带ActiveID进入时，提示新人福利领取成功---*/
        mActiveID = getIntent().getStringExtra("ActiveID");
        // Only a non-null ActiveID extra shows the welcome-benefit toast.
        if (mActiveID != null)
        {
            ToastUtil.showShortToastCenter(LoginActivity.this, "69元新人福利领取成功");
        }
        /*------*/

        initView();
        // showInfo reads context; it is set here, before any login tap can reach the presenter.
        context = this;
    }

    private void initView()
    {
        btnBack.setImageResource(R.drawable.close_datika);
        tvTitle.setText(R.string.title_login);

        // One watcher serves both fields, because afterTextChanged re-checks both texts whichever
        // field changed.
        EditChangedListener listener = new EditChangedListener();
        etPhone.addTextChangedListener(listener);
        etPassword.addTextChangedListener(listener);

        String userPhone = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(userPhone))
        {
            // Prefilling the stored phone fires the watcher, so the phone clear icon appears at
            // once, while login stays disabled until a password is typed.
            etPhone.setText(userPhone);
        }

        pageType = getIntent().getIntExtra("goToPageType", 1);

        SoftKeyBoardListener.setListener(LoginActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
        {
            @Override
            public void keyBoardShow(int height)
            {
            }

            @Override
            public void keyBoardHide(int height)
            {
                // The keyboard height reported on hide is saved as soft_input_height in the
                // EmotionKeyboard preferences each time the keyboard closes; keyBoardShow does
                // nothing.
                LoginActivity.this.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE).edit().putInt("soft_input_height", height).apply();
            }
        });
    }

    class EditChangedListener implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            if (etPhone.getText().toString().equals(""))
            {
                ivClearPhone.setVisibility(View.GONE);
            }
            else
            {
                ivClearPhone.setVisibility(View.VISIBLE);
            }

            if (etPassword.getText().toString().equals(""))
            {
                ivClearPassword.setVisibility(View.GONE);
            }
            else
            {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            // Login is enabled only when both fields are non-empty; a typed phone with an empty
            // password leaves it disabled.
            if (!etPhone.getText().toString().equals("") && !etPassword.getText().toString().equals(""))
            {
                btnLogin.setEnabled(true);
            }
            else
            {
                btnLogin.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_password})
    public void clear(ImageView v)
    {
        switch (v.getId())
        {
            // setText("") also fires the watcher, which hides the matching clear icon and disables
            // login.
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
        }
    }

    @OnClick(R.id.btn_login)
    public void login()
    {
        String phoneNumber = etPhone.getText().toString();
        String password = etPassword.getText().toString();

        /*---华为手机使用华为推送的tokenID，类型为1；其他机型使用极光推送的RegistrationID，类型为0---*/
        String mToken;
        int registerType;

        // The push credential depends on the device maker. When Build.MANUFACTURER matches the
        // tested name, ignoring case, getHuaWeiTokenID is sent with registerType 1. Any other
        // maker sends getJPushRegistrationID with type 0.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HuaWei"))
        {
            mToken = TGConfig.getHuaWeiTokenID();
            registerType = 1;
        }
        else
        {
            mToken = TGConfig.getJPushRegistrationID();
            registerType = 0;
        }
        /*------*/

        TGConfig.setUserPhone(phoneNumber);

        mCustomProgress = new TGCustomProgress(this);

        // Only the password is checked for special characters; a match shows a toast and returns
        // before any presenter is created.
        if (StringUtils.isSpecialChar(password))
        {
            Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
            return;
        }

        // With no network connection the attempt ends here with a toast.
        if (!TGCommonUtils.isNetworkConnected(LoginActivity.this))
        {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        // A new presenter is built per attempt from the raw phone, password, token and token type;
        // getLoginData then drives the view callbacks below.
        mTGLoginPresenter = new TGLoginPresenter(this, this, phoneNumber, password, mToken, registerType);
        mTGLoginPresenter.getLoginData();
    }

    @OnClick(R.id.tv_register)
    public void gotoRegister()
    {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_lost)
    public void gotoLost()
    {
        startActivity(new Intent(this, FindPasswordActivity.class));
    }

    @OnClick(R.id.btn_back)
    public void close()
    {
        finish();
    }


    @Override
    public void showProgress()
    {
        mCustomProgress.show(this, getString(R.string.progress_logining), true, null);
    }

    @Override
    public void hideProgress()
    {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGLogin data)
    {
        // Session values from the response are stored in TGConfig before the login flag is set, so
        // code that checks the flag finds them already in place.
        TGConfig.setIsVIP(data.getIsVIP());
        TGConfig.setImgUrl(data.getImgUrl());
        TGConfig.setUserAuthKey(data.getAuthKey());
        TGConfig.setUserTableId(data.getUserTableId());
        TGConfig.setNickName(data.getNicName());
        TGConfig.setSiteTypeValue(data.getSiteBoFangValue());
        TGConfig.setSiteDownTypeValue(data.getSiteDownValue());
        TGConfig.setSiteBoFangProtocolValue(data.getSiteBoFangProtocol());
        TGConfig.setSiteDownProtocolValue(data.getSiteDownProtocol());
        /*---关闭下载设置---*/
        TGConfig.setCloseDownValue(data.getCloseDown());
        TGConfig.setIsLogin(true);

        // The play-record service is started only after a successful login, once the auth key is
        // stored.
        startService(new Intent(LoginActivity.this, PostPlayRecordService.class));

        GotoActivity(pageType);
    }

    @Override
    public void showInfo(String message)
    {
        ToastUtil.showShortToastCenter(context, message);
        // Failure shows the server message as a toast plus a fixed login-failed dialog whose OK
        // button only dismisses it. The screen stays open for another try.
        CustomDialog dialog = new CustomDialog.Builder(this, 1)
                .setBody("登录失败，请重新登录")
                .setOKText("确定")
                .setOkOnClickListener(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).creatDialog();

        dialog.show();
    }

    /**
     * 跳转界面
     */
    private void GotoActivity(int goToPageType)
    {
        Intent intent = new Intent();
        // Types 1 and 15 post a string tag on EventBus, and 14 posts a RefreshActiveH5Event on
        // RxBus. Type 5 sets result code 1 with IsLogin true for the caller, and any other value
        // posts nothing. Every path then finishes the activity.
        switch (goToPageType)
        {
            case 1:
                String refresh_tag = "evenbus_tag_refresh";
                EventBus.getDefault().post(refresh_tag);
                break;
            case 5:
                intent.putExtra("IsLogin", true);
                setResult(1, intent);
                break;
            case 14:
                RxBus.getDefault().post(new RefreshActiveH5Event(true));
                break;
            case 15:
                String refresh_search = "refresh_search";
                EventBus.getDefault().post(refresh_search);
            default:
                break;
        }
        finish();
    }
}
