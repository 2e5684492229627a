/*
 * Shows one mock exam paper with its sign-up, report, purchase and share actions. On every resume
 * refreshData asks the presenter for the paper's data, and the presenter answers through
 * showMockData, showSignUp, showExit or showErrorInfo. showMockData copies the server fields into
 * activity state, fills the views, derives the state string from the enrolment and mock state, and
 * then clears or keeps the paper's local answers. The sign-up and report buttons only set a
 * one-shot flag and start a reload, so their action runs later inside showMockData once fresh data
 * has arrived.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MockBean;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGMockExamsContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.TGConsts;
import com.zalvetra.presenter.TGMockExamsPresenter;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class MockExamsActivity extends BaseActivity implements TGMockExamsContract.IMockExamsView {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mock_sing_up)
    TextView tv_mock_sing_up;
    @BindView(R.id.tv_mock_report)
    TextView tv_mock_report;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.iv_float)
    ImageView iv_float;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_model_test_title)
    TextView tv_model_test_title;
    @BindView(R.id.tv_joincount)
    TextView tv_joincount;
    @BindView(R.id.tv_model_test_time)
    TextView tv_model_test_time;
    @BindView(R.id.tv_shoud_know)
    TextView tv_shoud_know;
    @BindView(R.id.iv_model_test_bottom)
    ImageView iv_model_test_bottom;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_purchase_des)
    TextView tv_purchase_des;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * When true, both the back button and the system back key open MainActivity before this screen
     * finishes.
     */
    private boolean mJpushTag;

    private Context mContext;
    private TGMockExamsPresenter mPresenter;
    private Unbinder mBind;
    /**
     * Both stay -1 until the first showMockData or showSignUp call fills them in.
     */
    private int mMockState=-1;
    private int mEnroll =-1;
    /**
     * Computed at the end of showMockData. The sign-up and report handlers there read it before it
     * is recomputed, so they see the value from the previous load, which is null on the first
     * load.
     */
    private String mState;
    /**
     * Starts from the intent extra, which defaults to 0, and is then replaced by the paper id in
     * each loaded MockBean, so later requests and local answers use the server's id.
     */
    private int mPagerId=0;
    private TGCustomProgress mProgress;
    private String title1,title2;
    private int mEnrolmentNum;
    private String title3;
    private String mExaminationNotes;
    private String mImgUrl;
    private String mPackageIdStr;
    private String mPackageTitle;
    /**
     * One-shot flags set by the sign-up and report clicks. The click paths keep at most one of
     * them true, and showMockData runs the matching action and resets the flag.
     */
    private boolean mIsClickHandIn;
    private boolean mIsRefreshMockReport;
    private LoadingStatePage mLoadingStatePage;
    private String mReportId;
    private int mNowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams);
        mContext = this;
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
            // Reads the same intent again through getIntent. The tag is read only here, so
            // onNewIntent keeps the first value.
            mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
        }
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGMockExamsPresenter(this);
        // The placeholder page's refresh reloads through refreshData, and its toLogin does nothing
        // here.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                MockExamsActivity.this.refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        // Added as the last child of fl_content, so it draws over the earlier children.
        fl_content.addView(mLoadingStatePage);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only the paper id is updated here. The fetch itself happens in onResume, which runs
        // after onNewIntent when the activity is brought back.
        if (intent!=null){
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the page after the user returns from login,
        // purchase or an exam.
        refreshData();
    }

    @Override
    protected void refreshData() {
        //获取模考数据
        if (mLoadingStatePage.showNoLoginLayout()){
            // The request is sent only when showNoLoginLayout returns true; otherwise nothing is
            // fetched.
            mPresenter.getMockData(mPagerId);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_mock_sing_up, R.id.tv_mock_report,R.id.tv_purchase,R.id.iv_float,R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (mJpushTag){
                    readyGo(MainActivity.class);
                }
                finish();
                break;
            //分享
            case R.id.tv_share:
                UMShare umShare = new UMShare(this);
                // With paperId 25 the link is MOCK_SHARE_URL followed by /bk/mk.html?paperId=25.
                // The description joins title2 and title3 from the last loaded data with a CRLF.
                String shareUrl = TGConsts.MOCK_SHARE_URL+"/bk/mk.html?paperId="+mPagerId;
                String shareTitle =  "万人模考，我已报名，快来参加！";
                String shareDes = title2+"\r\n"+title3;
                umShare.share(shareUrl,shareTitle,shareDes);
                break;
            //浮动按钮
            case R.id.iv_float:
                readyGo(MyMockPageActivity.class);
                break;
            case R.id.tv_purchase:
                if (!TGCommonUtils.isNetworkConnected(mContext)){
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));
                    return ;
                }
                Intent intent = new Intent(mContext, TGHtmlActivity.class);
                intent.putExtra("web_pid",mPackageIdStr);
                // A missing user table id is sent as an empty string instead of null.
                intent.putExtra("web_uid",TGConfig.getUserTableId()==null?"":TGConfig.getUserTableId());
                startActivity(intent);
                break;
            case R.id.tv_mock_sing_up:
                //判断网络情况
                if (!TGCommonUtils.isNetworkConnected(mContext)){
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));
                    return ;
                }
                //检查登录
                if (!TGConfig.getIsLogin()){
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    intent1.putExtra("goToPageType",0);
                    startActivity(intent1);
                    return;
                }
                //登录则报名
                mIsClickHandIn =true;
                mIsRefreshMockReport =false;
                // toSingUp answers through showSignUp, which reloads the data. The reload's
                // showMockData then sees mIsClickHandIn and calls onClickHandIn.
                mPresenter.toSingUp(mPagerId);
                break;
            case R.id.tv_mock_report:
                //判断网络情况
                if (!TGCommonUtils.isNetworkConnected(mContext)){
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));
                    return ;
                }
                //检查登录
                if (!TGConfig.getIsLogin()){
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    intent1.putExtra("goToPageType",0);
                    startActivity(intent1);
                    return;
                }
                //登录后发送请求
                mIsRefreshMockReport =true;
                mIsClickHandIn =false;
                // This path sends no request of its own: the reload's showMockData sees
                // mIsRefreshMockReport and calls onClickReport with the current paper and report
                // id.
                refreshData();
                break;
                default:break;
        }
    }


    @Override
    public void showProgress() {
        mProgress.show(mContext,"正在加载...",true,null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showSignUp(MockSingUpResult result) {
        MockSingUpResult.InfoBean resultInfo = result.getInfo();
        // Mock state 7 is the only case that takes the report id from the sign-up result; in every
        // other case mReportId keeps its earlier value.
        mMockState = resultInfo.getMockState();
        if (mMockState == 7){
            mReportId = resultInfo.getReportId();
        }
        //重新加载数据
        refreshData();
    }

    @Override
    public void showExit(String msg) {
        // Hands the message to the loading page, which shows its exit-login layout with that
        // message.
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showMockData(MockBean mockBean) {
        //布局显示
      if (mockBean!=null){
          MockBean.InfoBean info = mockBean.getInfo();
          // A bean without info shows the blank page and returns before any field or view changes.
          if(info == null){
              mLoadingStatePage.showBlankLayout("暂无模考数据");
              return;
          }

          // Only the first mock message is used, so the list must hold at least one entry.
          MockBean.InfoBean.MockMessageBean mockBean1 = info.getMockMessage().get(0);
          title1 = info.getStrTimeTitle();
          title2 = mockBean1.getExamTitle();
          title3 = info.getStrTime();
          mExaminationNotes = mockBean1.getExaminationNotes();
          mImgUrl = info.getImgUrl();
          mEnroll = info.getEnroll();
          mMockState = info.getMockState();
          mNowTime = info.getNowTime();
          mPagerId = mockBean1.getPaperId();
          mEnrolmentNum = mockBean1.getEnrolmentNum();
          mPackageIdStr = mockBean1.getPackageIdStr();
          mPackageTitle = mockBean1.getPackageTitle();
      }

        // From here on the views are filled from fields, so a null mockBean refills them with the
        // previous load's values. The purchase button shows only for a non-empty package id other
        // than "-1"; either "-1" or "" hides it.
        if (!TextUtils.isEmpty(mPackageIdStr)&&!TextUtils.equals("-1",mPackageIdStr)){
            tv_purchase.setVisibility(View.VISIBLE);
        }else {
            tv_purchase.setVisibility(View.GONE);
        }
        mTvTitle.setText(title1);
        tv_model_test_title.setText(title2);
        tv_model_test_time.setText(title3);
        // mPackageTitle must be non-null here, because trim is called on it.
        tv_purchase_des.setText(mPackageTitle.trim());
        String sign_up_num = String.format(mContext.getResources().getString(R.string.sign_up_num), mEnrolmentNum);
        tv_joincount.setText(sign_up_num);
        tv_shoud_know.setText(mExaminationNotes);
        // Glide loads mImgUrl asynchronously into the bottom image, tied to this activity's
        // lifecycle.
        Glide.with(mContext).load(mImgUrl).into(iv_model_test_bottom);
        // Both actions run before mState is recomputed below, so they get the state of the
        // previous load together with this load's paper id.
        if (mIsClickHandIn) {
            onClickHandIn(mState,mPagerId,mReportId);
            mIsClickHandIn = false;
        }
        if (mIsRefreshMockReport){
            //刷新模考报告
            onClickReport(mState,mPagerId,mReportId);
            mIsRefreshMockReport = false;
        }

        // getMockState turns the enrolment flag and the mock state into a string code, which is
        // then passed to showDefaultBtnBg for the sign-up button.
        mState = getMockState(mEnroll, mMockState);
        showDefaultBtnBg(tv_mock_sing_up,mState);

        //状态不是"12"/"13"时清除本地作答记录，否则有本地作答时显示"继续考试"
        if (!"12".equals(mState)&&!"13".equals(mState)){
            QuestionsManager.getSingleton().deleteAllAnswerData(mPagerId);
        }else {
            // Answers are looked up by the paper id as a string, and the new text replaces
            // whatever showDefaultBtnBg set.
            List<UserAnswer.LstTExamSubjectsBean> allMockAnswers = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(mPagerId));
            if (allMockAnswers!=null&&allMockAnswers.size()>0){
                tv_mock_sing_up.setText("继续考试");
            }
        }
        // The content and the floating button are made visible here, after the first load that
        // reaches this point.
        ll_content.setVisibility(View.VISIBLE);
        iv_float.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorInfo() {
        hideProgress();
        ToastUtil.showShortoastBottom(mContext,"亲，请检查网络");
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library finish share flows that return through
        // another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Works the same as the back button: MainActivity is started first when mJpushTag is set,
        // and the activity finishes without calling super.onBackPressed.
        if (mJpushTag){
            readyGo(MainActivity.class);
        }
        finish();
    }
}
