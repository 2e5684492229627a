/*
 * Runs a timed mock exam: the presenter loads one paper, the questions are seeded into the shared
 * QuestionsManager answer store on an IO thread, and then they are paged through a ViewPager while
 * each visited question gets a start time stamped into that store. When the paper disallows
 * testing (allowTest 0), a count-up wait runs first and locks the controls through preOrBack and
 * the "cannot_test" preference; startExams then switches to the MyCount countdown. The answer-card
 * overlay, the ChangePagerEvent handler and swiping past the last page all lead to submission
 * through saveRecord, which uses the remaining time in totalTime. showMockQuestionsData must run
 * before any page callback, because every callback indexes mQuestions.
 */
package com.zalvetra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalvetra.R;
import com.zalvetra.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGMockQuestionsContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.customView.TuYaPopupWindow;
import com.zalvetra.event.ChangePagerEvent;
import com.zalvetra.presenter.TGMockQuestionsPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGPreferences;
import com.zalvetra.utils.TimeUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * View half of the mock-questions contract: the presenter reports back through showProgress,
 * showMockQuestionsData, showAddCollect, showMockQuestionResult, showExit and showError.
 */
public class MockExamsQuestionsActivity extends BaseActivity implements TGMockQuestionsContract.IMockQuestionsView {

    @BindView(R.id.ll_mokao_top)
    RelativeLayout ll_mokao_top;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;//答题卡

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;

    //答题卡
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.btn_mock_desdatika_back)
    ImageView btn_mock_desdatika_back;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    @BindView(R.id.tv_mock_datika_title)
    TextView tv_mock_datika_title;
    //答题卡描述
    @BindView(R.id.tv_mock_datika_des)
    TextView tv_mock_datika_des;

    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;//专题名

    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.rlc_mock_datika)
    RecyclerView rlc_mock_datika;

    @BindView(R.id.tv_mock_tijiao)
    TextView tv_mock_tijiao;
    //模拟考试每道题目的
    @BindView(R.id.vp_mockQuestions_content)
    ViewPager vp_mockQuestions_content;
    //模拟考试时间
    @BindView(R.id.tv_mock_total_time)
    TextView tv_mock_total_time;

    private LinearLayout mLl_collect;
    private LinearLayout mLl_error_correction;

    private PopupWindow mPopu;
    private ImageView mPopuIv_collect;
    private TextView mTv_correct_collect;
    /**
     * True while the answer-card overlay is open; onBackPressed closes the card before it
     * considers leaving.
     */
    private boolean mIsDaTiKa = false;
    private Unbinder mBind;
    private Context mContext;
    private LoadingStatePage mLoadingStatePage;
    private TGMockQuestionsPresenter mPresenter;
    private TGCustomProgress mProgress;
    private BaseTiKuPagerAdapter mBaseAdapter;
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;// 考试题目列表
    /**
     * Keyed by zero-based page position, holding "0" or "1" as text; an entry is written only
     * after the presenter confirms a collect request, and initShoucang prefers it over the flag
     * that came with the question.
     */
    private SparseArray mCollectSpa = new SparseArray<>();//用来记录收藏
    ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Zero-based page index kept in step by onPageSelected, jumpPager and onEvent; defineNO values
     * are one-based, so defineNO "5" is item 4.
     */
    private int currentItem = 0;
    private int mPagerID;
    private int mSbjId;
    private int mCurrentType;//题目类型
    /**
     * Set by dispatchTouchEvent from the latest horizontal move and read when a drag settles; it
     * is cleared after the answer card opens from the last page.
     */
    private boolean mIsRignt = false;
    private LoadMoreWrapper mMLoadMoreWrapper;
    private CustomDialog mHintDialog;

    /**
     * Collect flag of the current question, 0 or 1; the collect click flips it before the request,
     * so showAddCollect sees the new state.
     */
    private int mIsCollect;
    private CustomDialog mCustomDialogWaring;
    /**
     * Milliseconds counted so far in the wait phase; reset to 0 when the wait ends or the timer
     * errors.
     */
    private long currentTime;
    /**
     * During the wait phase this holds the wait length; after startExams it holds the remaining
     * exam milliseconds, rewritten by every MyCount tick and set to 0 when the countdown finishes.
     */
    private long totalTime;
    private Subscription mTimeSubscribe;
    private boolean preOrBack;//考试尚未开始时为true
    /**
     * Answer-store key used with QuestionsManager.getAnswer; for type 16 questions it is the id of
     * the first child question, not the parent's.
     */
    private int mId;
    private String mCreateTime;
    private TiKuKaoShiBean.ListContainerBean mMListContainerBean;
    /**
     * Remaining exam time as sent by the server; it is passed to TimeUtils.getMillons to start the
     * countdown and multiplied by 1000 in saveRecord to get the time used.
     */
    private int mRemainingtime;
    /**
     * 0 selects the wait phase in showMockQuestionsData; any other value starts the countdown at
     * once.
     */
    private int mAllowTest;
    /**
     * Its absolute value, truncated to int, becomes the wait length handed to updateTime.
     */
    private float mSecond;
    private String mEndTime;
    private String mStartTime;
    /**
     * Set while the exit prompt is shown and cleared only by its cancel button; when it is still
     * true, a successful submission closes the screen without opening the report.
     */
    private boolean mIsBackToSave;
    private Subscription mFanyeSub;
    private Subscription mSubSubscribe;
    private long mTimeOfUse;//答题用时，单位 秒


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams_questions);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // initView builds the presenter, adapter and page listener, so it must run before anything
        // that can deliver data or events.
        initView();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * A ChangePagerEvent with isChange true moves forward one question after a 100 ms timer on the
     * main thread. On the last question it opens the answer card instead, but only for sbjType 1,
     * 3 or 16 and only outside the wait phase. Example with 20 questions: at index 18 currentItem
     * becomes 19 and the pager moves; at index 19 the card opens. The timer is kept in mFanyeSub
     * so relase can cancel it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent event) {
        if (event.isChange()) {
            if (currentItem < mQuestions.size() - 1) {
                currentItem = currentItem + 1;
                //延时翻到下一题
                mFanyeSub = Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        vp_mockQuestions_content.setCurrentItem(currentItem);
                    }
                });
            } else {
                //当在最后一道题时，跳到答题卡。
                if ((mQuestions.get(currentItem).getSbjType() == 1 || mQuestions.get(currentItem).getSbjType() == 3 || mQuestions.get(currentItem).getSbjType() == 16) && !TGPreferences.getBooleangerValue("cannot_test")) {
                    showAnswerCard();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshData only requests when mQuestions is still null, so coming back from
        // CorrectActivity does not reload the paper.
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                // Retry path of the loading page; it reuses the same once-only check as onResume.
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        fl_content.addView(mLoadingStatePage);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // mPagerID stays 0 when the intent carries no extras.
            mPagerID = extras.getInt("MOCK_EXAMS_PAGERID");
        }
        //视图的滑动监听
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Listener-local state: position follows the latest onPageScrolled value, and preID is
            // the question id seen when a drag or settle began.
            int preID;
            int position;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                this.position = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step with the pager; this runs for swipes and for
                // setCurrentItem calls from jumpPager and onEvent.
                currentItem = position;
                //是否被收藏 1:被收藏；0:未被收藏
                String isCollect1 = mQuestions.get(currentItem).getIsCollect();// 0:未被收藏；1:被收藏
                // A null flag counts as 0 and negative values are clamped to 0, so "-1" and null
                // both give 0 while "1" gives 1.
                if (isCollect1 == null) mIsCollect = 0;
                else mIsCollect = Integer.parseInt(isCollect1);
                if (mIsCollect <= 0) {
                    mIsCollect = 0;
                }
                mTvCurrentNum.setText(String.valueOf(position + 1));
                mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
                showTitle(mQuestions.get(position).getSpecialName());
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBean = mQuestions.get(currentItem);
                int sbjType = questionsBean.getSbjType();
                // The current QuestionsManager time is stamped as the start time of the question
                // being shown and written back with upData.
                int time = QuestionsManager.getSingleton().getTime();
                // Type 16 questions are keyed by their first child question, the same rule
                // jumpPager uses.
                if (16 == sbjType) {
                    List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = questionsBean.getLstTExamSubjects();
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean = lstTExamSubjects.get(0);
                    mId = lstTExamSubjectsBean.getSbjId();
                } else {
                    mId = questionsBean.getSbjId();
                }
                UserAnswer.LstTExamSubjectsBean answerBean = QuestionsManager.getSingleton().getAnswer(mId);
                answerBean.setStartTime(time);
                QuestionsManager.getSingleton().upData(answerBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Detects a swipe that goes nowhere on the last page: preID is captured when
                // dragging starts, and when the pager goes idle the id under position is compared
                // with it. Example with 10 questions: on index 9 a leftward drag that bounces back
                // leaves the id unchanged, so the card opens.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //滑动的时候记下当前题目ID，在停下时拿到此做比较
                        preID = mQuestions.get(position).getSbjId();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        int sbjId = mQuestions.get(position).getSbjId();
                        mCurrentType = mQuestions.get(position).getSbjType();
                        //停在最后一道题且没有翻页时，显示答题卡
                        if (!mIsRignt || mQuestions.size() != 1) {
                            if (currentItem == mQuestions.size() - 1 && preID == sbjId) {
                                // While the wait phase sets "cannot_test", the card stays closed.
                                if (!TGPreferences.getBooleangerValue("cannot_test")) {
                                    showAnswerCard();
                                }
                                mIsRignt = false;
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // preID is also refreshed when settling begins, from the latest scrolled
                        // position.
                        preID = mQuestions.get(position).getSbjId();
                        break;
                }
            }
        };
        mPresenter = new TGMockQuestionsPresenter(this);
        // The adapter starts with a null list; showMockQuestionsData supplies the questions later
        // through setList.
        mBaseAdapter = new MockQuestionsPagerAdapter(mContext, null, R.layout.question_layout);
        mBaseAdapter.setPagerId(String.valueOf(mPagerID));
        // Keeps one page on each side of the current one alive.
        vp_mockQuestions_content.setOffscreenPageLimit(1);
        vp_mockQuestions_content.setAdapter(mBaseAdapter);
        vp_mockQuestions_content.setOnPageChangeListener(mOnPageChangeListener);
    }


    @Override
    protected void refreshData() {
        // The paper is fetched only once per activity; after showMockQuestionsData has set
        // mQuestions, later calls do nothing.
        if (mQuestions == null) {
            mPresenter.getMockQuestionsData(mPagerID);
        }
    }

    /**
     * Wait-phase count-up. currentTime grows by exactly 1000 per tick and start fires once it
     * reaches totalTime. Example: 90 s gives a start after tick 90.
     */
    private void updateTime(String edNum) {
        // Locks the controls: onClick rejects every button except back, and back leaves without a
        // prompt.
        preOrBack = true;
        totalTime = TimeUtils.getMillons(edNum);
        // A fixed duration is formatted into the header while the wait runs; the live countdown
        // replaces it later.
        String s = TimeUtils.formatChange(7200000);
        tv_total_time.setText(s);
        mTimeSubscribe = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                currentTime += 1000;
                if (currentTime >= totalTime) {
                    currentTime = 0;
                    startExams();
                }
            }
        }, new Action1<Throwable>() {
            // On a timer error the counter resets, and the exam is not started from this path.
            @Override
            public void call(Throwable throwable) {
                currentTime = 0;
            }
        });
    }

    /**
     * Replaces the wait length in totalTime with the exam length and starts a MyCount that ticks
     * every 1000 ms; it is kept in mMc so relase can cancel it.
     */
    private void updateTimeback(String edNum) {
        //考试时间
        totalTime = TimeUtils.getMillons(edNum);
        mMc = new MyCount(totalTime, 1000);
        mMc.start();
    }

    /**
     * Builds a new dialog on each call and stores it so showSendAnswerDialog can close it when
     * time runs out.
     */
    private void showTimeWaring() {
        mCustomDialogWaring = new CustomDialog.Builder(mContext, 1).setBody(mContext.getResources().getString(R.string.mock_time_waring))
                .setOKText(mContext.getResources().getString(R.string.confime)).setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creatDialog();
        mCustomDialogWaring.show();
    }

    /**
     * The order matters: preOrBack is cleared so the controls unlock, the count-up is unsubscribed
     * so it cannot fire startExams again, "cannot_test" is cleared so the answer card may open,
     * and then the countdown starts from mRemainingtime. Confirming the dialog jumps to the first
     * question in the answer store.
     */
    private void startExams() {
        preOrBack = false;
        mTimeSubscribe.unsubscribe();
        TGPreferences.setBooleanValue("cannot_test", false);
        updateTimeback(String.valueOf(mRemainingtime));
        new CustomDialog.Builder(mContext, 1)
                .setBody(mContext.getResources().getString(R.string.mock_start_exams))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //跳转到第一题
                        String defineNO = QuestionsManager.getSingleton().getAllData().get(0).getDefineNO();
                        jumpPager(defineNO);
                    }
                })
                .creatDialog().show();
    }

    private MyCount mMc;

    /**
     * Reached when the countdown finishes: a pending ten-minute warning is closed, a toast
     * announces the hand-in, and saveRecord submits.
     */
    private void showSendAnswerDialog() {
        if (mCustomDialogWaring != null && mCustomDialogWaring.isShowing()) {
            mCustomDialogWaring.dismiss();
        }
        ToastUtil.showShortoastBottom(mContext, mContext.getResources().getString(R.string.send_mock_answer));
        saveRecord();
    }

    @OnClick({R.id.iv_more, R.id.btn_mock_desdatika_back, R.id.iv_datika, R.id.btn_datika_back, R.id.iv_tuya, R.id.tv_mock_tijiao})
    public void onClick(View view) {
        // In the wait phase only the back button gets through; every other button shows a toast
        // and returns.
        if (preOrBack && view.getId() != R.id.btn_datika_back) {
            ToastUtil.showShortToastCenter(mContext, getResources().getString(R.string.cannot_test));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    initPopu(ll_mokao_top);
                }
                break;
            case R.id.btn_datika_back:
                // An open popup takes the back tap first; after that the wait phase leaves at once
                // and the exam phase asks for confirmation.
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                    return;
                }
                if (preOrBack) {
                    finish();
                } else {
                    //在考试时间中，如果中途退出。弹框提示用户
                    showHintDialog();
                }
                break;
            case R.id.iv_datika:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                showAnswerCard();
                break;
            case R.id.btn_mock_desdatika_back:
                hiddeAnswerCard();
                break;
            case R.id.iv_tuya:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // Each tap inflates a new draft-paper view and popup, anchored to the first child
                // of the content root.
                View inflate = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuYaPopupWindow tuYaPopupWindow = new TuYaPopupWindow(this);
                tuYaPopupWindow.initPopupWindow(inflate);
                View contentView = ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
                tuYaPopupWindow.showAtBottom(contentView, null);
                break;
            case R.id.tv_mock_tijiao:
                //提交网络处理
                saveRecord();
                break;
        }
    }


    private void saveRecord() {
        // Nothing is sent while offline; the user gets a toast and the answers stay in
        // QuestionsManager.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
            return;
        }
        List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        // Negative remaining time is clamped so the time used cannot exceed the full allowance.
        if (totalTime <= 0) {
            totalTime = 0;
        }
        // Time used in seconds, taken from the remaining milliseconds. Example: mRemainingtime
        // 3600 and totalTime 1500000 give (3600000 - 1500000) / 1000 = 2100.
        mTimeOfUse = (mRemainingtime * 1000 - totalTime) / 1000;
        mPresenter.sendMockQuestionResult(mPagerID,mStartTime,mEndTime,mCreateTime,mTimeOfUse,allData);
    }

    private void showHintDialog() {
        // Raised before the dialog shows so showMockQuestionResult knows the user is leaving; only
        // the cancel button lowers it again.
        mIsBackToSave = true;
        mHintDialog = new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cannot_back))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mIsBackToSave = false;
                    }
                })
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .creatDialog();
        mHintDialog.show();
    }

    @SuppressLint("NewApi")
    private void initPopu(View view) {
        // The first call inflates the popup and sizes it from the bottom of the anchor to the
        // bottom of the screen: statusBarHeight holds the anchor's own height. Example: screen
        // 1920, anchor top 72, anchor height 120 gives 1920 - 72 - 120 = 1728. Later calls reuse
        // the popup and only show it again.
        if (mPopu == null) {
            View popuView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            int[] location = new int[2];
            view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            int screenHeight = DensityUtil.getScreenHeight(mContext);
            int statusBarHeight = view.getBottom() - view.getTop();
            int popuHeight = screenHeight - location[1] - statusBarHeight;
            mPopu = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, popuHeight);
            mPopu.setContentView(popuView);
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.showAsDropDown(view);
            mPopuIv_collect = popuView.findViewById(R.id.iv_popu_shoucang);
            mTv_correct_collect = popuView.findViewById(R.id.tv_correct_collect);
            mLl_collect = popuView.findViewById(R.id.ll_collect);
            mLl_error_correction = popuView.findViewById(R.id.ll_error_correction);
            // A tap anywhere on the popup background closes it.
            popuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
        } else {
            mPopu.showAsDropDown(view, 0, 0, Gravity.END);
        }
        // The collect state and the click listeners are set again on every opening, so they always
        // act on the question at currentItem.
        initShoucang();
        mLl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBean = mQuestions.get(currentItem);
                mSbjId = questionsBean.getSbjId();
                // Collecting sets the pressed icon at once and sends the request. Un-collecting
                // sets the flag to 0 and asks for confirmation first. Both directions call the
                // same addMockCollection, and showAddCollect picks its toast from mIsCollect.
                switch (mIsCollect) {
                    case 0:
                        mIsCollect = 1;
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                        mPresenter.addMockCollection(String.valueOf(mPagerID), String.valueOf(mSbjId));
                        break;
                    case 1:
                        mIsCollect = 0;
                        cancleCollectDialog();
                        break;
                }
                mPopu.dismiss();
            }
        });
        mLl_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBean = mQuestions.get(currentItem);
                mSbjId = questionsBean.getSbjId();
                int sbjType = questionsBean.getSbjType();
                mPopu.dismiss();
                // Subject id and type travel to CorrectActivity as strings.
                Intent intent = new Intent(mContext, CorrectActivity.class);
                intent.putExtra("SubjectID", String.valueOf(mSbjId));
                intent.putExtra("SubjectType", String.valueOf(sbjType));
                startActivity(intent);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancleCollectDialog() {
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The normal icon is set and the request goes out only after confirmation;
                        // dismissing with cancel sends nothing.
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                        mPresenter.addMockCollection(String.valueOf(mPagerID), String.valueOf(mSbjId));
                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creatDialog().show();
    }

    private void initShoucang() {
        // Only changes made on this screen are stored. A page with no entry shows the flag
        // reported with the question.
        String isCollct = (String) mCollectSpa.get(currentItem);
        if (isCollct != null) {
            int isCollectBackup = Integer.parseInt(isCollct);
            if (isCollectBackup != mIsCollect) {
                mIsCollect = isCollectBackup;
            }
        } else {
            String isCollect1 = mQuestions.get(currentItem).getIsCollect();
            mIsCollect = isCollect1 == null ? 0 : Math.max(Integer.parseInt(isCollect1), 0);
        }
        // Values other than 0 or 1 leave the icon and label as they were.
        switch (mIsCollect) {
            case 0:
                mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                mTv_correct_collect.setText("收藏");
                break;
            case 1:
                mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                mTv_correct_collect.setText("已收藏");
                break;
        }
    }

    private void showAnswerCard() {
        // Reads the answer store, so answers given on any page show up in the grid and the
        // unanswered count.
        final List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        mIsDaTiKa = true;
        tv_mock_datika_title.setText(mContext.getString(R.string.datika));
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));
        showNoAnswerNum(tv_mock_datika_des,allData);
        // The grid adapter is built once; later calls only notify it, so it keeps drawing from the
        // list captured on the first call.
        if (mMLoadMoreWrapper != null) {
            mMLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five cells per row, one for each question, labelled with defineNO; answered cells
            // use the filled style and unanswered ones the outline style.
            rlc_mock_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            CommonAdapter commonAdapter = new CommonAdapter(mContext, R.layout.datika_item, allData) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    TextView view = holder.getView(R.id.tv_datika_option);
                    view.setText(allData.get(position).getDefineNO());
                    if (TextUtils.isEmpty(allData.get(position).getReplyAnswer())) {
                        view.setTextColor(getResources().getColor(R.color.color_666666));
                        view.setBackgroundResource(R.drawable.bg_option_shape);
                    } else {
                        view.setTextColor(getResources().getColor(R.color.color_white));
                        view.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }

            };
            // Tapping a cell jumps to that question, closes the card and refreshes the topic title
            // for the new currentItem.
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                    String defineNO = allData.get(pos).getDefineNO();
                    jumpPager(defineNO);
                    hiddeAnswerCard();
                    showTitle(mQuestions.get(currentItem).getSpecialName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mMLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            rlc_mock_datika.setAdapter(mMLoadMoreWrapper);
        }
    }

    private void jumpPager(String defineNO) {
        // mId is taken from the target question, so the start time written below goes to the
        // question shown after the jump. setCurrentItem also calls onPageSelected, which stamps the
        // target when the page actually changes.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBean = mQuestions.get(Integer.parseInt(defineNO) - 1);
        int sbjType = questionsBean.getSbjType();
        if (16 == sbjType) {
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = questionsBean.getLstTExamSubjects();
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean = lstTExamSubjects.get(0);
            mId = lstTExamSubjectsBean.getSbjId();
        } else {
            mId = questionsBean.getSbjId();
        }
        currentItem = Integer.parseInt(defineNO) - 1;
        vp_mockQuestions_content.setCurrentItem(currentItem);
        int time = QuestionsManager.getSingleton().getTime();
        UserAnswer.LstTExamSubjectsBean answerBean = QuestionsManager.getSingleton().getAnswer(mId);
        answerBean.setStartTime(time);
        QuestionsManager.getSingleton().upData(answerBean);
    }

    /**
     * Counts entries whose reply is null or empty. Example: 50 questions with 3 blank replies show
     * the "3 left" message; with no blanks the all-done message is shown.
     */
    private void showNoAnswerNum(TextView view, List<UserAnswer.LstTExamSubjectsBean> allData) {
        int count = 0;
        for (UserAnswer.LstTExamSubjectsBean bean : allData) {
            String replyAnswer = bean.getReplyAnswer();
            if (TextUtils.isEmpty(replyAnswer))
                count++;
        }
        if (count > 0) {
            view.setText("你还有" + count + "道题没有完成，确定交卷么");
        } else {
            view.setText("你已完成所有考题，确定交卷么");
        }
    }

    private void hiddeAnswerCard() {
        mIsDaTiKa = false;
        layoutDatika.setVisibility(View.GONE);
        // Sets the view to GONE and plays the hide animation.
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }

    @Override
    public void onBackPressed() {
        // Back presses close layers from the top: popup first, then the answer card, and only then
        // the screen itself, with a confirmation during the exam.
        if (mPopu != null && mPopu.isShowing()) {
            mPopu.dismiss();
            return;
        }
        if (mIsDaTiKa) {
            hiddeAnswerCard();
            return;
        }
        if (preOrBack) {
            finish();
        } else {
            //在考试时间中，如果中途退出。弹框提示用户
            showHintDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // relase runs before unbind. MyCount.onTick also checks its views for null in case a tick
        // arrives after unbinding.
        relase();
        mBind.unbind();
    }

    /**
     * Cancels every subscription and the countdown this screen started, clears "cannot_test" so
     * the flag is not left set, drops Glide's memory cache and unregisters this activity and the
     * pager adapter from EventBus. The cast holds because initView always creates a
     * MockQuestionsPagerAdapter.
     */
    private void relase() {
        if (mSubSubscribe != null) {
            mSubSubscribe.unsubscribe();
        }
        if (mFanyeSub != null) {
            mFanyeSub.unsubscribe();
        }
        Subscription subFanYeScribe = ((MockQuestionsPagerAdapter) mBaseAdapter).getSubFanYeScribe();
        if (subFanYeScribe != null)
            subFanYeScribe.unsubscribe();
        if (mTimeSubscribe != null && !mTimeSubscribe.isUnsubscribed()) {
            mTimeSubscribe.unsubscribe();
            mTimeSubscribe = null;
        }
        if (mMc != null) {
            mMc.cancel();
        }
        TGPreferences.setBooleanValue("cannot_test", false);
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        ((MockQuestionsPagerAdapter) mBaseAdapter).unRegisterEventBus();
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "正在加载...", false, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showMockQuestionsData(TiKuKaoShiBean tiKuKaoShiBean) {
        // Only the first container of the response is used; its timing fields and question list
        // feed everything that follows.
        mMListContainerBean = tiKuKaoShiBean.getListContainer().get(0);
        mAllowTest = mMListContainerBean.getAllowTest();
        mSecond = mMListContainerBean.getSecond();
        mRemainingtime = mMListContainerBean.getRemainingtime();
        mStartTime = mMListContainerBean.getStartTime();
        mEndTime = mMListContainerBean.getEndTime();
        mCreateTime = mMListContainerBean.getCreateTime();
        mQuestions = mMListContainerBean.getLstTExamSubjects();
        // Seeds the answer store on an IO thread, then does all UI work on the main thread: the
        // pager gets its list before jumpPager so the target page exists, then it lands on the
        // first unanswered question or shows the card when none is left.
        mSubSubscribe = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean is = QuestionsManager.getSingleton().addQuestionsAnswers(String.valueOf(mPagerID), mQuestions);
                subscriber.onNext(is);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean is) {
                mTvCurrentNum.setText(String.valueOf(1));
                mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
                mBaseAdapter.setList(mQuestions);
                String firstUnansweredNo = QuestionsManager.getSingleton().getFirstUnansweredNo();
                if (!TextUtils.isEmpty(firstUnansweredNo)) {
                    jumpPager(firstUnansweredNo);
                } else {
                    showAnswerCard();
                }
                showTitle(mQuestions.get(currentItem).getSpecialName());
                // Example: allowTest 0 with second -90.5 gives (int) 90.5 = 90 and starts the
                // wait; any other allowTest starts the countdown from the absolute remaining time.
                if (mAllowTest == 0) {
                    TGPreferences.setBooleanValue("cannot_test", true);
                    int edNum = (int) Math.abs(mSecond);
                    updateTime(String.valueOf(edNum));
                } else {
                    TGPreferences.setBooleanValue("cannot_test", false);
                    int edNum = Math.abs(mRemainingtime);
                    updateTimeback(String.valueOf(edNum));
                }
            }
        });
    }

    /**
     * Sets the topic name and makes the title bar visible, which stays visible once shown.
     */
    public void showTitle(String specialName) {
        tv_special_titile.setText(specialName);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddCollect() {
        switch (mIsCollect) {//反的
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // The confirmed state is stored by page position, where initShoucang reads it the next
        // time the popup opens on that page.
        mCollectSpa.put(currentItem, String.valueOf(mIsCollect));
    }

    @Override
    public void showMockQuestionResult(String code) {
        // Other codes are ignored, so the screen stays open. On success the screen closes either
        // way; the report opens only if the exit prompt was never confirmed.
        if (Constants.MESSAGE_SUCCESS.equals(code)){
            Intent intent = new Intent(mContext, MockTestReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MOCK_EXAMS_PAGERID", mPagerID);
            intent.putExtras(bundle);
            if (mIsBackToSave) {
                finish();
            } else {
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showExit(String exitmsg) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(exitmsg);
    }

    /**
     * Hides the spinner before the toast, so a failed request does not leave it on screen.
     */
    @Override
    public void showError() {
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    private float x1;
    private float x2;

    /**
     * The event is dispatched to the views first; the return value is then always false, whatever
     * super returned. Example: down at x 100 and a move to x 160 give tx 60, a rightward move; a
     * move to x 40 gives -60, leftward.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//事件处理
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                //当前位置 - 起始位置 , >0向右滑
                float tx = x2 - x1;
                if (tx > 0) {//向右滑
                    mIsRignt = true;
                } else {//向左滑
                    mIsRignt = false;
                }
                break;
        }
        return false;
    }

    /**
     * Exam countdown: each tick writes both time labels and stores the remaining milliseconds in
     * totalTime, which saveRecord reads; finishing zeroes the time and submits through
     * showSendAnswerDialog.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            totalTime = 0;
            tv_total_time.setText(TimeUtils.formatChange(totalTime));
            tv_mock_total_time.setText(TimeUtils.formatChange(totalTime));
            showSendAnswerDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_total_time == null || tv_mock_total_time == null) //视图已解绑时不再更新
                return;
            tv_total_time.setText(TimeUtils.formatChange(millisUntilFinished));
            tv_mock_total_time.setText(TimeUtils.formatChange(millisUntilFinished));
            // The ten-minute check is delegated to TimeUtils.isAtRemindTime; when it matches, a
            // new warning dialog is shown.
            if (TimeUtils.isAtRemindTime(millisUntilFinished, 10 * 60 * 1000)) {
                showTimeWaring();
            }
            // Kept current so a manual hand-in computes the time used up to this tick.
            totalTime = millisUntilFinished;
            DebugUtil.d("秒数", "====================" + millisUntilFinished);
        }

    }
}
