/*
 * Shows the answer explanations of a mock exam report page by page in a ViewPager and lets the
 * user mark or unmark the current question as a favourite. onResume calls refreshData, which asks
 * TGMockExplainPresenter for the report named by the reportID extra. The presenter answers through
 * the IMockExplainView callbacks, and showMockExplainData fills jixiList and hands it to the
 * adapter. Page changes and favourite clicks both drive the header through mCurrentItem and
 * mIsCollect. Favourite requests go to addCollect, and showAddCollect records the sent state per
 * page in mCollectSpa, which initShoucang prefers over the loaded data.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.adapter.expalinadapter.JieXiAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.contract.TGMockExplainContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMockExplainPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MockExpalinActivity extends BaseActivity implements TGMockExplainContract.IMockExplainView {

    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;

    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.vp_mockjiexi_content)
    ViewPager vp_mockjiexi_content;


    @BindView(R.id.fl_content)
    FrameLayout fl_content; //显示视图
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum; // 当前题号
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum; // 总的题号


    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;
    private TGMockExplainPresenter mPresenter;
    private String mPagerID;
    private Context mContext;
    private JieXiAdapter mJieXiAdapter;
    private Unbinder mBind;
    /**
     * Holds the loaded explanations in page order and is cleared and refilled on each load, so its
     * indices match ViewPager positions.
     */
    private List<TiKuJiXiBean.ListContainerBean> jixiList = new ArrayList<>(); //试卷解析
    private int mSbjId;
    /**
     * It is not reset on reload, so a refetch from onResume keeps the header on the same page.
     */
    private int mCurrentItem = 0; //当前页码
    /**
     * Favourite state of the current page, 0 (not marked) or 1 (marked) once set by initShoucang
     * or a click.
     */
    private int mIsCollect;
    /**
     * Page index and state sent with the latest addCollect request, so showAddCollect records the
     * result against that page even if the user has paged on since.
     */
    private int mCollectItem;
    private int mCollectState;
    /**
     * Raw SparseArray from page index to the String "0" or "1"; initShoucang casts entries back to
     * String, so only Strings may be stored here.
     */
    private SparseArray mCollectSpa = new SparseArray<>();
    /**
     * Both are read from the intent in initView: mTag selects which presenter load is used and
     * mReportID identifies the report.
     */
    private String mTag;
    private String mReportID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_explain);
        // Binding has to follow setContentView so the views exist; the Unbinder is released in
        // onDestroy.
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the data after returning from the LoginActivity
        // that the loading page can open.
        refreshData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);

        mTag = getIntent().getStringExtra("explain_tag");
        mReportID = getIntent().getStringExtra("reportID");

        mPresenter = new TGMockExplainPresenter(this);
        //加载页面初始化
        mLoadingStatePage = new LoadingStatePage(mContext) {

            @Override
            public void refresh() { //重新连接网路
                MockExpalinActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(MockExpalinActivity.this.mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MockExpalinActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        // The adapter starts without data; showMockExplainData supplies the list later through
        // setList.
        mJieXiAdapter = new JieXiAdapter(mContext, null);
        vp_mockjiexi_content.setOffscreenPageLimit(1);
        vp_mockjiexi_content.setAdapter(mJieXiAdapter);
        // mOnPageChangeListener is a field initialised with the instance, so it already exists
        // when onCreate reaches this line.
        vp_mockjiexi_content.setOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected void refreshData() {
        // A request is sent only when show() returns true; otherwise nothing is loaded.
        if(mLoadingStatePage.show()){
            // The literal-first equals means a missing explain_tag extra (null) takes the
            // getMockAllExplainData branch.
            if ("explain_no_all".equals(mTag)){
                mPresenter.getMockExplainData(mReportID);
            }else {
                mPresenter.getMockAllExplainData(mReportID);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    /**
     * 显示加载正在加载界面
     */
    @Override
    public void showProgress() {
        // Skips the progress dialog once the activity is finishing, so a late presenter callback
        // does not open it over a closing screen.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    /**
     * 加载完成时
     */
    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    /**
     * 解析数据加载成功时
     */
    @Override
    public void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> list) {
        // Clear then addAll keeps the same list object that is handed to the adapter; the new list
        // must hold an entry at mCurrentItem, which is 0 on the first load.
        jixiList.clear();
        jixiList.addAll(list);
        tv_special_titile.setText(jixiList.get(mCurrentItem).getSpecialName());
        // Example: mCurrentItem 4 with 20 entries shows "5" and "/20".
        mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
        mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
        mJieXiAdapter.setList(jixiList);
        // Needed here because onPageSelected does not fire for the page already on screen when
        // data arrives.
        initShoucang();
        ll_jiexi.setVisibility(View.VISIBLE);
    }

    /**
     * 收藏状态修改成功时
     */
    @Override
    public void showAddCollect() {
        // mCollectState is the state sent with the request: 0 shows the removed message, 1 the
        // added one.
        switch (mCollectState) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        // Stores the state sent for the question tapped, so paging away and back keeps it even
        // though the bean's isCollect is never updated.
        mCollectSpa.put(mCollectItem, String.valueOf(mCollectState));
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mCurrentItem = position;
            // The bean's isCollect is a numeric string; any value other than 1, such as "0" or
            // "2", is treated as 0.
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem)
                    .getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }

            mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
            mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
            tv_special_titile.setText(jixiList.get(mCurrentItem).getSpecialName());
            // initShoucang then replaces mIsCollect with the page's entry in mCollectSpa when one
            // exists.
            initShoucang();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    /**
     * An entry in mCollectSpa wins over the loaded data. For example, if page 3 loaded as "1" and
     * was then unmarked, mCollectSpa holds "0" at index 3 and the plain icon is shown.
     */
    private void initShoucang() {
        String collect = (String) mCollectSpa.get(mCurrentItem);
        if (collect != null) {
            int temp = Integer.parseInt(collect);
            if (temp != mIsCollect) {
                mIsCollect = temp;
            }
        } else {
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem)
                    .getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
        }
        switch (mIsCollect) {
            case 0: // 没有收藏
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                tv_soucang.setText(mContext.getString(R.string.soucang));
                break;
            case 1: // 收藏
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                tv_soucang.setText(mContext.getString(R.string.have_souchang));
                break;
        }
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
            case R.id.tv_soucang:
            case R.id.iv_shoucang:
                // Checked before anything changes, so an offline tap leaves the icon and state
                // untouched.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    return;
                }
                // Stored in a field because the dialog's OK handler reuses it for the removal
                // request.
                mSbjId = jixiList.get(mCurrentItem).getSbjId();
                switch (mIsCollect) {
                    case 0: // 未收藏
                        // The icon and state flip at once, before any reply from the presenter
                        // arrives.
                        mIsCollect = 1; //修改状态
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        tv_soucang.setText(mContext.getString(R.string.have_souchang));
                        // Blocks further taps for two seconds so a second request cannot follow
                        // straight away.
                        cannotClick();
                        mPagerID = String.valueOf(jixiList.get(mCurrentItem).getPaperId());
                        mCollectItem = mCurrentItem;
                        mCollectState = mIsCollect;
                        mPresenter.addCollect(mPagerID,String.valueOf(mSbjId));
                        break;
                    case 1: // 已收藏
                        // Uncollecting goes through a confirmation dialog. The state becomes 0 and
                        // the request is sent only from its OK button.
                        cancleCollectDialog();
                        break;
                }
                break;

        }
    }

    /**
     * 两秒内不可点击
     */
    private void cannotClick() {
        // Both views are disabled together because either one triggers the same toggle; the timer
        // emits once after 2000 ms on the main thread, where views may be touched.
        iv_shoucang.setClickable(false);
        tv_soucang.setClickable(false);
        rx.Observable.timer(2000,
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The views may already have been cleared by unbind in onDestroy when the
                        // two seconds pass.
                        if (null != iv_shoucang && null != tv_soucang) {
                            iv_shoucang.setClickable(true);
                            tv_soucang.setClickable(true);
                        }
                    }
                }
        );

    }

    /**
     * 取消收藏弹框
     */
    private void cancleCollectDialog() {
        // Cancel only dismisses, leaving mIsCollect at 1 and the icon marked; OK also starts the
        // two-second click block after dismissing.
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsCollect = 0;
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        tv_soucang.setText(mContext.getString(R.string.soucang));

                        // The page index is read when OK is pressed and saved with the new state
                        // for showAddCollect.
                        mPagerID = String.valueOf(jixiList.get(mCurrentItem).getPaperId());
                        mCollectItem = mCurrentItem;
                        mCollectState = mIsCollect;
                        mPresenter.addCollect(mPagerID,String.valueOf(mSbjId));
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
}
