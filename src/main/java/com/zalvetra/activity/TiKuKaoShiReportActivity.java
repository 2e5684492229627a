/*
 * Shows an exam report and its per-question explanations, loading data through TGReportPresenter
 * and receiving the results through the IReportView callbacks. The "tag" intent extra picks which
 * report request refreshData makes and which explanation requests the two explanation buttons
 * make. A report fills the correct-rate circle, the total time and a five-column answer grid. An
 * explanation list switches the screen into explanation mode (mIsJieXi), where a ViewPager shows
 * one question per page and the collect icon toggles that question's collected state.
 * mCurrentItem, jixiList and mCollectSpa are shared by the pager listener, the click handler and
 * the collect callbacks. btnDefaultState decides what the default page's button does.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalvetra.R;
import com.zalvetra.adapter.JieXiAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuResultBean;
import com.zalvetra.contract.TGTiKuReportContract;
import com.zalvetra.customView.CircleProgressView;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGReportPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.TimeUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The presenter built in initView calls back into the show*, exitLogin and hideProgress methods,
 * so those run after a request rather than in any fixed order.
 */
public class TiKuKaoShiReportActivity extends BaseActivity implements TGTiKuReportContract.IReportView {
    private static final String TAG = TiKuKaoShiReportActivity.class.getSimpleName();
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnDatikaBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvDatikaTitle;
    @BindView(R.id.tv_baogao_jiexi)
    TextView mTvBaogaoJiexi;
    @BindView(R.id.tv_baogao_all_jiexi)
    TextView mTvBaogaoAllJiexi;
    @BindView(R.id.cir_pro)
    CircleProgressView mCirPro;
    @BindView(R.id.rlv_result)
    RecyclerView mRlvResult;
    @BindView(R.id.vp_jiexi_content)
    ViewPager mVpJiexiContent;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    /**
     * Index into jixiList of the page shown in the pager; onPageSelected keeps it in step, and
     * toogle resets it to 0 when leaving explanation mode.
     */
    private int mCurrentItem = 0;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.ll_baogao)
    LinearLayout ll_baogao;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.tv_default_title)
    TextView mTvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView mTvDefaultMsg;
    @BindView(R.id.btn_default)
    Button mBtnDefault;
    private View mDefaultView;
    private TGCustomProgress mProgress;
    /**
     * Correct rate from the first report container; it drives both the circle text and its
     * progress.
     */
    private int mCorrectRate;
    /**
     * Report and exercise IDs come from the report response and are used by the "special" and
     * "cuiti" explanation requests.
     */
    private String mReportID;
    private String mExcID;
    /**
     * The "reportID" intent extra; it is passed to the presenter and used by the default
     * explanation requests and study_record.
     */
    private String mStringExtra;
    private Unbinder mBind;
    private String mTotalUseTime;
    /**
     * Parsed to int for every collect request. In "shoucang" mode it is overwritten with the
     * current question's paper ID before each request.
     */
    private String mPaperID;
    private String mJumpTag;
    private List<TiKuResultBean.ListContainerBean.LstTExamSubjectsBean> mLstTExamSubjects;
    /**
     * The list the grid adapter holds; it is final and refilled in place, so the adapter's
     * reference stays valid across reports.
     */
    private final List<TiKuResultBean.ListContainerBean.LstTExamSubjectsBean> mGridSubjects = new ArrayList<>();
    /**
     * Page index and target state (0 or 1) of the latest collect request, read by showAddCollect
     * when the request succeeds.
     */
    private int mCollectItem;
    private int mCollectState;
    /**
     * Collected state of the current page, normalised so that any value other than 1 counts as 0.
     */
    private int mIsCollect;
    /**
     * True after an explanation list arrives and false after toogle; onResume, the back key and
     * showTitle branch on it.
     */
    private boolean mIsJieXi;
    /**
     * Only the timer from the latest cannotClick call is kept here.
     */
    private Subscription mClickTimerSub;
    private int mShoucangSbjId;
    private String mUserId;
    private int mSpecialID;
    private TGReportPresenter mTgReportPresenter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private JieXiAdapter mJieXiAdapter;

    private Context mContext;
    private List<TiKuJiXiBean.ListContainerBean> jixiList = new ArrayList<>();
    /**
     * -1 means the default button does nothing, 0 means it retries refreshData, and 2 means it
     * opens the login screen.
     */
    private int btnDefaultState = -1;
    /**
     * Maps a page index to "0" or "1" after a collect request succeeds. It is a raw SparseArray,
     * so initShoucang casts values back to String; showjiexiList clears it because its keys index
     * the old list.
     */
    private SparseArray mCollectSpa = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi_report);
        // Views are bound before initView, which already uses bound fields such as the pager.
        mBind = ButterKnife.bind(this);
        mContext = TiKuKaoShiReportActivity.this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // No data is loaded here; the first request is made by onResume.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default-button state is cleared on resume unless the default page is showing. In the
        // explanation view only the pager and collect state are redrawn, for example after
        // returning from login. Otherwise the report is fetched again, which is also the first
        // load, since onResume follows onCreate.
        if (mDefaultView.getVisibility() != View.VISIBLE) {
            btnDefaultState = -1;
        }
        if (mIsJieXi) {
            mJieXiAdapter.notifyDataSetChanged();
            initShoucang();
        } else {
            refreshData();
        }
    }

    private void initView() {
        mDefaultView = findViewById(R.id.layout_default);
        mProgress = new TGCustomProgress(mContext);
        // The tag selects the request branches in refreshData, refreshAllExplain and
        // refreshCuoTiExpalin, and the "shoucang" behaviour of back and collect.
        mJumpTag = getIntent().getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mStringExtra = getIntent().getStringExtra("reportID");
        // The presenter receives the report ID and user ID once, at construction.
        mTgReportPresenter = new TGReportPresenter(this, mStringExtra, mUserId);
        // The adapter starts with no list; showjiexiList hands it data through setList.
        mJieXiAdapter = new JieXiAdapter(mContext, null);
        mVpJiexiContent.setOffscreenPageLimit(1);
        mVpJiexiContent.setAdapter(mJieXiAdapter);
        mVpJiexiContent.setOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * When offline, only the default page with its retry button is shown, and nothing is
     * requested.
     */
    protected void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            //没有网络
            showDefaultLayout();
        } else {
            //有网络
            hideDefaultLayout();
            // Each tag check guards against null, and a missing or unmatched tag falls through to
            // the plain getReport request.
            if (mJumpTag != null && mJumpTag.equals("cuiti")) {
                // The cuiti and study_record paths set the title before requesting; the plain
                // report path gets its title in showResultList.
                showTitle(mContext.getString(R.string.datika), mIsJieXi);
                mTgReportPresenter.getCuotiReport();
            } else if (mJumpTag != null && mJumpTag.equals("shoucang")) {
                // A missing specialID or SpecialLevel extra is sent as 0.
                mSpecialID = getIntent().getIntExtra("specialID", 0);
                mTgReportPresenter.getShouCang(String.valueOf(mSpecialID), getIntent().getIntExtra("SpecialLevel", 0));
            } else if (mJumpTag != null && mJumpTag.equals("study_record")) {
                mTgReportPresenter.getStudyRecord(mStringExtra);
                showTitle(mContext.getString(R.string.datika), mIsJieXi);
            } else if (mJumpTag != null && mJumpTag.equals("special")) {
                mTgReportPresenter.getSpecialReport();
            } else {
                mTgReportPresenter.getReport();
            }
        }
    }

    private void hideDefaultLayout() {
        // Resetting to -1 makes the default button inert while the page is hidden.
        btnDefaultState = -1;
        mDefaultView.setVisibility(View.GONE);
        mTvDefaultMsg.setVisibility(View.GONE);
    }

    private void showDefaultLayout() {
        // State 0 makes btn_default retry refreshData.
        btnDefaultState = 0;
        mDefaultView.setVisibility(View.VISIBLE);
        mTvDefaultMsg.setVisibility(View.VISIBLE);
        mTvDefaultTitle.setText(R.string.default_no_network_title);
        mTvDefaultMsg.setText(R.string.default_no_network_msg);
        mBtnDefault.setText(R.string.default_no_network_btn);
    }


    /**
     * Called when the presenter reports a logged-out session; message is the text shown and passed
     * on to exitToLogin.
     */
    @Override
    public void exitLogin(String message) {
        // The current page's collected state is re-read from the list before leaving; a
        // non-numeric isCollect string would make parseInt throw.
        if (jixiList != null && jixiList.size() > 0) {
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
        }
        // When the config still says logged in, a dialog offers Cancel, which dismisses and
        // finishes, or login with goToPageType 9; otherwise the default page offers the same
        // login.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(mContext, 2)
                    .setBody(message)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("goToPageType", 9);
                            startActivity(intent);
                        }
                    }).creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }
        // Runs in both branches, after the dialog or default page has been set up.
        TGConfig.exitToLogin(mContext, message, 1);
    }

    private void showExitLoginDefaultLayout() {
        // State 2 makes btn_default open LoginActivity with goToPageType 9; the message line is
        // hidden and only the title and button show.
        btnDefaultState = 2;
        mDefaultView.setVisibility(View.VISIBLE);
        mTvDefaultMsg.setVisibility(View.GONE);
        mBtnDefault.setVisibility(View.VISIBLE);
        mTvDefaultTitle.setText(R.string.to_login_cjs_mess);
        mBtnDefault.setText(R.string.default_exitlogin_btn);
    }

    @Override
    public void showProgress() {
        // Replaces the unshown dialog created in initView, so hideProgress hides whichever dialog
        // was shown last.
        mProgress = TGCustomProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showResultList(List<TiKuResultBean.ListContainerBean> list) {
        ll_baogao.setVisibility(View.VISIBLE);
        TiKuResultBean.ListContainerBean containerBean = list.get(0);
        mCorrectRate = containerBean.getCorrectRate();
        mPaperID = String.valueOf(containerBean.getPaperID());
        mReportID = containerBean.getReportID();
        mExcID = containerBean.getExcID();
        mTotalUseTime = containerBean.getTotalUseTime();
        mLstTExamSubjects = containerBean.getLstTExamSubjects();
        showTitle(mContext.getString(R.string.datika), mIsJieXi);

        // The total time string is parsed as whole seconds and converted to milliseconds; for
        // example "95" becomes 95000 for TimeUtils.formatChange.
        int totalTime = (int) Long.parseLong(mTotalUseTime);
        tv_total_time.setText(TimeUtils.formatChange(totalTime * 1000));
        mCirPro.setmText(String.valueOf(mCorrectRate));

        mCirPro.setProgress(mCorrectRate);

        // Five answer cells per grid row.
        mRlvResult.setLayoutManager(new GridLayoutManager(mContext, 5));

        // The grid adapter is built only once. Later reports refill mGridSubjects and notify it,
        // and convert reads that list at bind time.
        mGridSubjects.clear();
        mGridSubjects.addAll(mLstTExamSubjects);
        if (mLoadMoreWrapper == null) {
            CommonAdapter commonAdapter = new CommonAdapter(mContext, R.layout.datika_item, mGridSubjects) {

                @Override
                protected void convert(ViewHolder holder, Object mO, int position) {

                    // Reads the shared list by position instead of the passed item, which is the
                    // same element.
                    TiKuResultBean.ListContainerBean.LstTExamSubjectsBean resultAns = mGridSubjects.get(position);

                    TextView tv_datika_option = holder.getView(R.id.tv_datika_option);
                    tv_datika_option.setText(resultAns.getDefineNO());

                    // A judgeResult outside 0 to 2 sets no style, so the cell keeps whatever
                    // colours its recycled view last had.
                    int judgeResult = resultAns.getJudgeResult();
                    //0:未答，1:正确，2:错误
                    switch (judgeResult) {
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
            // The wrapper doubles as the marker that the grid adapter already exists.
            mLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            mRlvResult.setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void showInfo(String messageCode) {
        // Only code "002" shows a toast; any other code is ignored.
        switch (messageCode) {
            case "002":
                //没有错题报告
                ToastUtil.showShortToastCenter(mContext, getResources().getString(R.string.no_cuoti_info));
                break;
        }
    }

    @Override
    public void showAddCollect() {
        // The toast text follows the state just requested: 0 after a cancel and 1 after a collect.
        switch (mCollectState) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // This runs only after the presenter reports success, so mCollectState holds the new
        // state of mCollectItem. Recording it here keeps the icon correct when the user pages back
        // to that question.
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectState));
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_baogao_jiexi, R.id.tv_baogao_all_jiexi, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                // When opened from the collection list, back closes the screen outright; otherwise
                // toogle may first return from explanations to the report.
                if (mJumpTag != null && mJumpTag.equals("shoucang")) {
                    finish();
                } else {
                    toogle();
                }
                break;
            case R.id.iv_shoucang:
                // Reads the subject ID of the question on the current page; its ID is sent in the
                // collect request.
                TiKuJiXiBean.ListContainerBean jixiData = jixiList.get(mCurrentItem);
                mShoucangSbjId = jixiData.getSbjId();
                // The icon and label flip before the request is sent, and cannotClick blocks
                // repeat taps for 4 seconds.
                switch (mIsCollect) {
                    case 0://收藏
                        mIsCollect = 1;
                        iv_shoucang.setBackgroundResource(R.drawable.soucang_press);
                        tv_soucang.setText(mContext.getString(R.string.have_souchang));
                        cannotClick();
                        // In collection mode the paper ID is taken from the question itself rather
                        // than from the report.
                        if ("shoucang".equals(mJumpTag)) {
                            mPaperID = String.valueOf(jixiList.get(mCurrentItem).getPaperId());
                        }
                        // Saving the page and target state lets showAddCollect record the result
                        // under the right page even if the user swipes before the response.
                        mCollectItem = mCurrentItem;
                        mCollectState = mIsCollect;
                        mTgReportPresenter.addCollect(Integer.parseInt(mPaperID), String.valueOf(mShoucangSbjId));
                        break;
                    case 1://取消收藏
                        // mIsCollect becomes 0 only when the dialog is confirmed; Cancel or the
                        // back key leave it at 1, matching the icon.
                        cancleCollectDialog();
                        break;
                }
                break;
            case R.id.tv_baogao_jiexi:
                // Loads explanations for the wrong answers only, while the next case loads
                // explanations for all subjects.
                refreshCuoTiExpalin();
                break;
            case R.id.tv_baogao_all_jiexi:
                refreshAllExplain();
                break;
            case R.id.btn_default:
                // The default page's button acts by btnDefaultState, and -1 does nothing.
                if (btnDefaultState == 0) {
                    refreshData();
                } else if (btnDefaultState == 2) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 9);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Offline, the report block is made invisible so its space is kept, and the default page
     * appears; its retry button then calls refreshData, not this method.
     */
    private void refreshAllExplain() {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ll_baogao.setVisibility(View.INVISIBLE);
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            // cuiti requests by exercise ID, special by the report ID from the response, and
            // anything else by the intent reportID.
            if (mJumpTag != null && mJumpTag.equals("cuiti")) {
                mTgReportPresenter.getCuotiAllWrongSubjectsExplain(mExcID);
            } else if (mJumpTag != null && mJumpTag.equals("special")) {
                mTgReportPresenter.GetSpecialAllSubjectsExplain(mReportID);
            } else {
                mTgReportPresenter.getAllWrongSubjectsExplain(mStringExtra);
            }
        }
    }

    /**
     * Same routing and offline handling as refreshAllExplain, but it calls the wrong-subjects-only
     * requests.
     */
    private void refreshCuoTiExpalin() {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ll_baogao.setVisibility(View.INVISIBLE);
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            if (mJumpTag != null && mJumpTag.equals("cuiti")) {
                mTgReportPresenter.getCuotiWrongSubjectsExplain(mExcID);
            } else if (mJumpTag != null && mJumpTag.equals("special")) {
                mTgReportPresenter.GetSpecialWrongSubjectsExplain(mReportID);
            } else {
                mTgReportPresenter.getWrongSubjectsExplain(mStringExtra);
            }

        }
    }

    /**
     * The OK branch mirrors the collect path with target state 0, then dismisses the dialog and
     * blocks the icon for 4 seconds.
     */
    private void cancleCollectDialog() {
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsCollect = 0;
                        iv_shoucang.setBackgroundResource(R.drawable.soucang_normal);
                        tv_soucang.setText(mContext.getString(R.string.soucang));
                        if ("shoucang".equals(mJumpTag)) {
                            mPaperID = String.valueOf(jixiList.get(mCurrentItem).getPaperId());
                        }
                        mCollectItem = mCurrentItem;
                        mCollectState = mIsCollect;
                        mTgReportPresenter.addCollect(Integer.parseInt(mPaperID), String.valueOf(mShoucangSbjId));
                        dialog.dismiss();
                        cannotClick();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creatDialog().show();
    }

    /**
     * Disables the collect icon, then re-enables it on the main thread after 4000 ms; the empty
     * error handler swallows timer errors.
     */
    private void cannotClick() {
        iv_shoucang.setClickable(false);
        mClickTimerSub = Observable.timer(4000, TimeUnit.MILLISECONDS)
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

    /**
     * In explanation mode this returns to the report block and hides the collect controls; from
     * the report it finishes the activity.
     */
    private void toogle() {
        if (mIsJieXi) {
            mIsJieXi = false;
            showTitle(mContext.getString(R.string.datika), mIsJieXi);
            // Only the index is reset; initJixiView moves the pager to it when explanations are
            // next shown.
            mCurrentItem = 0;
            ll_jiexi.setVisibility(View.INVISIBLE);
            ll_baogao.setVisibility(View.VISIBLE);
            iv_shoucang.setVisibility(View.GONE);
            tv_soucang.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void showjiexiList(List<TiKuJiXiBean.ListContainerBean> list) {
        // The flag is set before initJixiView and showTitle, which both depend on it.
        mIsJieXi = true;
        jixiList.clear();
        jixiList.addAll(list);
        // Cached collect results are dropped, because their page indexes referred to the previous
        // list.
        mCollectSpa.clear();

        initJixiView();
        // get(mCurrentItem) expects a non-empty list.
        showTitle(jixiList.get(mCurrentItem).getSpecialName(), mIsJieXi);
        mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
        // Shows a counter such as "1" and "/20" for the first of 20 questions.
        mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));

        mJieXiAdapter.setList(jixiList, mJumpTag);
        initShoucang();
    }

    private void initShoucang() {
        // A cached result wins over the list's isCollect, since the list is not updated after a
        // collect. For example, page 3 listed "0" is collected, showAddCollect stores "1" at key
        // 3, and returning to page 3 reads "1".
        String currentCollect = (String) mCollectSpa.get(mCurrentItem);
        if (currentCollect != null) {
            int currentStatus = Integer.parseInt(currentCollect);
            if (currentStatus != mIsCollect) {
                mIsCollect = currentStatus;
            }
        } else {
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
        }

        // Picks the icon and label for the final 0 or 1 state.
        switch (mIsCollect) {
            //如果是未收藏的话，就显示未收藏的状态
            case 0:
                iv_shoucang.setBackgroundResource(R.drawable.soucang_normal);
                tv_soucang.setText(mContext.getString(R.string.soucang));
                break;
            case 1:
                iv_shoucang.setBackgroundResource(R.drawable.soucang_press);
                tv_soucang.setText(mContext.getString(R.string.have_souchang));
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. In collection mode the special title and
     * collect controls are always shown; explanation mode clears the main title, and report mode
     * sets it and shows the total time.
     */
    public void showTitle(String titileName, boolean mIsJieXi) {
        if ("shoucang".equals(mJumpTag)) {
            tv_special_titile.setText(titileName);
            tv_soucang.setVisibility(View.VISIBLE);
            iv_shoucang.setVisibility(View.VISIBLE);
        }
        if (mIsJieXi) {
            mTvDatikaTitle.setText("");
            tv_special_titile.setText(titileName);
            tv_soucang.setVisibility(View.VISIBLE);
            iv_shoucang.setVisibility(View.VISIBLE);
        } else {
            mTvDatikaTitle.setText(titileName);
            tv_total_time.setVisibility(View.VISIBLE);

        }
    }

    //init jiexi view
    private void initJixiView() {
        // Swaps the report block for the explanation block; only the collect icon is made visible
        // here, and showTitle shows its label.
        tv_total_time.setVisibility(View.GONE);
        ll_baogao.setVisibility(View.GONE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);

        if (jixiList != null && jixiList.size() > 0) {
            // Moves the pager to mCurrentItem, which is 0 after toogle.
            mVpJiexiContent.setCurrentItem(mCurrentItem);
        }
    }

    /**
     * 解析的viewpager 的页面切换监听
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The list's isCollect is read first, then initShoucang replaces it with any cached
            // result for this page.
            mCurrentItem = position;
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
            mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
            mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
            // The title follows the special name of each page's question.
            showTitle(jixiList.get(mCurrentItem).getSpecialName(), mIsJieXi);

            initShoucang();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onBackPressed() {
        // Same routing as the back button: in collection mode close at once, otherwise go through
        // toogle.
        if (mJumpTag != null && mJumpTag.equals("shoucang")) {
            finish();
        } else {
            toogle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending re-enable timer so it cannot touch the collect icon after the views are
        // unbound.
        if (mClickTimerSub != null) {
            mClickTimerSub.unsubscribe();
        }
        mBind.unbind();
        // Clears Glide's in-memory image cache as the screen closes.
        Glide.get(this).clearMemory();
    }
}
