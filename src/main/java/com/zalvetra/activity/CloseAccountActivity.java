/*
 * Lets a signed-in user close their account after two confirmations. Ticking a checkbox enables
 * the close button, and that button opens a warning dialog whose confirm button asks
 * CloseAccountPresenter to close the account for TGConfig.getUserID(). The presenter reports back
 * through the view callbacks: showProgress and hideProgress bracket the request, onError shows a
 * toast, and showResult swaps the apply panel for the result panel and calls TGConfig.exitToLogin.
 * Layout buttons reach onViewClicked through ButterKnife, while the dialog's own buttons reach
 * onClick because the activity registers itself as their listener.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.CloseAccountContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.CloseAccountPresenter;
import com.zalvetra.utils.StringUtils;
import com.zalvetra.utils.TGConfig;

public class CloseAccountActivity extends BaseActivity implements CloseAccountContract.ICloseAccountView, View.OnClickListener {

    @BindView(R.id.ckb_confirm)
    CheckBox ckbConfirm;
    @BindView(R.id.btn_close_account)
    Button btnCloseAccount;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_i_know)
    Button btnIKnow;
    private Context mContext;
    /**
     * Constructed with this activity as its view, so its results come back through onError or
     * showResult.
     */
    private CloseAccountPresenter presenter;
    private TGCustomProgress mProgress;
    /**
     * Built on first use by showWarning and kept for the rest of the activity's life; null until
     * then, which is why every dismiss below checks for null first.
     */
    private AlertDialog alertDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        mContext = this;
        mProgress = new TGCustomProgress(mContext);
        presenter = new CloseAccountPresenter(this);
        // Binding must happen before initView, which uses tvTitle, ckbConfirm and btnCloseAccount.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("注销账号");
        // The close button's enabled state follows the checkbox on every change; before the first
        // change, its state comes from the layout.
        ckbConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnCloseAccount.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String error) {
        // The dialog is still null here if the failure arrives before the warning was ever shown.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResult(BaseResult result) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        llApply.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        TGConfig.exitToLogin(mContext, "", 0);
    }

    @OnClick({R.id.btn_back, R.id.btn_close_account, R.id.btn_i_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_i_know:
                readyGo(LoginGuidanceActivity.class);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_close_account:
                showWarning();
                break;
        }
    }

    private void showWarning() {
        // The dialog is built once, including the masked phone number taken from
        // TGConfig.getUserPhone at that moment, and later clicks reuse the same instance.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Dialog);
            View inflate = View.inflate(mContext, R.layout.dialog_close_account, null);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            inflate.findViewById(R.id.btn_ok).setOnClickListener(this);
            inflate.findViewById(R.id.btn_cancel).setOnClickListener(this);
            String content = "你当前正在注销天龟账号：" + StringUtils.getStarMobile(TGConfig.getUserPhone()) + "点击“确认注销”后将<font><strong>无法恢复</strong></font>，同时账号中的<b>全部内容将被删除</b>（包括不限于已购课程、订单、做题等全部天龟个人数据和资产），建议你再想想哦。";
            // Html.fromHtml renders the bold and strong tags inside the warning text.
            tvContent.setText(Html.fromHtml(content));
            alertDialog = builder.setView(inflate).create();
        }
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The dialog stays open while the request runs; onError or showResult dismisses
                // it.
                presenter.closeAccount(TGConfig.getUserID());
                break;
            case R.id.btn_cancel:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Once the login flag reads false, back leads to LoginGuidanceActivity instead of the
        // previous screen.
        if (!TGConfig.getIsLogin()) {//未登录
            readyGo(LoginGuidanceActivity.class);
        } else {
            super.onBackPressed();
        }
    }

}
