/*
 * Shows the user's learning progress: today's percentage in a circle view, totals in text fields,
 * a description line, and a bar chart of minutes per period. initView styles the title bar red
 * with a visible share button and creates the presenter. On each onResume, refreshData re-runs
 * changeTitle, which picks the red or white title style from network and login state. It then
 * requests data through the presenter if the loading overlay allows it. showMyGradeData fills the
 * views and reveals ll_content. The share button goes through UMShare, and onActivityResult
 * forwards results to UMShareAPI.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MyGradeBean;
import com.zalvetra.contract.TGMyGradeContract;
import com.zalvetra.customView.CircleProgressView;
import com.zalvetra.customView.HistogramView;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMyGradePresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.UMShare;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的成绩
 */

public class MyGradeActivity extends BaseActivity implements TGMyGradeContract.IMyGradeView {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_TotalVideoCount)
    TextView tv_TotalVideoCount;
    @BindView(R.id.tv_WatchVideoLength)
    TextView tv_WatchVideoLength;
    @BindView(R.id.tv_TodayPercent)
    TextView tv_TodayPercent;
    @BindView(R.id.chat_bar)
    HistogramView chat_bar;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private TGCustomProgress mProgress;
    private TGMyGradePresenter mMyGradePresenter;
    private Context context;
    private Unbinder mBind;
    /**
     * The x-axis labels for the chart. Index i here and in mCurrentMinList come from the same
     * weakList entry.
     */
    private ArrayList<String> mTimeList;
    /**
     * The bar values for the chart, kept parallel to mTimeList and rebuilt on every response.
     */
    private ArrayList<Integer> mCurrentMinList;
    private LoadingStatePage mLoadingStatePage;
    /**
     * The red title color, set in initView and again in changeTitle whenever the connected,
     * logged-in style is applied.
     */
    private int mColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        context = this;
        // Views must be bound before initView, which styles common_titile, tv_title and the other
        // bound views.
        mBind = ButterKnife.bind(this);
        initView();
    }
  @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(context);
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
            }
        };
        fl_content.addView(mLoadingStatePage);

        // This is only the initial style; changeTitle re-evaluates it on every resume and may
        // switch to the white style.
        mColor = context.getResources().getColor(R.color.color_ff5848);
        StatusBarCompat.setStatusBarColor(this, mColor);
        StatusBarCompat.StatusBarDarkMode(this);
        common_titile.setBackgroundColor(mColor);
        bottom_line.setVisibility(View.GONE);
        btn_back.setImageResource(R.drawable.white_back);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("学习进度");
        tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
        mTimeList = new ArrayList<>();
        mCurrentMinList = new ArrayList<>();
        mMyGradePresenter = new TGMyGradePresenter(this);
    }


    @Override
    protected void refreshData() {
        changeTitle();
        if (mLoadingStatePage.show()) {
            // A null user table id is sent as an empty string, so the presenter never receives
            // null.
            mMyGradePresenter.getMyMyGradeData(TGConfig.getUserTableId()==null?"":TGConfig.getUserTableId());
        }
    }
    private void changeTitle() {
        // The red style with the share button needs both a network connection and a login. If
        // either is missing, the bar turns white with black text, a dark back icon, a visible
        // bottom line and no share button.
        if (TGCommonUtils.isNetworkConnected(this) && TGConfig.getIsLogin()) {
            bottom_line.setVisibility(View.GONE);
            mColor = context.getResources().getColor(R.color.color_ff5848);
            StatusBarCompat.setStatusBarColor(this, mColor);
            StatusBarCompat.StatusBarDarkMode(this);
            common_titile.setBackgroundColor(mColor);
            iv_share.setVisibility(View.VISIBLE);
            tv_title.setText("学习进度");
            tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
            btn_back.setImageResource(R.drawable.white_back);
        } else {
            tv_title.setText("学习进度");
            bottom_line.setVisibility(View.VISIBLE);
            StatusBarCompat.setStatusBarColor(this, Color.WHITE);
            StatusBarCompat.StatusBarLightMode(this);
            common_titile.setBackgroundColor(getResources().getColor(R.color.color_white));
            iv_share.setVisibility(View.GONE);
            tv_title.setTextColor(Color.BLACK);
            btn_back.setImageResource(R.drawable.ti_back);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }


    @OnClick({R.id.btn_back, R.id.iv_share})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // Shares a fixed link, title and message through UMShare.
                new UMShare(this).share("https://m.app.example/share/download.html", "全套精品课程免费学", "我正在明远公考免费学习，快来和我一起上岸吧！");
                break;
        }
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
    public void showMyGradeData(MyGradeBean data) {
        MyGradeBean.InfoBean info = data.getInfo();
        // A null info leaves every view as it was, and ll_content is not made visible.
        if (info != null) {
            int learnMin = info.getLearnMin();//学习总时间
            int maxLength = info.getMaxLength();//最大量
            int todayPercent = info.getTodayPercent();
            int totalPercent = info.getTotalPercent();
            int totalVideoCount = info.getTotalVideoCount();//总视频数
            int watchVideoLength = info.getWatchVideoLength();//观看时长
            List<MyGradeBean.InfoBean.WeakListBean> weakList = info.getWeakList();

            cir_pro.setmText(String.valueOf(todayPercent));
            cir_pro.setProgress(todayPercent);
            tv_TotalVideoCount.setText(totalVideoCount + "个");
            tv_WatchVideoLength.setText(watchVideoLength + "分");
            tv_TodayPercent.setText(totalPercent + "%");
            // A zero percentage uses the default text. Otherwise learnMin and todayPercent fill
            // the format string in that order, for example 45 and 30.
            if (todayPercent != 0) {
                String desStr = String.format(getResources().getString(R.string.gride_learning_progress), learnMin, todayPercent);
                tv_des.setText(desStr);
            } else {
                String desStr = getResources().getString(R.string.gride_learning_progress_defult);
                tv_des.setText(desStr);
            }

            // Both lists are cleared first so that repeated refreshes do not append stale periods.
            mTimeList.clear();
            mCurrentMinList.clear();
            for (int i = 0; i < weakList.size(); i++) {
                MyGradeBean.InfoBean.WeakListBean weakListBean = weakList.get(i);
                String timeStr = weakListBean.getTimeStr();
                int currentMin = weakListBean.getCurrentMin();
                mTimeList.add(timeStr);
                mCurrentMinList.add(currentMin);
            }
            // The y-axis labels are half and all of maxLength, using integer division. For
            // example, maxLength 75 gives "37" and "75".
            String[] items = {String.valueOf(maxLength/2), String.valueOf(maxLength)};
            String[] strings = new String[mTimeList.size()];
            String[] timeStrings = mTimeList.toArray(strings);

            // The array is sized exactly to the list, so toArray fills it without allocating a new
            // one.
            Integer[] currentInt = mCurrentMinList.toArray(new Integer[mCurrentMinList.size()]);
            // The bar values, axis labels and maximum go in first, and the x-axis period labels
            // are applied afterwards.
            chat_bar.upData(currentInt, items,maxLength);
            chat_bar.upDateTextForX(timeStrings);
            // The content is revealed only after every view has been filled from this response.
            ll_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
