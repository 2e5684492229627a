/*
 * Lets the user edit their nickname. onCreate fills the EditText from the "name" extra, and an
 * iv_share click sends the trimmed text with the numeric user id to a presenter. The presenter
 * answers through showPostNickNameData, showInfo or exitLogin. On a success code with info
 * present, the new name is stored in TGConfig, returned to the caller as the "name" extra with
 * RESULT_OK, and the screen closes; any other response shows the server's error message. The
 * presenter drives the progress display through showProgress and hideProgress.
 */
package com.zalvetra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.PostNickNameBean;
import com.zalvetra.contract.TGPostNickNameContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGPostNickNamePresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

public class ModifyNickNameActivity extends BaseActivity implements TGPostNickNameContract.IPostNickNameView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_modify_nick_name_et)
    EditText activityModifyNickNameEt;
    private TGCustomProgress mProgress;
    private TGPostNickNamePresenter mTGPostNickNamePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        ButterKnife.bind(this);
        mProgress = new TGCustomProgress(this);
        tvTitle.setText(R.string.modify_name);
        // getExtras() is dereferenced directly, so the caller must start this screen with a
        // bundle; a missing "name" key yields null text.
        String name = getIntent().getExtras().getString("name");
        activityModifyNickNameEt.setText(name);
        // Puts the cursor in the field so the name is ready to edit.
        activityModifyNickNameEt.requestFocus();
        mTGPostNickNamePresenter = new TGPostNickNamePresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // Integer.parseInt throws NumberFormatException for a null or non-numeric user id;
                // the trimmed text is sent even when it is empty.
                mTGPostNickNamePresenter.PostNickName(Integer.parseInt(TGConfig.getUserTableId()), activityModifyNickNameEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void showPostNickNameData(PostNickNameBean bean) {
        // equals is called on getMsgCode(), so a null code would throw; the success branch also
        // needs non-null info to read the returned nickname.
        if (bean.getMsgCode().equals(Constants.MESSAGE_SUCCESS) && bean.getInfo() != null) {
            TGConfig.setNickName(bean.getInfo().getNickName());
            ToastUtil.showShortToastCenter(this, "修改成功");
            Intent intent = new Intent();
            // Returns the text from the field rather than the server's nickname, trimmed, e.g. "
            // Ann " becomes "Ann".
            intent.putExtra("name", activityModifyNickNameEt.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShortToastCenter(this, bean.getErrMsg());
        }
    }

    @Override
    public void showInfo(String message) {
        ToastUtil.showShortToastCenter(this, message);
    }

    @Override
    public void exitLogin(String message) {
        // The dialog is offered only while the config still reports a logged-in state; cancel
        // dismisses it and closes the screen, and OK opens LoginActivity with goToPageType 0.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(this, 2)
                    .setBody(message)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(ModifyNickNameActivity.this, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    }).creatDialog().show();
        }
        // Runs in both cases, after any dialog has been shown, passing the message and mode 1.
        TGConfig.exitToLogin(this, message, 1);
    }

    @Override
    public void showProgress() {
        mProgress.show(this, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
