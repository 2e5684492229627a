/*
 * Shows the outcome of one reread application using the Intent extras restate, remark and
 * REAPPLYREADID. The state chooses what the LoadingStatePage shows. State 0 is pending and has no
 * action. State 1 is approved, with a button that sends applyIKnow to the presenter and closes the
 * screen. State 2 is rejected, showing the remark and a button that reopens the apply screen, and
 * a RESULT_OK return from that screen closes this one.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.contract.TGApplyResultContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGApplyResultPresenter;

public class ApplyRereadResultActivity extends BaseActivity implements TGApplyResultContract.IApplyResultView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Compared only against results returned to this activity, when the rejected-state button
     * reopens the apply screen.
     */
    private static final int REQUESTCODE_ADD = 10000;
    private TGCustomProgress customProgress;
    private TGApplyResultPresenter presenter;
    private LoadingStatePage defaultPage;
    /**
     * Kept in a field so the approved-state click listener can send it to the presenter.
     */
    private int reApplyReadID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_result);
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {
        tvTitle.setText("申请结果");
        customProgress = new TGCustomProgress(this);
        presenter = new TGApplyResultPresenter(this);
        defaultPage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        flContent.addView(defaultPage);

        Intent intent = getIntent();
        // Missing extras fall back to restate 0, shown as pending, and an id of 0.
        int restate = intent.getIntExtra("restate", 0);
        String remark = intent.getStringExtra("remark");
        reApplyReadID = intent.getIntExtra("REAPPLYREADID",0);

        // A restate other than 0, 1 or 2 adds no layout to the state page.
        switch (restate) {
            case 0:
                defaultPage.showEmptyApplyLayou("正在审核中", "工作人员将会尽快处理您的申请\n如有疑问请联系客服或班主任");

                break;
            case 1:
                defaultPage.showEmptyApplyLayou("您的申请已经通过", "工作人员已经为您开通相关课程，请查看\n如有问题，请联系客服或班主任", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击我知道了
                        presenter.applyIKnow(reApplyReadID);
                        // The screen closes right after the request is sent, without waiting for
                        // showIKnow, which also calls finish.
                        finish();

                    }
                });

                break;
            case 2:
                // This variant takes the remark as an extra message line; the remark is whatever
                // the list screen put in the Intent.
                defaultPage.showEmptyApplyLayou("您的申请被拒绝了", remark, "如有问题，请联系客服或班主任", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        readyGoForResult(ApplyRereadActivity.class,REQUESTCODE_ADD);
                    }
                });
                break;
        }
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new application filed from the rejected state closes this screen on RESULT_OK; other
        // results keep it open.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUESTCODE_ADD){
                //申请成功  关闭此界面
                finish();
            }
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showIKnow(BaseResultNew baseResultNew) {
        finish();
    }
}
