/*
 * Shows a swipeable pager of answered questions with their explanations, loaded by a presenter
 * call chosen from the launching intent's "tag" and "explain_tag" extras. The user can favorite or
 * unfavorite the current question, open a grid answer card to jump between questions, or open a
 * correction screen. onCreate binds views, initView reads the intent extras and builds the
 * presenter, loading page and pager adapter, and refreshData then asks the presenter for data. The
 * presenter answers through the view callbacks, chiefly showjiexiList, which fills jixiList; the
 * pager, the answer card and every per-question action read that list at index mCurrentItem.
 * Favorite results confirmed by the server are cached in mCollectSpa, so revisiting a page shows
 * the toggled state instead of the state that was loaded.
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
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalvetra.R;
import com.zalvetra.adapter.expalinadapter.JieXiAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.contract.TGTiKuReportContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGReportPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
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
 * The presenter reports back through the IReportView callbacks below: progress, info codes, the
 * loaded list, favorite results and forced logout.
 */
public class TestExpalinActivity extends BaseActivity implements TGTiKuReportContract.IReportView {
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    //ItemUI相关
    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    //解析相关控件
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;

    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    @BindView(R.id.vp_jiexi_content)
    ViewPager mVpJiexiContent;

    /**
     * Pager position of the question on screen and the index into jixiList used by the favorite,
     * correction and title code; it starts at 0, so the first load shows the first question.
     */
    private int mCurrentItem = 0;

    private JieXiAdapter mJieXiAdapter;
    private LoadingStatePage mLoadingStatePage;
    private String mJumpTag;
    private int mPaperID;
    private String mUserId;
    private String mReportID;
    private String mExplain_tag;
    private LoadMoreWrapper mMLoadMoreWrapper;
    /**
     * Cleared and refilled in place by showjiexiList rather than replaced, so the answer-card
     * adapter built over it in toDaTiKa sees the new contents.
     */
    private List<TiKuJiXiBean.ListContainerBean> jixiList = new ArrayList<>();
    private TGCustomProgress mProgress;
    /**
     * Favorite state of the current question: 1 means favorited and 0 means not; any other loaded
     * value is folded to 0.
     */
    private int mIsCollect;
    /**
     * Page index and state of the last favorite request, recorded before the request so that
     * showAddCollect caches the result under the page that was acted on, even if the user has
     * swiped on since.
     */
    private int mCollectItem;
    private int mCollectState;
    private int mSpecialID;
    private int mLevel;
    /**
     * Maps a pager position to "0" or "1" for favorite changes the server confirmed; initShoucang
     * checks it before the loaded value.
     */
    private SparseArray mCollectSpa = new SparseArray();
    private TGReportPresenter mTgReportPresenter;
    /**
     * True while the answer card overlay is shown, so that back closes the overlay instead of
     * leaving the screen.
     */
    private boolean mIsDaTiKa = false;
    private Unbinder mBind;
    private Context mContext;
    /**
     * Pending timer that makes the favorite icon clickable again; onDestroy unsubscribes it so it
     * cannot touch the view after unbinding.
     */
    private Subscription mClickTimerSub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView uses them, and initView must create the loading page
        // and presenter before refreshData calls them.
        setContentView(R.layout.activity_ti_ku_kao_shi_report);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        mJumpTag = getIntent().getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mReportID = getIntent().getStringExtra("reportID");
        mPaperID = getIntent().getIntExtra("PaperID", 0);
        mTgReportPresenter = new TGReportPresenter(this, mReportID, mUserId);

        // The retry callback of the loading page reruns refreshData, and its login callback opens
        // the login screen.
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

        mJieXiAdapter = new JieXiAdapter(mContext, null);
        // Keeps one page on each side of the current one alive.
        mVpJiexiContent.setOffscreenPageLimit(1);
        mVpJiexiContent.setAdapter(mJieXiAdapter);
        mVpJiexiContent.setOnPageChangeListener(mOnPageChangeListener);

    }

    @Override
    protected void refreshData() {
        // Sends a request only when show() returns true and a tag was passed; an unknown tag, or
        // an explain_tag other than the two values checked, sends nothing.
        if (mLoadingStatePage.show() && mJumpTag != null) {
            switch (mJumpTag) {
                case "shoucang":
                    // In favorites mode, questions are fetched by special ID and level; the other
                    // modes fetch by the report ID read in initView.
                    mSpecialID = getIntent().getIntExtra("specialID", 0);
                    mLevel = getIntent().getIntExtra("SpecialLevel", 0);
                    mTgReportPresenter.getShouCang(String.valueOf(mSpecialID), mLevel);
                    break;
                case "moni_linian":
                    mExplain_tag = getIntent().getStringExtra("explain_tag");
                    if (mExplain_tag.equals("explain_no_all")) {
                        mTgReportPresenter.getWrongSubjectsExplain(mReportID);
                    } else if (mExplain_tag.equals("explain_all")) {
                        mTgReportPresenter.getAllWrongSubjectsExplain(mReportID);
                    }
                    break;

                case "special":
                    mExplain_tag = getIntent().getStringExtra("explain_tag");
                    if (mExplain_tag.equals("explain_no_all")) {
                        mTgReportPresenter.GetSpecialWrongSubjectsExplain(mReportID);
                    } else if (mExplain_tag.equals("explain_all")) {
                        mTgReportPresenter.GetSpecialAllSubjectsExplain(mReportID);
                    }
                    break;

                // Uses the same presenter calls as the "special" case.
                case "intelligenBrush":
                    mExplain_tag = getIntent().getStringExtra("explain_tag");
                    if (mExplain_tag.equals("explain_no_all")) {
                        mTgReportPresenter.GetSpecialWrongSubjectsExplain(mReportID);
                    } else if (mExplain_tag.equals("explain_all")) {
                        mTgReportPresenter.GetSpecialAllSubjectsExplain(mReportID);
                    }
                    break;
            }

        }
    }

    @Override
    public void exitLogin(String message) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    @Override
    public void showProgress() {
        // Avoids showing a dialog on a window that is already going away.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String info) {
        // Only code "002" is handled, showing the no-wrong-questions message; any other info
        // string is ignored.
        switch (info) {
            case "002":
                ToastUtil.showShortToastCenter(mContext, getResources().getString(R.string.no_cuoti_info));
                break;
        }
    }

    @Override
    public void showAddCollect() {
        // mCollectState holds the state sent for mCollectItem, so 0 means a removal went through
        // and 1 means an add did.
        switch (mCollectState) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        //将收藏状态保存到集合中
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectState));
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang, R.id.iv_datika, R.id.iv_correct})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                // The network is checked before any state changes, so the icon is not flipped
                // while offline.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    return;
                }
                // Kept in a field so that the confirm handler in cancleCollectDialog sends the
                // same subject ID; addCollect is called with the same arguments for adding and
                // removing.
                mShoucangSbjId = jixiList.get(mCurrentItem).getSbjId();
                //点击item时进行收藏标记的切换
                switch (mIsCollect) {
                    // Adding goes straight to the server. Removing asks first, and mIsCollect
                    // becomes 0 only once the dialog is confirmed.
                    case 0:
                        mIsCollect = 1;
                        // The icon is switched at once, before the server replies; showAddCollect
                        // only toasts and caches the result.
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        cannotClick();//防止多次点击
                        // Favorites can come from different papers, so in that mode the paper ID
                        // is taken from the item; otherwise it is the intent's PaperID.
                        if ("shoucang".equals(mJumpTag)) {
                            mPaperID = jixiList.get(mCurrentItem).getPaperId();
                        }
                        mCollectItem = mCurrentItem;
                        mCollectState = mIsCollect;
                        mTgReportPresenter.addCollect(mPaperID, String.valueOf(mShoucangSbjId));
                        break;
                    case 1:
                        cancleCollectDialog();
                        break;
                }
                break;
            case R.id.iv_datika:
                toDaTiKa();
                break;
            case R.id.btn_datika_back:
                onBackPressed();
                break;
            case R.id.iv_correct:
                toCorrect();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsDaTiKa) {
            hiddeAnswerCard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the grid adapter on first open only; later opens just notify the wrapper, so the
     * cells reflect the current contents of jixiList.
     */
    private void toDaTiKa() {
        showAnswerCard();
        if (mMLoadMoreWrapper != null) {
            mMLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five cells per row.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 5);
            rlc_datika.setLayoutManager(mGridLayoutManager);
            CommonAdapter<TiKuJiXiBean.ListContainerBean> mCommonAdapter = new CommonAdapter<TiKuJiXiBean.ListContainerBean>(mContext, R.layout.datika_item, jixiList) {
                @Override
                protected void convert(ViewHolder holder, TiKuJiXiBean.ListContainerBean listContainerBean, int position) {
                    TiKuJiXiBean.ListContainerBean bean = jixiList.get(position);
                    TextView tv = holder.getView(R.id.tv_datika_option);
                    // NO is zero-based, and the int addition happens before the string join: NO 4
                    // gives 4 + 1 = 5, shown as "5".
                    tv.setText(bean.getNO() + 1 + "");
                    // A result of 0 means unanswered and 1 means right; every other value is drawn
                    // with the wrong-answer shape.
                    switch (bean.getJudgeResult()) {
                        case 0: //都未做
                            tv.setTextColor(getResources().getColor(R.color.color_666666));
                            tv.setBackgroundResource(R.drawable.bg_option_shape);
                            break;
                        case 1: //对
                            tv.setTextColor(getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.round_right_shape);
                            break;
                        default://错
                            tv.setTextColor(getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.round_wrong_shape);
                            break;
                    }
                }
            };

            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    //只跳转到相应的题
                    int noPosition = jixiList.get(position).getNO();
                    if (noPosition < jixiList.size()) {
                        mVpJiexiContent.setCurrentItem(noPosition);
                    }
                    hiddeAnswerCard();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
            // The wrapper is kept so later opens can call notifyDataSetChanged on it instead of
            // rebuilding the grid.
            mMLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            rlc_datika.setAdapter(mMLoadMoreWrapper);
        }

    }

    /**
     * Opens the correction screen for the current question; both the ID and the type are passed as
     * strings.
     */
    private void toCorrect() {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "亲，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        TiKuJiXiBean.ListContainerBean bean = jixiList.get(mCurrentItem);
        int sbjId = bean.getSbjId();
        int sbjType = bean.getSbjType();
        Intent intent = new Intent(mContext, CorrectActivity.class);
        intent.putExtra("SubjectID", String.valueOf(sbjId));
        intent.putExtra("SubjectType", String.valueOf(sbjType));
        startActivity(intent);
    }

    private void cancleCollectDialog() {
        // On confirm, this mirrors the add path with state 0: it resets the icon, records the page
        // and state, and sends the request. Cancel leaves the icon and mIsCollect unchanged.
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsCollect = 0;
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        if ("shoucang".equals(mJumpTag)) {
                            mPaperID = jixiList.get(mCurrentItem).getPaperId();
                        }
                        mCollectItem = mCurrentItem;
                        mCollectState = mIsCollect;
                        mTgReportPresenter.addCollect(mPaperID, String.valueOf(mShoucangSbjId));
                        dialog.dismiss();
                        cannotClick();//防止多次点击
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }

    private void cannotClick() {
        /**
         * 点击了收藏之后说明是在收藏或是取消收藏，设置收藏图标为不可点击，过一段时间之后该图标恢复可点击状态
         */
        iv_shoucang.setClickable(false);
        // After 4000 ms, on the main thread, the icon becomes clickable again; the error action
        // ignores failures.
        mClickTimerSub = Observable.timer(4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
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


    @Override
    public void showjiexiList(List<TiKuJiXiBean.ListContainerBean> list) {
        jixiList.clear();
        jixiList.addAll(list);
        initJixiView();
        showTitle(jixiList.get(mCurrentItem).getSpecialName());
        mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
        mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
        mJieXiAdapter.setList(jixiList);

        initShoucang();
    }

    /**
     * A cached, server-confirmed value wins over the loaded isCollect. Otherwise a loaded "1"
     * gives 1, and any other number gives 0.
     */
    private void initShoucang() {
        String flag = (String) mCollectSpa.get(mCurrentItem);
        if (flag != null) {
            int collectFlag = Integer.parseInt(flag);
            if (collectFlag != mIsCollect) {
                mIsCollect = collectFlag;
            }
        } else {
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
        }
        switch (mIsCollect) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                break;
        }
    }

    public void showTitle(String title) {
        tv_special_titile.setText(title);
    }

    private int mShoucangSbjId;

    /**
     * Switches the header row into explanation mode and moves the pager back to mCurrentItem when
     * the list is not empty.
     */
    private void initJixiView() {
        tv_total_time.setVisibility(View.GONE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);

        if (jixiList != null && jixiList.size() > 0) {
            mVpJiexiContent.setCurrentItem(mCurrentItem);
        }


    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            // mIsCollect is first set from the loaded item; initShoucang then replaces it with any
            // cached value for this position.
            mCurrentItem = position;
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
            mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
            mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));

            showTitle(jixiList.get(mCurrentItem).getSpecialName());
            initShoucang();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClickTimerSub != null) {
            mClickTimerSub.unsubscribe();
        }
        mBind.unbind();
        Glide.get(this).clearMemory();
    }

    /**
     * Swaps the back icon for a close icon and hides the per-question actions, which act on
     * mCurrentItem, while the grid is shown with its entry animation.
     */
    private void showAnswerCard() {
        mIsDaTiKa = true;

        mBtnBack.setImageResource(R.drawable.close_datika);
        mTvTitle.setText(mContext.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);

        iv_datika.setVisibility(View.INVISIBLE);
        iv_shoucang.setVisibility(View.INVISIBLE); // 答题答案卡的时候不可以收藏
        iv_correct.setVisibility(View.INVISIBLE);

        tv_datika_des.setVisibility(View.GONE);
        tv_tijiao.setVisibility(View.GONE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim)); //设置动画样式
    }

    /**
     * Reverses showAnswerCard: it restores the back icon and the question actions, then hides the
     * grid with the exit animation.
     */
    private void hiddeAnswerCard() {
        mIsDaTiKa = false;

        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim)); //设置动画样式

    }
}
