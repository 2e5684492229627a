/*
 * Runs a question-bank exam session: it reads the mode and ids from the launching Intent, asks the
 * presenter for a paper, and shows that paper's questions in a ViewPager while a one-second timer
 * counts up from the time already used. Answers live in the QuestionsManager singleton. Page
 * changes and answer-card jumps stamp each question's start time there, and the answer-card grid
 * is built from its full answer list. Saving or submitting sends that list and the elapsed seconds
 * to the presenter, whose contract callbacks (showList, showRecordInfo, showAddCollect, closePage)
 * drive the screen. EventBus is registered in onCreate so a ChangePagerEvent can turn the page,
 * and release() stops every subscription and unregisters.
 */
package com.zalvetra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zalvetra.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGTiKuKaoShiContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.customView.TuYaPopupWindow;
import com.zalvetra.event.ChangePagerEvent;
import com.zalvetra.presenter.TGTiKuKaoShiPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.TGPreferences;
import com.zalvetra.utils.TimeUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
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

public class TiKuKaoShiActivity extends BaseActivity implements TGTiKuKaoShiContract.ITiKuKaoShiView {
    private static final String TAG = "TiKuKaoShiActivity";
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;

    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    private TiKuKaoShiBean tiKuKaoShiBean;
    /**
     * Starts as an empty list so the back handlers' size()==0 check works before any data arrives;
     * showList replaces it, and only its first container is ever used.
     */
    private List<TiKuKaoShiBean.ListContainerBean> mListContainer = new ArrayList<>();
    private TiKuKaoShiBean.ListContainerBean mListContainerBean;
    /**
     * Declared with the base type, but release() casts it to KaoShiViewPagerAdapter, so it must
     * stay an instance of that class.
     */
    private BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> baseAdapter;
    /**
     * Stays null until showList accepts a non-empty paper; refreshData uses null to decide whether
     * to fetch, and the page, popup and event handlers index into it directly.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;
    private String mTotalTime;
    /**
     * Zero-based index of the question being shown; jumpPager and onEvent set it before the pager
     * has actually moved.
     */
    private int currentItem = 0;
    private PopupWindow mPopu;
    private int mSbjId;
    private int mSbType;
    /**
     * Elapsed milliseconds, seeded from the stored total use time and raised by 1000 on each timer
     * tick; saveRecord sends it as whole seconds.
     */
    private long millSeconds = 0;
    /**
     * Collect flag of the current question, kept at 0 or 1; null or non-positive server values are
     * normalized to 0.
     */
    private int mIsCollect;
    private int status = 0;//1手动交卷，0保存做题记录
    /**
     * Touch x positions recorded by dispatchTouchEvent: x1 on ACTION_DOWN and x2 on each
     * ACTION_MOVE.
     */
    private float x1, x2;
    /**
     * True when the latest move went rightwards; the page listener reads it so that a
     * single-question paper does not open the answer card on idle.
     */
    private boolean mIsRignt = false;
    /**
     * True while the answer card is visible; refreshData then redisplays the card instead of
     * fetching data.
     */
    private boolean mIsDaTiKa = false;
    /**
     * Set to true when the card is opened from the toolbar button or after loading with every
     * question answered, and to false when it opens from the last page or from an event, which
     * changes what the back key does.
     */
    private boolean close = false;//答题卡是否可关闭返回题目
    /**
     * mTimeSubscribe drives the elapsed-time ticker and mFanyeSub the delayed page turn; release()
     * unsubscribes both.
     */
    private Subscription mTimeSubscribe, mFanyeSub;
    private ImageView mPopuIv_collect;
    private LoadingStatePage mLoadingStatePage;
    private TextView mTv_correct_collect;
    private TGCustomProgress mMProgress;
    /**
     * Maps a page index to the "0"/"1" collect flag stored after a collect callback; initShoucang
     * prefers it over the question's server flag.
     */
    private SparseArray mCollectSpa = new SparseArray();
    private String mJumpTAG;
    private TGTiKuKaoShiPresenter mTiKuKaoShiPresenter;
    private int mPagerId;
    private String mUserID;
    /**
     * Set only by the submit button, so showRecordInfo can tell a submission (open the report)
     * from a plain save (finish and refresh).
     */
    private boolean mIsTiJiaoClick = false;
    /**
     * Created on the first toDaTiKa call; later calls only notify it, so the grid keeps reading
     * the list captured when it was built.
     */
    private LoadMoreWrapper mMLoadMoreWrapper;
    /**
     * Value 1 means continue an unfinished paper; refreshData then calls the continue endpoints.
     */
    private int mState;
    private int mSpecialLevel;
    private int mSpecialid;
    private LinearLayout mLl_collect;
    private LinearLayout mLl_error_correction;
    /**
     * Subject id whose start time is stamped in QuestionsManager; for type 16 questions it is the
     * id of the first child subject.
     */
    private int mId;
    private int mCurrentType;
    private Context mContext;
    /**
     * Time already used, taken from the loaded paper and parsed by TimeUtils.getMillons; "0" when
     * the paper was never answered.
     */
    private String mTotalUseTime;
    private String mReportID;
    private Unbinder mBinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi);
        mBinder = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // The tag selects the mode: "special", "moni_linian" or "intelligenBrush". refreshData
        // switches on it, and a switch on a null String throws, so the extra must be present.
        mJumpTAG = getIntent().getStringExtra("tag");
        mUserID = TGConfig.getUserTableId();
        // Defaults to 0; showList replaces it with the paper id from the loaded data, and that id
        // is used for save, collect and delete calls.
        mPagerId = getIntent().getIntExtra("PaperID", 0);

        mState = getIntent().getIntExtra("operateStatus", 0);
        mSpecialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        mSpecialid = getIntent().getIntExtra("specialID", 0);

        // initView ends by calling refreshData, so the views must already be bound and the extras
        // read when it runs.
        initView();

        //注册订阅者
        EventBus.getDefault().register(this);

    }


    private void initView() {

        // The presenter gets this view and reports back through the contract methods below.
        mTiKuKaoShiPresenter = new TGTiKuKaoShiPresenter(this);
        // Overlay for load states: refresh() retries the load through refreshData, and toLogin()
        // opens LoginActivity.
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
        mMProgress = new TGCustomProgress(mContext);

        // Starts with no list; showList fills it through setList once the answers have been
        // seeded.
        baseAdapter = new KaoShiViewPagerAdapter(mContext, null, R.layout.question_layout);
        // Keeps only the pages next to the current one alive, which limits how many question views
        // exist at once.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(baseAdapter);
        mVpTikukaoshiContent.addOnPageChangeListener(mOnPageChangeListener);

        // Any touch on the first-run guide hides it, and returning true consumes the event so it
        // never reaches the question below.
        iv_question_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_question_mask.setVisibility(View.GONE);
                return true;
            }
        });
        refreshData();
    }

    @Override
    protected void refreshData() {
        //判断是否是网络原因操作失败，显示加载界面
        if (mLoadingStatePage.show()) {

            // When the card was open, a refresh only shows it again, without a close icon, rather
            // than loading data.
            if (mIsDaTiKa) {
                showAnswerCard(false);
                return;
            }
            //如果已经加载过数据了，就不获取了
            if (mQuestions == null) {
                // Each mode has a fresh endpoint and, for "special" and "moni_linian", a continue
                // endpoint used when mState is 1. "intelligenBrush" ignores mState, and an unknown
                // tag fetches nothing.
                switch (mJumpTAG) {
                    case "special"://专项
                        if (mState == 1) {//继续
                            mTiKuKaoShiPresenter.getContinueSpecialData(mSpecialid, mSpecialLevel);
                            return;
                        }
                        mTiKuKaoShiPresenter.getSpecialData(mSpecialid, mSpecialLevel);
                        break;
                    case "moni_linian"://模拟
                        if (mState == 1) {//继续
                            mTiKuKaoShiPresenter.getContinueData(mPagerId);
                            return;
                        }
                        mTiKuKaoShiPresenter.getTiKuKaoShiData(mPagerId);
                        break;
                    case "intelligenBrush"://记忆刷题
                        mTiKuKaoShiPresenter.getBrushProblem();
                        break;
                }
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and page-turn subscriptions and unregisters both this activity and the
        // adapter from EventBus.
        release();
    }

    //显示加载数据进度条
    @Override
    public void showProgress() {
        // Skips showing the progress dialog once the activity is finishing.
        if (!isFinishing())
            mMProgress.show(mContext, "正在加载...", true, null);
    }

    //隐藏加载数据进度条
    @Override
    public void hideProgress() {
        mMProgress.hide();
    }

    //显示出数据
    @Override
    public void showList(TiKuKaoShiBean tiKuKaoShiBean) {
        this.tiKuKaoShiBean = tiKuKaoShiBean;
        hideProgress();

        mListContainer = tiKuKaoShiBean.getListContainer();
        if (mListContainer == null) {
            mListContainer = new ArrayList<>();
        }
        // A paper with no containers, or whose first container has no subjects, shows the blank
        // page and returns before mQuestions is set, so a later refresh fetches again.
        if (mListContainer.size() == 0 || mListContainer.get(0).getLstTExamSubjects().size() == 0) {
            showBlankView();
            return;
        }

        mListContainerBean = mListContainer.get(0);
        mQuestions = mListContainerBean.getLstTExamSubjects();

        // The timer, card, draft and more icons appear only once a paper has loaded.
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);

        //获取试卷ID
        mPagerId = mListContainerBean.getPaperID();
        mTotalUseTime = mListContainerBean.getTotalUseTime();
        if (mTotalUseTime == null) {
            mTotalUseTime = "0";//没有做答过 传0
        }
        // The report id is sent back unchanged by saveRecord, so a saved attempt updates the same
        // report.
        mReportID = String.valueOf(mListContainerBean.getReportID());

        // Seeding the answers runs on the io scheduler. The UI work waits in the main-thread
        // callback because getFirstUnansweredNo and the pager read those seeded answers.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean hasAddedAll = QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions);
                subscriber.onNext(hasAddedAll);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasAddedAll) {

                        mTvCurrentNum.setText(String.valueOf(1));
                        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));

                        // The pages must exist before jumpPager calls setCurrentItem.
                        baseAdapter.setList(mQuestions);
                        // Resumes at the first unanswered question; for example, with questions 1
                        // to 3 answered it returns "4" and jumpPager shows index 3. An empty value
                        // means all are answered, and the card opens with a close icon.
                        String firstUnansweredNo = QuestionsManager.getSingleton().getFirstUnansweredNo();
                        if (!TextUtils.isEmpty(firstUnansweredNo)) {
                            jumpPager(firstUnansweredNo);
                        } else {
                            close = true;
                            toDaTiKa(close);
                        }

                        // currentItem was just set by jumpPager, or is still 0 when the card
                        // opened, so the title matches the page or the first question.
                        showTitle(mQuestions.get(currentItem).getSpecialName());
                        //从已用时间开始计时
                        updateTime(mTotalUseTime);

                        // The guide mask appears only once, tracked by the "firstQuestion"
                        // preference flag.
                        if (!TGPreferences.getIsFirstMyClass("firstQuestion")) {
                            iv_question_mask.setVisibility(View.VISIBLE);
                            TGPreferences.putIsFirstMyClass("firstQuestion", true);
                        }
                    }
                });
    }


    //从已用时间开始每秒累加计时
    private void updateTime(String usetime) {
        // Counts up from the stored time: starting at 90000 ms, three ticks give 93000 ms, and
        // saveRecord then sends "93". An error in the ticker resets the count to 0.
        millSeconds = TimeUtils.getMillons(usetime);
        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
        // The ticker is observed on the main thread because each tick writes to tv_total_time.
        mTimeSubscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        millSeconds = millSeconds + 1000;
                        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.e(TAG, throwable.toString());
                        millSeconds = 0;
                    }
                });
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Page index last reported by onPageScrolled; during a drag it is the left of the two
        // visible pages, and the scroll-state callbacks read it.
        int position;
        // Subject id captured when a drag or settle starts; when the pager goes idle on the last
        // page with the same id, the swipe did not leave that page.
        int preID;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
        }

        @Override
        public void onPageSelected(int position) {//当页面改变的时候调用
            currentItem = position;
            //判断是否收藏
            String isCollect = mQuestions.get(currentItem).getIsCollect();
            if (isCollect == null) {
                mIsCollect = 0;
            } else {
                // parseInt requires a numeric flag string; values of 0 or less are then clamped to
                // 0.
                mIsCollect = Integer.parseInt(isCollect);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
            mCurrentType = mQuestions.get(currentItem).getSbjType();

            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mLstTExamSubjectsBeanX = mQuestions.get(currentItem);
            mTvCurrentNum.setText(String.valueOf(position + 1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));

            //设置当前标题
            String currentTitle = mQuestions.get(position).getSpecialName();
            showTitle(currentTitle);
            // The time from QuestionsManager is saved as the start time of the answer for the
            // newly selected question, using the same type 16 rule as jumpPager.
            int time = QuestionsManager.getSingleton().getTime();

            if (16 == mCurrentType) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean mSubjectsBean = mLstTExamSubjectsBeanX.getLstTExamSubjects().get(0);
                mId = mSubjectsBean.getSbjId();
            } else {
                mId = mLstTExamSubjectsBeanX.getSbjId();
            }
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(mId);
            answer.setStartTime(time);
            QuestionsManager.getSingleton().upData(answer);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://空闲状态
                    int sbjId = mQuestions.get(position).getSbjId();
                    mCurrentType = mQuestions.get(position).getSbjType();
                    //显示答题卡
                    if (mIsRignt && mQuestions.size() == 1) {
                        return;
                    } else if (currentItem == (mQuestions.size() - 1) && preID == sbjId) {//最后一题 并且上一题的ID ==== 当前ID
                        close = false;
                        toDaTiKa(close);
                        mIsRignt = false;
                        return;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://滑动到一半的状态
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING://页面拖动停止自动滑动的状态
                    preID = mQuestions.get(position).getSbjId();
                    break;
            }
        }

    };


    //跳转到指定题号的题目
    private void jumpPager(String questionNo) {
        // questionNo is a 1-based question number, so "5" becomes index 4. Only the upper bound is
        // checked, and a non-numeric value makes parseInt throw.
        currentItem = Integer.parseInt(questionNo) - 1;
        // An index past the last question leaves the pager and the start times unchanged.
        if (currentItem < mQuestions.size()) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mLstTExamSubjectsBeanX = mQuestions.get(currentItem);
            if (16 == mLstTExamSubjectsBeanX.getSbjType()) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean mSubjectsBean = mLstTExamSubjectsBeanX.getLstTExamSubjects().get(0);
                mId = mSubjectsBean.getSbjId();
            } else {
                mId = mLstTExamSubjectsBeanX.getSbjId();
            }
            // The start time is stamped here as well because ViewPager reports no selection when
            // the target is already the page being shown.
            mVpTikukaoshiContent.setCurrentItem(currentItem);
            int time = QuestionsManager.getSingleton().getTime();
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(mId);
            answer.setStartTime(time);
            QuestionsManager.getSingleton().upData(answer);
        }
    }


    /**
     * 进入答题卡
     */
    private void toDaTiKa(boolean close) {
        // Each entry's getDefineNO is both the label in the grid and the number handed to
        // jumpPager; an empty reply marks the entry as unanswered.
        final List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        showAnswerCard(close);

        showNoAnswerNum(tv_datika_des, allData);
        // The grid is built only once; later calls just refresh it so the answered and unanswered
        // styling stays current.
        if (mMLoadMoreWrapper != null) {
            mMLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five question numbers per row.
            rlc_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            CommonAdapter commonAdapter = new CommonAdapter(mContext, R.layout.datika_item, allData) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    TextView view = holder.getView(R.id.tv_datika_option);
                    view.setText(allData.get(position).getDefineNO());
                    // Unanswered entries get the outlined grey style and answered ones the filled
                    // white-text style.
                    if (TextUtils.isEmpty(allData.get(position).getReplyAnswer())) {
                        view.setTextColor(getResources().getColor(R.color.color_666666));
                        view.setBackgroundResource(R.drawable.bg_option_shape);
                    } else {
                        view.setTextColor(getResources().getColor(R.color.color_white));
                        view.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A tap jumps to that question, closes the card and updates the section title
                    // for the new currentItem.
                    String questionNo = allData.get(position).getDefineNO();
                    jumpPager(questionNo);

                    hiddeAnswerCard();
                    showTitle(mQuestions.get(currentItem).getSpecialName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mMLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            rlc_datika.setAdapter(mMLoadMoreWrapper);
        }

    }

    /**
     * Reverses showAnswerCard and also clears close, so the next back press goes to the save
     * dialog.
     */
    private void hiddeAnswerCard() {
        mIsDaTiKa = false;
        close = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);

        ll_content.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);

        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }

    /**
     * The close icon appears only when showClose is true; the caller is responsible for setting
     * the close field itself.
     */
    private void showAnswerCard(boolean showClose) {
        mIsDaTiKa = true;
        if (!showClose) {
            mBtnBack.setImageResource(R.drawable.ti_back);
        } else {
            mBtnBack.setImageResource(R.drawable.close_datika);
        }
        mTvTitle.setText(mContext.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);

        tv_total_time.setVisibility(View.INVISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_tuya.setVisibility(View.INVISIBLE);
        iv_more.setVisibility(View.INVISIBLE);

        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));
    }


    /**
     * Counts entries with an empty reply; for example, 20 entries with 3 empty show the "3
     * questions not finished" prompt, and 0 show the all-done prompt.
     */
    private void showNoAnswerNum(TextView tv_datika_des, List<UserAnswer.LstTExamSubjectsBean> allData) {
        int num = 0;
        for (UserAnswer.LstTExamSubjectsBean mDataBean : allData) {
            if (TextUtils.isEmpty(mDataBean.getReplyAnswer())) {
                num++;
            }
        }
        if (num > 0) {
            tv_datika_des.setText("你还有" + num + "道题没有完成，确定交卷么");
        } else {
            tv_datika_des.setText("你已完成所有考题，确定交卷么");
        }
    }

    public void showTitle(String title) {
        tv_special_titile.setText(title);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_tijiao, R.id.btn_datika_back, R.id.iv_more, R.id.iv_tuya, R.id.iv_datika})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tijiao:
                // Submission needs a network connection, so without one it only shows a toast and
                // nothing is stopped.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
                    break;
                }
                mIsTiJiaoClick = true;
                // status 1 marks a manual submission. release() runs first to freeze the timer
                // before the elapsed seconds are read, and to stop page-turn events.
                status = 1;
                release();
                saveRecord(status);
                //跳到交卷生成报告
                break;
            case R.id.btn_datika_back://返回按钮
                // Without a login or a loaded paper the screen closes directly; this branch
                // matches onBackPressed.
                if (!TGConfig.getIsLogin() || mListContainer.size() == 0) {
                    finish();
                } else {
                    if (mPopu != null && mPopu.isShowing()) {
                        mPopu.dismiss();
                    } else {
                        // An answer card opened with a close icon goes back to the questions;
                        // otherwise leaving goes through the save dialog.
                        if (mIsDaTiKa && close) {
                            hiddeAnswerCard();
                        } else {
                            showSaveDialog();
                        }
                    }
                }
                break;
            case R.id.iv_datika://答题卡按钮
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // Opening the card from the toolbar shows the close icon, so back returns to the
                // questions.
                close = true;
                toDaTiKa(close);
                break;
            case R.id.iv_more:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    initPopu(ll_top);
                }
                break;
            case R.id.iv_tuya:
                if (mPopu != null && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // The draft-paper popup is anchored at the bottom of the content root view.
                View mPopupView = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuYaPopupWindow mPopupWindow = new TuYaPopupWindow(this);
                mPopupWindow.initPopupWindow(mPopupView);
                mPopupWindow.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), null);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void initPopu(View dropDownView) {
        // The popup and its row views are created once and cached in fields; later calls only show
        // it again.
        if (mPopu == null) {
            View mPopupView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            int[] location = new int[2];
            dropDownView.getLocationOnScreen(location);

            int mScreenHeight = DensityUtil.getScreenHeight(mContext);
            int mTopHeight = dropDownView.getBottom() - dropDownView.getTop();
            // Height fills the screen below the bar: with a 1920 px screen, the anchor's top at 60
            // px and an anchor height of 120 px, the popup is 1740 px tall.
            mPopu = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight - location[1] - mTopHeight);
            mPopu.setContentView(mPopupView);

            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.showAsDropDown(dropDownView);
            mPopuIv_collect = (ImageView) mPopupView.findViewById(R.id.iv_popu_shoucang);
            mTv_correct_collect = (TextView) mPopupView.findViewById(R.id.tv_correct_collect);

            mLl_collect = (LinearLayout) mPopupView.findViewById(R.id.ll_collect);
            mLl_error_correction = (LinearLayout) mPopupView.findViewById(R.id.ll_error_correction);


            // A tap on the popup's own background, outside its rows, dismisses it.
            mPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopu.dismiss();
                }
            });
        } else {
            mPopu.showAsDropDown(dropDownView, 0, 0, Gravity.END);
        }

        // The collect icon is refreshed on every show, and the listeners are set again each time;
        // they read currentItem when clicked.
        initShoucang();
        mLl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mLstTExamSubjectsBeanX = mQuestions.get(currentItem);
                mSbjId = mLstTExamSubjectsBeanX.getSbjId();
                mSbType = mLstTExamSubjectsBeanX.getSbjType();
                //收藏
                switch (mIsCollect) {
                    case 0:
                        mIsCollect = 1;
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);

                        mTiKuKaoShiPresenter.addCollect(mPagerId, String.valueOf(mSbjId));
                        break;

                    case 1:
                        mIsCollect = 0;
                        cancleCollectDialog();//取消收藏弹出dialog提醒
                        break;
                }

                mPopu.dismiss();
            }
        });
        mLl_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mLstTExamSubjectsBeanX = mQuestions.get(currentItem);
                mSbjId = mLstTExamSubjectsBeanX.getSbjId();
                mSbType = mLstTExamSubjectsBeanX.getSbjType();
                mPopu.dismiss();
                // CorrectActivity gets the subject id and type as strings.
                Intent intent = new Intent(mContext, CorrectActivity.class);
                intent.putExtra("SubjectID", String.valueOf(mSbjId));//题目Id
                intent.putExtra("SubjectType", String.valueOf(mSbType));//类型
                startActivity(intent);
            }
        });
    }

    private void cancleCollectDialog() {
        // On confirm, the same addCollect call used for collecting is sent for the subject chosen
        // in the popup; showAddCollect then reads mIsCollect 0 and shows the cancel toast.
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);

                        mTiKuKaoShiPresenter.addCollect(mPagerId, String.valueOf(mSbjId));

                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog().show();
    }


    private void showSaveDialog() {
        // Only when some answers exist does the user choose: save sends status 0, while not saving
        // deletes the paper for the special and brush modes or just finishes for the others.
        if (QuestionsManager.getSingleton().queryIsDone()) {//有做题记录

            new CustomDialog.Builder(mContext, 2)
                    .setBody(mContext.getResources().getString(R.string.saverecord))
                    .setOKText(mContext.getResources().getString(R.string.save))
                    .setCancleText(mContext.getResources().getString(R.string.nosave))
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            status = 0;
                            saveRecord(status);
                            dialog.dismiss();
                        }
                    })
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if ("special".equals(mJumpTAG) || "intelligenBrush".equals(mJumpTAG)) {
                                delSpecialPaper();
                            } else {
                                finish();
                            }
                        }
                    })
                    .creatDialog().show();
        } else {
            if ("special".equals(mJumpTAG) || "intelligenBrush".equals(mJumpTAG)) {
                delSpecialPaper();
            } else {
                finish();
            }
        }
    }

    private void delSpecialPaper() {
        // Without a network the screen closes without deleting; otherwise closing depends on the
        // presenter's callback.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            finish();
            return;
        }
        mTiKuKaoShiPresenter.delSpecialPaper(mPagerId);
    }

    private void saveRecord(int status) {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
            return;
        }

        // Integer division drops the part below a second: 93500 ms is sent as "93".
        mTotalTime = String.valueOf((millSeconds / 1000));
        List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();

        // Special and brush modes use the special report call with level and special id;
        // "moni_linian" uses the exam report call with the user id.
        if (mJumpTAG.equals("special") || mJumpTAG.equals("intelligenBrush")) {//专项练习/记忆轻刷题
            mTiKuKaoShiPresenter.AddSpecialExamPaperReport(mReportID, mPagerId, mTotalTime, status, allData, mSpecialLevel, mSpecialid);

        } else {//模拟考试
            mTiKuKaoShiPresenter.AddExamPaperReport(mReportID, mPagerId, mUserID, mTotalTime, status, allData);
        }
    }

    //交卷记录的回调
    @Override
    public void showRecordInfo(TiKuResult tiKuResult) {
        // Clears the card flags before leaving, whether or not the save was a submission.
        mIsDaTiKa = false;
        close = false;
        if (mIsTiJiaoClick) {
            mIsTiJiaoClick = false;

            // The submission result's extData carries the new report id for TestReportActivity.
            String reportId = tiKuResult.getExtData();
            Intent intent = new Intent(mContext, TestReportActivity.class);
            intent.putExtra("reportID", reportId);
            intent.putExtra("tag", mJumpTAG);
            startActivity(intent);
            finish();
        } else {
            finish();
            //通知上个界面刷新UI
            EventBus.getDefault().post("refresh_tag");
        }
    }


    //显示退出登录界面
    @Override
    public void exitLogin(String message) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    //错误信息的提示
    @Override
    public void showErrorMessage(String error) {
        // An error hides the progress indicator and shows the network toast.
        if (!isFinishing()) {
            hideProgress();
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
        }
    }

    //关闭该页面
    @Override
    public void closePage() {
        finish();
    }

    //收藏的回调
    @Override
    public void showAddCollect() {
        // Reads mIsCollect as set before the request: 1 means the collect succeeded and 0 means it
        // was cancelled.
        switch (mIsCollect) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        //保存是否已收藏的标识
        mCollectSpa.put(currentItem, String.valueOf(mIsCollect));
    }

    //显示空白界面
    @Override
    public void showBlankView() {
        mLoadingStatePage.showBlankLayout(TGCommonUtils.getString(mContext, R.string.no_questions));
    }

    //当点击收藏的时候，判断Popu中是否已经收藏过了
    private void initShoucang() {
        // A flag stored by showAddCollect for this page takes priority over the server flag, which
        // may be stale after a toggle.
        String isCollect = (String) mCollectSpa.get(currentItem);
        if (isCollect != null) {
            int collect = Integer.parseInt(isCollect);
            if (collect != mIsCollect) {
                mIsCollect = collect;
            }
        } else {
            String isCollections = mQuestions.get(currentItem).getIsCollect();
            if (isCollections == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(isCollections);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        }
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


    /**
     * 接收到分发到事件
     *
     * @param event 自定义的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent event) {
        // Example: on index 4 of 10, currentItem becomes 5 at once and the pager moves 200 ms
        // later. On the last question, only types 1, 3 and 16 open the answer card, and
        // currentItem is reset to 0.
        if (event.isChange()) {
            if (currentItem < mQuestions.size() - 1) {//当不是最后一个题的时候，执行滑动操作
                currentItem++;
                mFanyeSub = Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mVpTikukaoshiContent.setCurrentItem(currentItem);
                            }
                        });
            } else if (mQuestions.get(currentItem).getSbjType() == 1 ||
                    mQuestions.get(currentItem).getSbjType() == 3 || mQuestions.get(currentItem).getSbjType() == 16) {
                currentItem = 0;
                close = false;
                toDaTiKa(close);
            }
        }
    }

    //返回按钮
    @Override
    public void onBackPressed() {
        // Same decision as the back button in onClick: finish, dismiss the popup, leave the card,
        // or ask to save.
        if (!TGConfig.getIsLogin() || mListContainer.size() == 0) {
            finish();
        } else {
            if (mPopu != null && mPopu.isShowing()) {
                mPopu.dismiss();
            } else {
                if (mIsDaTiKa && close) {
                    hiddeAnswerCard();
                } else {
                    showSaveDialog();
                }
            }
        }
    }


    //事件分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get every event first, and the method always returns false. A move further
        // right than the down point, such as 300 to 320, sets mIsRignt.
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //首先进行相关的初始化赋值
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                if (x2 - x1 > 0) {
                    mIsRignt = true;
                } else {
                    mIsRignt = false;
                }
                break;
        }
        return false;
    }

    /**
     * Called on submit and again from onDestroy.
     */
    private void release() {
        if (mFanyeSub != null) {
            mFanyeSub.unsubscribe();
        }
        // The adapter's own page-turn subscription is stopped as well.
        Subscription subScribe = ((KaoShiViewPagerAdapter) baseAdapter).getSubFanYeScribe();
        if (subScribe != null) {
            subScribe.unsubscribe();
        }
        if (mTimeSubscribe != null) {
            mTimeSubscribe.unsubscribe();
        }
        // Frees Glide's memory cache of images loaded for the questions.
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);

        ((KaoShiViewPagerAdapter) baseAdapter).unRegisterEventBus();
    }

}
