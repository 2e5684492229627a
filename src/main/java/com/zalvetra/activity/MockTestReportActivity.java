/*
 * Shows a mock-exam evaluation report. The paper id arrives as an intent extra, and a presenter
 * built with that id fetches the report. The view callbacks then fill the score and time labels
 * and remember the package id that the buy button uses. A LoadingStatePage added into the content
 * frame gates every fetch, and onResume calls refreshData, so the report is requested again each
 * time the screen comes back to the foreground. Views must be bound before initView runs, because
 * it writes to the title and the content frame.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MockTestReportResult;
import com.zalvetra.contract.TGMockTestReportContract;
import com.zalvetra.customView.CircleProgressView;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMockTestReportPresenter;
import com.zalvetra.utils.TGConfig;

/**
 * 模拟考试测评报告页
 */
public class MockTestReportActivity extends BaseActivity implements TGMockTestReportContract.IMockTestReportView {

    @BindView(R.id.cir_pro)
    CircleProgressView cirPro;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_model_test_title)
    TextView tvModelTestTitle;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_full_score)
    TextView tvFullScore;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.tv_stipulated_time)
    TextView tvStipulatedTime;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;
    private Context mContext;

    /**
     * Set only by showReport; until a report arrives it stays null, so the buy button does
     * nothing.
     */
    private String packageIdStr;
    private int PaperId;

    private TGMockTestReportPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_report);
        mContext = this;
        ButterKnife.bind(this);

        cirPro.setProgressText("");
        initView();
    }

    private void initView() {
        tvTitle.setText("测评报告");

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and the presenter then receives 0 as the paper
        // id.
        PaperId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        mPresenter = new TGMockTestReportPresenter(this, PaperId);
        mProgress = new TGCustomProgress(mContext);
        // Subclassed inline so its retry action re-runs refreshData and its login action opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        flContent.addView(mLoadingStatePage);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first fetch happens here rather than in
        // initView.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The presenter is called only when show() returns true; otherwise the state page decides
        // what is displayed.
        if (mLoadingStatePage.show()) {
            mPresenter.getReport();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_buy:
                // Both an empty value and the literal "-1" count as no package, so a report
                // carrying "-1" leaves this click with no effect.
                if (!TextUtils.isEmpty(packageIdStr) && !TextUtils.equals(packageIdStr, "-1")) {
                    Intent intent = new Intent(mContext, TGHtmlActivity.class);
                    intent.putExtra("web_pid", String.valueOf(packageIdStr));
                    // A null user table id is sent as an empty string, so the extra is never null.
                    intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showErro() {

    }

    @Override
    public void showReport(MockTestReportResult result) {
        // Reads getInfo() without a null check; each label receives the report's string value
        // unchanged.
        tvModelTestTitle.setText(result.getInfo().getExamTitle());
        tvMyScore.setText(result.getInfo().getNewScore());
        tvFullScore.setText(result.getInfo().getMockMaxScore());
        tvUsedTime.setText(result.getInfo().getTotalUseTime());
        tvStipulatedTime.setText(result.getInfo().getTestTime());
        packageIdStr = result.getInfo().getPackageIdStr();
    }
}
