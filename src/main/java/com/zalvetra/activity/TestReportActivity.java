/*
 * Shows a test report: reads a report id and a tag from the launching intent, asks
 * TGTestReportPresenter for the kind of report the tag selects, and renders what the presenter
 * passes back to showReport. showReport fills four areas. The header shows a correct count or a
 * correct rate, a five-column answer grid is coloured by judge result, a tree list is converted
 * off the main thread, and a list of analysis strings sits below. A LoadingStatePage inside
 * fl_content gates each load and offers retry and login actions. onCreate binds views before
 * initView, and initView must run before refreshData, which uses the page and presenter it
 * creates.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ReportItemData;
import com.zalvetra.been.TestReportBean;
import com.zalvetra.contract.TGTestReportContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGTestReportPresenter;
import com.zalvetra.threerecyclerview.TreeRecylerReportAdapter;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ThreeListManager;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TestReportActivity extends BaseActivity implements TGTestReportContract.ITestReportView {

    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_report_title)
    TextView tv_report_title;
    @BindView(R.id.tv_ring_des)
    TextView tv_ring_des;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_ring_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_result)
    RecyclerView rlv_result;
    @BindView(R.id.rlv_situation)
    RecyclerView rlv_situation;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.lst_assessment)
    ListView lst_assessment;

    private LoadingStatePage mLoadingStatePage;
    private Context mContext;
    private TGCustomProgress mProgress;
    /**
     * Intent "tag" value. It chooses the presenter request in refreshData and the header wording
     * in showReport, and is passed on to the explanation screen; any value other than the four
     * handled strings requests nothing.
     */
    private String mJumpTag;
    private Unbinder mBind;
    private String mTotalUseTime;
    /**
     * Backing list of the grid adapter. After the first report this same object is cleared and
     * refilled, because the adapter keeps a reference to it.
     */
    private List<TestReportBean.InfoBean.LstTExamSubjectsBean> mLstTExamSubjects;
    private TGTestReportPresenter mPresenter;
    private String mReportID;
    private List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> mThreeDateList;
    /**
     * Stays null until the first report builds the grid adapter, so showReport uses it as the sign
     * that a report has already been shown.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Stays 0 until showReport has run; it is passed on as "PaperID" when opening
     * TestExpalinActivity.
     */
    private int mPaperID;
    private int mRightNum;
    private List<String> mLstAnalysis;
    private String mUserId;
    /**
     * List shown by mAdapter; it is only changed in place, on the main thread, so the adapter
     * keeps seeing the same object.
     */
    private List<ReportItemData> mList;
    private int mCorrectRate;
    private TreeRecylerReportAdapter mAdapter;
    /**
     * Pending tree conversion. It is cancelled before a new one starts and in onDestroy, so a late
     * result cannot overwrite a newer report or arrive after teardown.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_report);
        // Binding must come before initView, which adds to fl_content and configures
        // rlv_situation.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        // The "tag" and "reportID" extras are null when the intent lacks them, and refreshData
        // then returns without a request.
        Intent mIntent = getIntent();
        mJumpTag = mIntent.getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mReportID = mIntent.getStringExtra("reportID");
        mPresenter = new TGTestReportPresenter(this);
        // Retry on the loading page runs refreshData again, and its login action opens
        // LoginActivity.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }


            @Override
            public void toLogin() {
                readyGo(LoginActivity.class);
            }
        };
        fl_content.addView(mLoadingStatePage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mList = new ArrayList<>();
        // The adapter is created over the still-empty mList; later results fill that same list.
        mAdapter = new TreeRecylerReportAdapter(mContext, mList);
        rlv_situation.setLayoutManager(linearLayoutManager);
        rlv_situation.setAdapter(mAdapter);
    }

    @Override
    protected void refreshData() {
        // A request is made only when show() returns true; the presenter then delivers data
        // through showReport. "special" and "intelligenBrush" share the special report request.
        if (mLoadingStatePage.show()) {
            if (mJumpTag == null)
                return;
            switch (mJumpTag) {
                case "special":
                case "intelligenBrush":
                    //专项练习
                    mPresenter.getSpecialReport(mReportID);
                    break;
                case "MOCK_REPORT"://模考大赛
                    mPresenter.getMockReport(mReportID);
                    break;
                case "moni_linian":
                    mPresenter.getReport(mReportID);
                    break;
            }
        }
    }

    @Override
    public void showReport(List<TestReportBean.InfoBean> infoBeenList) {
        // Only the first element of the presenter's list is used.
        TestReportBean.InfoBean infoBean = infoBeenList.get(0);
        mPaperID = infoBean.getPaperID();
        mTotalUseTime = infoBean.getTotalUseTime();
        //获取正确错误的list
        if (mLoadMoreWrapper == null) {
            mLstTExamSubjects = infoBean.getLstTExamSubjects();
        } else {
            mLstTExamSubjects.clear();
            mLstTExamSubjects.addAll(infoBean.getLstTExamSubjects());
        }

        String title = infoBean.getTitle();
        tv_report_title.setText(title);
        // Practice tags show a right-answer count with the unit 题, while the two exam tags show a
        // rate with "%". For example, a correct rate of 85 displays as 85 followed by %.
        switch (mJumpTag) {
            case "special":
            case "intelligenBrush":
                //专项练习
                mRightNum = infoBean.getRightNum();
                tv_ring_des.setText("答对");
                tv_unit.setText("题");
                tv_num.setText(String.valueOf(mRightNum));
                break;
            case "moni_linian":
            case "MOCK_REPORT":
                mCorrectRate = infoBean.getCorrectRate();
                tv_ring_des.setText("正确率");
                tv_unit.setText("%");
                tv_num.setText(String.valueOf(mCorrectRate));
                break;
        }
        // Five cells per row; for example, 12 questions take three rows of 5, 5 and 2.
        rlv_result.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The grid adapter is built only once; later reports just notify it that the shared list
        // changed.
        if (mLoadMoreWrapper == null) {
            CommonAdapter commonAdapter = new CommonAdapter(mContext, R.layout.datika_item, mLstTExamSubjects) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    // Reads the item by position from mLstTExamSubjects, which is the same list
                    // the adapter was given.
                    TestReportBean.InfoBean.LstTExamSubjectsBean tExamSubjectsBean = mLstTExamSubjects.get(position);
                    TextView tv_datika_option = (TextView) holder.getView(R.id.tv_datika_option);
                    tv_datika_option.setText(tExamSubjectsBean.getDefineNO());
                    // Judge result 0 gives grey text on the option shape, 1 white text on the
                    // right shape, and 2 white text on the wrong shape. Other values set neither
                    // colour nor background here.
                    switch (tExamSubjectsBean.getJudgeResult()) {
                        case 0:
                            tv_datika_option.setTextColor(getResources().getColor(R.color.color_666666));
                            tv_datika_option.setBackgroundResource(R.drawable.bg_option_shape);
                            break;
                        case 1:
                            tv_datika_option.setTextColor(getResources().getColor(R.color.color_white));
                            tv_datika_option.setBackgroundResource(R.drawable.round_right_shape);
                            break;
                        case 2:
                            tv_datika_option.setTextColor(getResources().getColor(R.color.color_white));
                            tv_datika_option.setBackgroundResource(R.drawable.round_wrong_shape);
                            break;
                    }
                }
            };
            mLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            rlv_result.setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        //设置知识树形数据
        mThreeDateList = infoBean.getLstTSpecialExamGroup();

        // Cancels the previous conversion so only the newest report's tree reaches mList.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        // The conversion runs on an io thread and emits one list. The result is delivered on the
        // main thread, which is where mList and mAdapter may be touched.
        mSubscription = Observable.create(new Observable.OnSubscribe<List<ReportItemData>>() {
            @Override
            public void call(Subscriber<? super List<ReportItemData>> subscriber) {
                List<ReportItemData> dealOneList = ThreeListManager.getSingleton().changeTestReportDate(mThreeDateList);
                subscriber.onNext(dealOneList);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<ReportItemData>>() {
                       @Override
                       public void call(List<ReportItemData> reportItemData) {
                           // The list is cleared, refilled, then notified in one main-thread step,
                           // so the adapter never sees a half-filled list.
                           mList.clear();
                           mList.addAll(reportItemData);
                           mAdapter.notifyDataSetChanged();
                       }
                   }
          );

        //考点评估
        mLstAnalysis = infoBean.getLstAnalysis();
        // A new ArrayAdapter is set on each report, with one list_item row per analysis string.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_item, mLstAnalysis);
        lst_assessment.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending conversion from touching mList or mAdapter after
        // destruction; unbind then clears the bound view fields.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        mBind.unbind();
    }

    @Override
    public void exitLogin(String message) {
        mLoadingStatePage.showExitLoginLayout(message);
    }

    @Override
    public void showProgress() {
        // Skips the dialog while the activity is finishing.
        if (!isFinishing())
            mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String info) {

    }

    @OnClick({R.id.btn_datika_back, R.id.tv_consultation, R.id.tv_baogao_jiexi, R.id.tv_baogao_all_jiexi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                // Posts the string event on the default EventBus before closing this screen.
                EventBus.getDefault().post("refresh_tag");
                finish();
                break;
            case R.id.tv_consultation:
                // 咨询
                toLeyu("10100852");
                break;
            case R.id.tv_baogao_jiexi://未全部解析

                // Mock reports open MockExpalinActivity with only the report id and the
                // partial-explanation flag. Other tags open TestExpalinActivity and also pass the
                // paper id and the tag.
                if ("MOCK_REPORT".equals(mJumpTag)) {
                    Intent mMockIntent = new Intent(mContext, MockExpalinActivity.class);
                    mMockIntent.putExtra("reportID", mReportID);
                    mMockIntent.putExtra("explain_tag", "explain_no_all");
                    startActivity(mMockIntent);

                } else {
                    Intent intent = new Intent(mContext, TestExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                }

                break;
            case R.id.tv_baogao_all_jiexi://全部解析

                // Same split as the partial case, but the flag is "explain_all" for full
                // explanations.
                if ("MOCK_REPORT".equals(mJumpTag)) {
                    Intent mIntent = new Intent(mContext, MockExpalinActivity.class);
                    mIntent.putExtra("reportID", mReportID);
                    mIntent.putExtra("explain_tag", "explain_all");
                    startActivity(mIntent);
                } else {
                    Intent intent = new Intent(mContext, TestExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                }

                break;
        }
    }
}
