/*
 * Entry screen offering three routes: log in, register, or browse without an account. Clicks reach
 * onClick through the generated binding. A refresh message received over the event bus sends the
 * user to the main screen, just as browsing does.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;

public class LoginGuidanceActivity extends BaseActivity {


    /**
     * Returning true subscribes this screen to the event bus, which is how onEvent below receives
     * its messages.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_guidance);
        ButterKnife.bind(this);
    }

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_look_around)
    TextView btnLookAround;

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_look_around})
    public void onClick(View view) {
        switch (view.getId()) {
            //登录
            case R.id.btn_login:
                Bundle bundle = new Bundle();
                // Only the login route carries an extra: the page-type value 1 under the key
                // goToPageType.
                bundle.putInt("goToPageType", 1);
                readyGo(LoginActivity.class, bundle);
                break;
            //注册
            case R.id.btn_register:
                readyGo(RegisterActivity.class);
                break;

            //随便看看
            case R.id.btn_look_around:
                goToMain();
                break;
        }
    }

    /**
     * 去首页
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes the
        // screens above it instead of stacking a new copy. Finishing this screen afterwards
        // removes it from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        LoginGuidanceActivity.this.finish();
    }

    @Override
    public void onEvent(String msg) {
        if (msg.equals("evenbus_tag_refresh")) {
            goToMain();
            finish();
        }
    }
}
