/*
 * Screen that fetches a question set on request and opens it in WrongExerciseActivity. onCreate
 * binds views, puts a LoadingStatePage into fl_content and builds the tappable VIP hint text.
 * Tapping tv_start, or the page's refresh callback, runs refreshData, which asks the presenter
 * only when the page's show() returns true. Results come back through the contract's view methods:
 * showdata opens the exercise screen, exitLogin swaps in the login prompt, and showNoVipDialog
 * opens the VIP dialog.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.contract.ErrorProneContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.ErrorPronePresenter;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

public class ErrorProneActivity extends BaseActivity implements ErrorProneContract.IErrorProneView {

    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_bottom_des4)
    TextView tv_bottom_des4;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private Context mContext;
    private Unbinder mBind;
    private ErrorProneContract.IErrorPronePresenter mPresenter;
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_prone);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initView uses those fields, so it runs last.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, android.graphics.Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the login screen that toLogin starts, a logged-in user gets the
        // content layout again; otherwise the page is left as it was.
        if (TGConfig.getIsLogin()) {
            mLoadingStatePage.showSuccessLayout();
        }
    }

    private void initView() {
        // Constructed with this activity as its IErrorProneView.
        mPresenter = new ErrorPronePresenter(this);

        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                //去登录
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        mProgress = new TGCustomProgress(mContext);

        // A transparent highlight stops the TextView tinting the tapped link region.
        tv_bottom_des4.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str = "仅限VIP用户免费使用本功能,如何成为VIP用户？";
        builder.append(str);
        // Offsets count chars of str, which has 25, so both span ranges must be moved if the text
        // is edited; the click opens the same dialog as showNoVipDialog.
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                showNoVipDialog();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Drops the underline ClickableSpan draws by default, leaving the
                                // colour span as the visual cue.
                                ds.setUnderlineText(false);
                            }
                        },
                14, 23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bottom_des4.setText(builder);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f05b48")), 15, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it onClick
        // is never called.
        tv_bottom_des4.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the TextView shows the builder with the colour span added after the first
        // setText.
        tv_bottom_des4.setText(builder);
    }

    @Override
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            mPresenter.getErrorProneDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @OnClick({R.id.btn_datika_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
            case R.id.tv_start:
                refreshData();
                break;
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void exitLogin(String str) {
        mLoadingStatePage.showExitLoginLayout(str);
    }

    @Override
    public void showdata(TiKuKaoShiBean tiKuKaoShiBean) {
        // The bean goes as an intent extra, so it must stay Serializable or Parcelable; a receiver
        // has to read the exact keys "tag" and "errorprone_date".
        Intent intent = new Intent(mContext, WrongExerciseActivity.class);
        intent.putExtra("tag", "errorprone");
        intent.putExtra("errorprone_date", tiKuKaoShiBean);
        mContext.startActivity(intent);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShortoastBottom(mContext, "未生成错题");
    }

    @Override
    public void showNoVipDialog() {
        vipDialog(mContext);
    }
}
