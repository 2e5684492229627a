/*
 * Shows the user's mock exams as a list and turns each exam's status code into its action buttons.
 * Each onResume calls refreshData, and the LoadingStatePage overlay decides whether the presenter
 * fetches the page at all. The presenter calls back into showMockPage to fill the list, showSignUp
 * after a sign-up request, and showExit to show the logged-out state. mList is shared: the adapter
 * reads it and showMockPage refills it in place. The adapter position runs one ahead of the list
 * index, and that offset is applied both when binding rows and when a sign-up result comes back.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MockPageResult;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGMyMockPageContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMyMockPagePresenter;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyMockPageActivity extends BaseActivity implements TGMyMockPageContract.IMyMockPageView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_recyclerview)
    XRecyclerView xRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Context mContext;
    private TGCustomProgress mProgress;
    private TGMyMockPagePresenter mPresenter;
    private LoadMoreWrapper mWrapper;
    /**
     * Owned by this activity and passed by reference to the adapter, so it must be mutated in
     * place rather than reassigned.
     */
    List<MockPageResult.InfoBean> mList;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mock_page);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("我的模考");
        mList = new ArrayList<>();
        // The overlay's retry reruns refreshData, and its login action opens LoginActivity with
        // goToPageType 0.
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
        // Adds the overlay on top of the list content so it can cover the list with loading, blank
        // or logged-out layouts.
        flContent.addView(mLoadingStatePage);
        initXRecyclerView();
        // The presenter is created here, before the first onResume, so refreshData always finds it
        // set.
        mPresenter = new TGMyMockPagePresenter(this);
        mProgress = new TGCustomProgress(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate, so statuses
        // changed on other screens show up when the user comes back.
        refreshData();
    }

    private void initXRecyclerView() {
        xRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both off, so the list changes only through refreshData
        // and showMockPage.
        xRecyclerview.setPullRefreshEnabled(false);
        xRecyclerview.setLoadingMoreEnabled(false);
        xRecyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // Colors are resolved once and captured by the adapter, so rows don't look them up again
        // each time they bind.
        final int color_f05b48 = mContext.getResources().getColor(R.color.color_f05b48);
        final int white = mContext.getResources().getColor(R.color.white);

        CommonAdapter commonAdapter = new CommonAdapter(mContext,R.layout.item_model_test,mList) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int i) {
                TextView title = holder.getView(R.id.item_model_test_title_tv);
                TextView time = holder.getView(R.id.item_model_test_time_tv);
                TextView buy = holder.getView(R.id.item_model_test_buy_tv);
                TextView tvLeft = holder.getView(R.id.item_model_test_tv_left);
                TextView tvRigth = holder.getView(R.id.item_model_test_tv_right);
                TextView tvBuyDes = holder.getView(R.id.tv_buy_des);

                // The adapter position is one ahead of the list index; for example, position 1
                // binds mList.get(0).
                final MockPageResult.InfoBean bean = mList.get(i - 1);
                title.setText(bean.getExamTitle());
                time.setText(bean.getTime());
                tvBuyDes.setText(bean.getPackageTitle());

                // A new listener is made on each bind and captures this row's bean and position,
                // so a recycled view always acts on the row it shows now.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.item_title:
                            {
                                Bundle bundle = new Bundle();
                                bundle.putInt("MOCK_EXAMS_PAGERID", bean.getPaperId());
                                readyGo(MockExamsActivity.class, bundle);
                            }
                            break;
                            // The user id extra falls back to an empty string when no user table
                            // id is stored.
                            case R.id.item_model_test_buy_tv:
                            {
                                Intent intent = new Intent(mContext, TGHtmlActivity.class);
                                intent.putExtra("web_pid", String.valueOf(bean.getPackageIdStr()));
                                intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                                mContext.startActivity(intent);
                            }
                            break;
                            // The left button requires login. With a non-empty report id it opens
                            // that report; otherwise it asks the presenter to sign up, passing the
                            // adapter position i, which showSignUp later reduces by one.
                            case R.id.item_model_test_tv_left:
                            {
                                if (!TGConfig.getIsLogin()) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }

                                String reportId = bean.getReportID();
                                //直接查看报告
                                if (null != reportId && !TextUtils.isEmpty(reportId)) {
                                    Intent intent = new Intent(mContext, TestReportActivity.class);
                                    intent.putExtra("reportID", reportId);
                                    intent.putExtra("tag", "MOCK_REPORT");
                                    startActivity(intent);
                                } else {
                                    //先报名模考
                                    mPresenter.toSignUp(bean.getPaperId(), i);
                                }
                            }
                            break;
                            // The report button checks three things in turn: a network connection,
                            // a login, and status 7. It opens MockReportActivity only if all three
                            // pass.
                            case R.id.item_model_test_tv_right:
                                //查看报告
                                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));
                                    return;
                                }
                                if (!TGConfig.getIsLogin()) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra("goToPageType", 0);
                                    startActivity(intent);
                                    return;
                                }
                                if (bean.getStatus() != 7) {
                                    ToastUtil.showShortToastCenter(mContext, mContext.getResources().getString(R.string.no_completer));
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("MOCK_EXAMS_PAGERID", bean.getPaperId());
                                readyGo(MockReportActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                };

                // The title row, buy, left and right buttons all share one listener, which picks
                // the branch by view id.
                holder.getView(R.id.item_title).setOnClickListener(onClickListener);
                buy.setOnClickListener(onClickListener);
                tvLeft.setOnClickListener(onClickListener);
                tvRigth.setOnClickListener(onClickListener);

                int id = bean.getPaperId();
                int mockState = bean.getStatus();

                //清除不在考试中的试卷的本地答案
                if (mockState != 3&&mockState != 5) {
                    QuestionsManager.getSingleton().deleteAllAnswerData(id);
                }
                //已完成
                if (mockState == 7) {
                    tvLeft.setBackgroundResource(R.drawable.model_join_shape);
                    tvLeft.setTextColor(color_f05b48);
                    tvLeft.setText("查看解析");
                    tvRigth.setVisibility(View.VISIBLE);
                    tvRigth.setText("查看报告");
                } else {
                    // Statuses 1 and 2 get a grey, disabled-looking button. Statuses 3 and 5
                    // choose their label by whether saved answers exist for the paper, and 4 gets
                    // the red style. Any other status leaves both buttons as the recycled view had
                    // them.
                    switch (mockState) {
                        case 1:
                            tvLeft.setBackgroundResource(R.drawable.shape_grey_bt);
                            tvLeft.setTextColor(white);
                            tvLeft.setText("考试结束");
                            tvRigth.setVisibility(View.GONE);
                            break;
                        case 2:
                            tvLeft.setBackgroundResource(R.drawable.shape_grey_bt);
                            tvLeft.setTextColor(white);
                            tvLeft.setText("已交卷");
                            tvRigth.setVisibility(View.GONE);
                            break;
                        case 3:
                            tvLeft.setBackgroundResource(R.drawable.model_join_shape);
                            tvLeft.setTextColor(color_f05b48);
                            List<UserAnswer.LstTExamSubjectsBean> userAnswerBean3 = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(id));
                            if (userAnswerBean3 != null && userAnswerBean3.size() > 0) {
                                tvLeft.setText("继续考试");
                            } else {
                                tvLeft.setText("开始考试");
                            }
                            tvRigth.setVisibility(View.GONE);
                            break;
                        case 4:
                            tvLeft.setBackgroundResource(R.drawable.shape_red_bt);
                            tvLeft.setTextColor(white);
                            tvLeft.setText("报名成功");
                            tvRigth.setVisibility(View.GONE);
                            break;
                        case 5:
                            tvLeft.setBackgroundResource(R.drawable.model_join_shape);
                            tvLeft.setTextColor(color_f05b48);
                            List<UserAnswer.LstTExamSubjectsBean> userAnswerBean5 = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(id));
                            if (userAnswerBean5 != null && userAnswerBean5.size() > 0) {
                                tvLeft.setText("继续考试");
                            } else {
                                tvLeft.setText("考试中");
                            }
                            tvRigth.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                // The buy button is hidden when the package id is empty or "-1" and shown
                // otherwise.
                if (TextUtils.isEmpty(bean.getPackageIdStr()) ||
                        TextUtils.equals(bean.getPackageIdStr(), "-1")) {
                    buy.setVisibility(View.GONE);
                } else {
                    buy.setVisibility(View.VISIBLE);
                }
            }
        };
        // The wrapper is what the recycler holds, so data changes are announced through mWrapper
        // rather than the inner adapter.
        mWrapper = new LoadMoreWrapper(commonAdapter);
        xRecyclerview.setAdapter(mWrapper);
    }

    @Override
    protected void refreshData() {
        // The request is sent only when show() returns true; otherwise the overlay keeps its
        // current state and no fetch starts.
        if (mLoadingStatePage.show()) {
            mPresenter.getMockPage();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showErroMsg() {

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
    public void showMockPage(MockPageResult mockPageResult) {
        // A non-empty list replaces mList completely. A null or empty list leaves mList as it was
        // and shows the blank layout instead.
        List<MockPageResult.InfoBean> list = mockPageResult.getInfo();
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            mWrapper.notifyDataSetChanged();
        } else {
            mLoadingStatePage.showBlankLayout("暂无模考信息");
        }
    }

    @Override
    public void showSignUp(MockSingUpResult mockSingUpResult, int position) {
        int state = mockSingUpResult.getInfo().getMockState();
        int id = mList.get(position -1).getPaperId();
        String reportId = mList.get(position -1).getReportID();
        onClickHandIn(getMockState(1, state), id, reportId);
    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }
}
