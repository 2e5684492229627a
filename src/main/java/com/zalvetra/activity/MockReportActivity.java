/*
 * Shows one mock exam's score and ranking. onCreate sets up the title bar and text views, builds a
 * presenter with the exam id from the Intent (0 when absent), and adds a LoadingStatePage to
 * fl_content. refreshData asks that page whether to load; the presenter then answers through the
 * view methods below, either filling the three text views or turning the page into a blank layout
 * with an error message.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MockReportResult;
import com.zalvetra.contract.TGMockReportContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMockReportPresenter;

/**
 * 模考成绩：一场模考（MOCK_EXAMS_PAGERID）里我的得分与排名，由我的模考的“查看报告”打开
 */
public class MockReportActivity extends BaseActivity implements TGMockReportContract.IMockReportView {

    private Context mContext;
    private TextView tv_report_title;
    private TextView tv_score;
    private TextView tv_ranking;
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;
    private TGMockReportPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_report);
        mContext = this;
        ((TextView) findViewById(R.id.tv_title)).setText("模考成绩");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_report_title = (TextView) findViewById(R.id.tv_mock_report_title);
        tv_score = (TextView) findViewById(R.id.tv_mock_report_score);
        tv_ranking = (TextView) findViewById(R.id.tv_mock_report_ranking);
        mProgress = new TGCustomProgress(mContext);
        // The presenter keeps this view and the id; getReport later reports back through
        // showReport or showErro.
        mPresenter = new TGMockReportPresenter(this, getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 0));
        // The page's retry calls refreshData again, so retrying follows the same check as the
        // first load.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
        // Runs last, once the page and the presenter both exist, since refreshData uses both.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The presenter is asked for data only when show() returns true; otherwise nothing is
        // requested.
        if (mLoadingStatePage.show()) {
            mPresenter.getReport();
        }
    }

    @Override
    public void showProgress() {
        // Skips the dialog while the activity is finishing, so none is opened on a closing window.
        if (!isFinishing()) {
            mProgress.show(mContext, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showErro(String msg) {
        mLoadingStatePage.showBlankLayout(msg);
    }

    @Override
    public void showReport(MockReportResult result) {
        MockReportResult.InfoBean info = result.getInfo();
        tv_report_title.setText(info.getExamTitle());
        // Score and total are joined with a slash, e.g. 85 and 100 become "85/100分".
        tv_score.setText(info.getScore() + "/" + info.getTotalScore() + "分");
        // Ranking and participant count fill a fixed sentence, e.g. 3 and 40 become "第3名，共40人参加".
        tv_ranking.setText("第" + info.getRanking() + "名，共" + info.getJoinCount() + "人参加");
    }
}
