/*
 * Runs a paged quiz over a list of questions in one of two modes, chosen by the intent's "tag"
 * extra. In "cuiti" mode the presenter fetches the wrong-exercise data; in "errorprone" mode a
 * bean passed in the intent is shown. Both paths end in showWrongExerciseData, which gives the
 * first container's questions to the ViewPager adapter and to the QuestionsManager singleton. A
 * page listener keeps the counter, title and collect icon in step with currentItem. In "cuiti"
 * mode, swiping past the last question switches to a submit layout, after which back actions send
 * QuestionsManager's answers through the presenter, whose callbacks finish the activity.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.adapter.wongexerciseadapter.WrongExerciseAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGTiKuWrongExerciseContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGTiKuWrongExerxisePresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 错题练习 收藏
 */
public class WrongExerciseActivity extends BaseActivity implements TGTiKuWrongExerciseContract.ITiWrongExerciseView {

    private static final String TAG = "WrongExerciseActivity";

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;

    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;

    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;

    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;

    @BindView(R.id.iv_datika)
    ImageView mIvDaTiKa;

    @BindView(R.id.layout_commit_answers)
    LinearLayout layout_commit_answers;

    @BindView(R.id.tv_back_wrong_exercise)
    TextView tv_back_wrong_exercise;

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;

    @BindView(R.id.tv_soucang)
    TextView tv_soucang;


    private Context mContext;
    private Unbinder mBinder;

    private String mSpecialID;
    private int mSpecialLevel;
    /**
     * Mode selector from the intent. It must be non-null, because initView calls equals on it, and
     * only "cuiti" and "errorprone" lead to any data loading.
     */
    private String mTag;
    private WrongExerciseAdapter mWrongExerciseAdapter;

    /**
     * Set once the submit layout appears. From then on, back actions submit answers instead of
     * finishing, and a network error closes the screen instead of showing a toast.
     */
    private boolean toSendAnswer = false;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;

    private TGTiKuWrongExerxisePresenter mTgTiKuWrongExerxisePresenter;

    /**
     * Questions of the first container only. It stays null until data arrives, which is how
     * onResume decides whether to load.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;
    private List<UserAnswer.LstTExamSubjectsBean> mAllData;
    /**
     * Collect state of the page being shown (0 not collected, 1 collected). initShoucang
     * recomputes it on each page change, and a click flips it before the server answers.
     */
    private int mIsCollect;
    private int mSbjId;
    /**
     * Page position and new state captured at click time. The server confirmation in
     * showAddCollect then records the result for the clicked page, even if the user has swiped
     * since.
     */
    private int mCollectItem;
    private int mCollectValue;
    private Subscription mClickTimerSub;

    private int currentItem = 0;

    /**
     * Confirmed collect states keyed by page position, stored as the strings "0" or "1".
     * initShoucang prefers these over the value carried by the question.
     */
    private SparseArray mCollectSpa = new SparseArray<>();

    private String mSpecialName;
    /**
     * Ready-made question data from the intent in "errorprone" mode; it stays null in "cuiti"
     * mode.
     */
    private TiKuKaoShiBean data;
    private int mId;
    private int mCurrentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_esercise);
        mBinder = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while no questions are held, so coming back from another screen such as login
        // keeps the current page and answers.
        if (mQuestions == null) refreshData();
    }

    private void initView() {
        mTgTiKuWrongExerxisePresenter = new TGTiKuWrongExerxisePresenter(this);
        //状态页面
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
        //进度条
        mProgress = new TGCustomProgress(mContext);

        // "specialID" and "SpecialLevel" (default 0) go to the presenter in "cuiti" mode, where
        // "special_name" also becomes the title.
        mSpecialID = getIntent().getStringExtra("specialID");
        mSpecialName = getIntent().getStringExtra("special_name");
        mSpecialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        mTag = getIntent().getStringExtra("tag");

        // The adapter starts with no list; setList fills it once data arrives.
        mWrongExerciseAdapter = new WrongExerciseAdapter(mContext, null);
        mWrongExerciseAdapter.setTag(mTag);
        //ViewPager
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(mWrongExerciseAdapter);
        mVpTikukaoshiContent.setOnPageChangeListener(mOnPageChangeListener);
        // In "errorprone" mode the data is already in the intent, so refreshData later shows it
        // without calling the presenter.
        if (mTag.equals("errorprone")) {
            data = (TiKuKaoShiBean) getIntent().getSerializableExtra("errorprone_date");
        }
    }

    @Override
    protected void refreshData() {
        // Nothing loads unless the state page's show() returns true. A tag matching neither case
        // also loads nothing.
        if (mLoadingStatePage.show()) {
            switch (mTag) {
                case "cuiti":
                    mTgTiKuWrongExerxisePresenter.getWrongExerciseData(mSpecialID, mSpecialLevel);
                    break;
                case "errorprone":
                    showWrongExerciseData(data);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbinding because its callback touches iv_shoucang, which
        // unbind sets to null.
        if (mClickTimerSub != null) {
            mClickTimerSub.unsubscribe();
        }
        mBinder.unbind();
    }

    @Override
    public void showProgress() {
        // Skipped while finishing, so no dialog is attached to a window that is going away.
        if (!this.isFinishing())
            mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showCommitSuccess() {
        hideProgress();
        DebugUtil.d(TAG, "========提交错题练习答案成功");
        // Submitting is the last step, so a successful submit closes the screen.
        finish();
    }

    @Override
    public void showWrongExerciseData(TiKuKaoShiBean bean) {
        //组装题目数据
        List<TiKuKaoShiBean.ListContainerBean> listContainer = bean.getListContainer();
        // A null or empty container list shows the blank page and leaves mQuestions null, so the
        // next onResume tries to load again.
        if (listContainer == null || listContainer.size() == 0) {
            showBlankView();
            return;
        }
        mQuestions = listContainer.get(0).getLstTExamSubjects();
        //存储题目与答案至管理类
        QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions);
        mWrongExerciseAdapter.setList(mQuestions);
        // The counter starts at 1 of N; for twelve questions it shows "1" and "/12", and
        // onPageSelected updates it afterwards.
        mTvCurrentNum.setText(String.valueOf(1));
        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
        //设置标题
        if ("cuiti".equals(mTag)) {
            showTitle(mSpecialName);
        } else
            showTitle(mQuestions.get(0).getSpecialName());

        hideProgress();
    }

    @Override
    public void showAddCollect() {

        // mIsCollect already holds the state set at click time, so 0 means a removal was confirmed
        // and 1 an addition.
        switch (mIsCollect) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // Recording the confirmed value lets initShoucang show it on returning to that page,
        // instead of the value that came with the question data.
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectValue));

    }

    @Override
    public void showExitLogin(String message) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    @Override
    public void showErrorMessage(String message) {
        // Once submission has started, an error closes the screen. Before that, it only hides the
        // progress and asks the user to check the network.
        if (toSendAnswer)
            finish();

        else {
            hideProgress();
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
        }
    }

    @Override
    public void showBlankView() {
        mLoadingStatePage.showBlankLayout(TGCommonUtils.getString(mContext, R.string.no_questions));
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.iv_datika, R.id.tv_back_wrong_exercise})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.btn_datika_back:
                // After the submit layout appears, leaving sends every stored answer, and
                // showCommitSuccess or showErrorMessage then finishes the activity.
                if (toSendAnswer) {
                    mAllData = QuestionsManager.getSingleton().getAllData();
                    mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
                } else
                    finish();
                break;
            //收藏按钮
            case R.id.iv_shoucang:
                // Uses the page currently shown. The icon only becomes visible through showTitle
                // after data arrives, so mQuestions is loaded by then.
                mSbjId = mQuestions.get(currentItem).getSbjId();
                mCollectItem = currentItem;
                switch (mIsCollect) {
                    case 0://原来未收藏
                        // The icon and text change before the server answers. The 3-second lock
                        // from cannotClick keeps quick repeat taps from sending another request.
                        mIsCollect = 1;
                        mCollectValue = 1;
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        tv_soucang.setText(mContext.getString(R.string.have_souchang));
                        cannotClick();
                        // The same addCollect call is sent for adding here and for removing in the
                        // dialog.
                        mTgTiKuWrongExerxisePresenter.addCollect(String.valueOf(mSbjId));
                        break;
                    case 1://原来已经收藏
                        // The state and the icon only change when OK is pressed.
                        cancleCollectDialog();
                        break;
                }
                break;
            case R.id.tv_back_wrong_exercise://返回提交试卷按钮
                // Submit button on the commit layout; the result arrives in showCommitSuccess or
                // showErrorMessage.
                mAllData = QuestionsManager.getSingleton().getAllData();
                mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);

                break;
        }
    }

    //延迟点击
    private void cannotClick() {
        // Disables the collect icon and re-enables it 3000 ms later on the main thread; the error
        // action ignores failures.
        iv_shoucang.setClickable(false);
        // Kept in a field so that onDestroy can cancel a pending timer.
        mClickTimerSub = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_shoucang.setClickable(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void cancleCollectDialog() {

        CustomDialog.Builder dialog = new CustomDialog.Builder(mContext, 2);
        dialog.setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Local state resets only on OK. Cancel leaves the icon and mIsCollect
                        // showing collected.
                        mIsCollect = 0;
                        mCollectValue = 0;
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        tv_soucang.setText(mContext.getString(R.string.soucang));
                        // Sends the same request as adding, using the mSbjId captured by the click
                        // that opened the dialog.
                        mTgTiKuWrongExerxisePresenter.addCollect(String.valueOf(mSbjId));
                        dialog.dismiss();
                        cannotClick();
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


    /**
     * Makes the title bar and collect controls visible, then syncs the icon with the current page.
     */
    public void showTitle(String title) {
        tv_special_titile.setText(title);
        kaoshi_title.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        initShoucang();
    }


    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // preID is the subject id of the page at position when a drag or settle began. position is
        // the last index from onPageScrolled, which is the left page of the pair being scrolled.
        int preID;
        int position;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            mTvCurrentNum.setText(String.valueOf(position + 1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            if ("errorprone".equals(mTag)) {
                String specialName = mQuestions.get(position).getSpecialName();
                showTitle(specialName);
            }
            initShoucang();

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // ViewPager scroll states: 0 idle, 1 dragging, 2 settling.
                case 0:
                    // 在最后一题继续滑动时进入提交页面
                    int sbjId = mQuestions.get(position).getSbjId();
                    // Submit opens when the pager rests on the last page with the same subject id
                    // it had when the drag began, meaning the swipe did not move it. With 10
                    // questions of distinct ids, dragging left on index 9 records 9's id and idle
                    // finds 9 again, so "cuiti" mode shows the submit layout. A swipe from 8 to 9
                    // records 8's id and does not trigger it.
                    if (currentItem == mQuestions.size() - 1)
                        if (preID == sbjId)
                            if ("cuiti".equals(mTag))
                                toLayoutSendResult();
                    break;
                case 1:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case 2:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                default:
                    break;
            }
        }
    };


    private void toLayoutSendResult() {
        toSendAnswer = true;
        // Hides the question area and collect controls, leaving only the commit layout and back
        // actions.
        ll_content.setVisibility(View.GONE);
        tv_total_time.setVisibility(View.GONE);
        iv_shoucang.setVisibility(View.GONE);
        tv_soucang.setVisibility(View.GONE);
        layout_commit_answers.setVisibility(View.VISIBLE);
    }

    /**
     * A confirmed value from mCollectSpa wins. Otherwise the question's isCollect string is parsed
     * and must be numeric, with null or anything below 1 treated as 0. For example, isCollect "-1"
     * gives 0 and the normal icon.
     */
    private void initShoucang() {
        String collectState = (String) mCollectSpa.get(currentItem);
        if (collectState != null) {
            int cs = Integer.parseInt(collectState);
            if (cs != mIsCollect) {
                mIsCollect = cs;
            }
        } else {
            String isCollect = mQuestions.get(currentItem).getIsCollect();
            if (isCollect == null)
                mIsCollect = 0;
            else
                mIsCollect = Integer.parseInt(isCollect);

            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        }

        // Only 0 and 1 change the icon; any other value leaves the previous icon in place.
        switch (mIsCollect) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                tv_soucang.setText(mContext.getString(R.string.soucang));
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                tv_soucang.setText(mContext.getString(R.string.have_souchang));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the back button: submit once toSendAnswer is set, otherwise
        // just close.
        if (toSendAnswer) {
            mAllData = QuestionsManager.getSingleton().getAllData();
            mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
        } else
            finish();

    }
}
