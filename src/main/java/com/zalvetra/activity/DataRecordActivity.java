/*
 * Shows the user's practice statistics: a circular accuracy gauge with totals and a streak, a
 * radar chart, and a list of question types. Each resume runs refreshData, which restyles the
 * title bar for network and login state. When the loading-state page allows, it also starts a
 * chained load through the presenter: showQuestionsData requests getInfo, showInfo requests
 * getInfoDes, and showInfoDes reveals the content. The adapter, showInfo and showInfoDes all use
 * dataReportList. showInfo rebuilds it, and showInfoDes fills counts and rates into the existing
 * entries by index.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalvetra.been.DataInfoBean;
import com.zalvetra.been.DataReportBean;
import com.zalvetra.been.DataReportDes;
import com.zalvetra.been.TiKuSelfInfoBean;
import com.zalvetra.contract.TGDataReportContract;
import com.zalvetra.customView.CircleProgressView;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.RadarView;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGDataReportPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.UMShare;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class DataRecordActivity extends BaseActivity implements TGDataReportContract.IDataReportView {
    public static final String TAG = "DataRecordActivity";
    /**
     * Handle returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mBind;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;
    @BindView(R.id.tv_count_des)
    TextView tv_count_des;
    @BindView(R.id.tv_keep_des)
    TextView tv_keep_des;
    @BindView(R.id.tv_accuracy_rate_des)
    TextView tv_accuracy_rate_des;
    @BindView(R.id.radar_view)
    RadarView radar_view;
    @BindView(R.id.rlv_data_report)
    RecyclerView rlv_data_report;
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Radar vertex labels, recreated on each showInfo call from the trimmed question type names.
     */
    private List<String> radaTitles;
    /**
     * Backing list of the adapter. It is reassigned once in intView before the adapter is built,
     * so from then on the adapter and the view callbacks share one instance. Later updates
     * therefore clear and mutate it rather than replace it.
     */
    private List<DataInfoBean> dataReportList = new ArrayList<>();
    private TGDataReportPresenter mPreseter;
    private LoadingStatePage mLoadingStatePage;
    private int mColor;
    private Context context;
    private TGCustomProgress mProgress;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Parent ID passed to both getInfo and getInfoDes; read once in intView.
     */
    private int mSpecialParentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_data_record);
        // Binding has to come before intView, because intView reads the bound views.
        mBind = ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        // intView creates the presenter and loading page that refreshData uses, so it must run
        // before onResume triggers a refresh.
        intView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested on every resume, so returning from the login screen or any other
        // screen reloads the report.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The header is restyled on every refresh. The request starts only when show() returns
        // true; otherwise no request is made and the content keeps its current state.
        changeTitle();
        if (mLoadingStatePage.show()) {
            //获取问题数据
            mPreseter.getQuestionsData(TGConfig.getUserTableId());

        }
    }

    private void intView() {
        mPreseter = new TGDataReportPresenter(this);
        tv_title.setText("数据报告");
        // Loading-state page placed in fl_content. Its retry re-enters refreshData, and its login
        // action opens LoginActivity.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                DataRecordActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(DataRecordActivity.this.context, LoginActivity.class);
                DataRecordActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        mProgress = new TGCustomProgress(context);
        // getResouseId(0) always yields screen_free_class_id here, so the ID is the integer parsed
        // from that array's element at index 1. A non-numeric element would throw
        // NumberFormatException during setup.
        mSpecialParentID = Integer.parseInt(getResources().getStringArray(getResouseId(0))[1]);
        radar_view.setProgressLineColor(getResources().getColor(R.color.radar_bg4));
        rlv_data_report.setLayoutManager(new LinearLayoutManager(context));
        dataReportList = new ArrayList<>();
        CommonAdapter adapter = new CommonAdapter(context, R.layout.data_report_item, dataReportList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_count = (TextView) holder.getView(R.id.tv_count);
                TextView tv_rate = (TextView) holder.getView(R.id.tv_rate);
                DataInfoBean dataInfoBean = dataReportList.get(position);
                if (dataInfoBean != null) {
                    tv_title.setText(dataInfoBean.getQuestionTypeName());
                }
                tv_count.setText("答题数量 " + dataInfoBean.getAnswerCount());
                tv_rate.setText("准确率 " + dataInfoBean.getRate() + "%");
            }
        };
        // The RecyclerView holds the wrapper rather than the adapter, so change notifications are
        // sent through mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        rlv_data_report.setAdapter(mLoadMoreWrapper);
    }

    private void changeTitle() {
        // The colored header with white back icon and share button appears only when the network
        // is connected and the user is logged in. Otherwise the header is white, with the divider
        // shown and sharing hidden.
        if (TGCommonUtils.isNetworkConnected(this) && TGConfig.getIsLogin()) {
            bottom_line.setVisibility(View.GONE);
            mColor = context.getResources().getColor(R.color.color_ff5848);
            StatusBarCompat.setStatusBarColor(this, mColor);
            StatusBarCompat.StatusBarDarkMode(this);
            common_titile.setBackgroundColor(mColor);
            iv_share.setVisibility(View.VISIBLE);
            tv_title.setText("数据报告");
            tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
            btn_back.setImageResource(R.drawable.white_back);
        } else {
            tv_title.setText("数据报告");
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
        // Releases the view bindings; the bound fields are null afterwards.
        mBind.unbind();
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // Shares a fixed link, title and description; the share flow reports back through
                // onActivityResult.
                UMShare umShare = new UMShare(this);
                String url = "https://m.exam-app.example/share/download.html";
                String title = "系统题库练习，精品课程免费学";
                String desc = "我已在示例公考生成刷题报告，快来和我一起上岸吧";
                umShare.share(url, title, desc);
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
    public void showQuestionsData(TiKuSelfInfoBean tiKuSelfInfoBean) {
        DebugUtil.i(TAG, tiKuSelfInfoBean.toString());
        // Only the first entry of the list container is read, so the response must hold at least
        // one.
        TiKuSelfInfoBean.ListContainerBean listContainerBean = tiKuSelfInfoBean.getListContainer().get(0);
        cir_pro.setmText(String.valueOf(listContainerBean.getCorrectRate()));
        cir_pro.setProgress(listContainerBean.getCorrectRate());
        // Counts get a unit suffix, for example 120 answers display as "120道"; the streak gets "天"
        // and the rate "%".
        tv_count_des.setText(String.valueOf(listContainerBean.getAnswerQuantity() + "道"));
        tv_keep_des.setText(String.valueOf(listContainerBean.getInsistDays() + "天"));
        tv_accuracy_rate_des.setText(String.valueOf(listContainerBean.getCorrectRate() + "%"));
        // Second step of the chain: per-type info is requested only after the summary has arrived.
        mPreseter.getInfo(mSpecialParentID, Integer.parseInt(TGConfig.getUserTableId()));
    }

    @Override
    public void showInfo(DataReportBean dataReportBean) {
        List<DataReportBean.InfoBean> info = dataReportBean.getInfo();
        // Labels and rows are rebuilt from scratch so that repeated loads do not append
        // duplicates. Rows get only their id and name here.
        radaTitles = new ArrayList<>();
        dataReportList.clear();
        for (DataReportBean.InfoBean bean : info) {
            String questionTypeName = bean.getQuestionTypeName();
            radaTitles.add(questionTypeName.trim());
            DataInfoBean dataInfoBean = new DataInfoBean();
            dataInfoBean.setQuestionTypeId(bean.getQuestionTypeId());
            dataInfoBean.setQuestionTypeName(bean.getQuestionTypeName());
            dataReportList.add(dataInfoBean);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        radar_view.setVertexs(radaTitles);
        // Third step of the chain. The details are requested after this rebuild because
        // showInfoDes updates rows by index.
        mPreseter.getInfoDes(mSpecialParentID, 1, Integer.parseInt(TGConfig.getUserTableId()));
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showInfoDes(DataReportDes dataReportDes) {
        List<DataReportDes.InfoBean> infoBeanList = dataReportDes.getInfo();
        if (infoBeanList != null && infoBeanList.size() > 0) {
            // Detail entry i is matched to row i and radar vertex i. The rate is truncated for the
            // radar (87.9 becomes 87), while the row keeps the full double.
            for (int i = 0; i < infoBeanList.size(); i++) {
                double rate = infoBeanList.get(i).getRate();
                radar_view.setProgress(i, (int) rate);
                DataInfoBean dataInfoBean = dataReportList.get(i);
                dataInfoBean.setAnswerCount(infoBeanList.get(i).getAnswerCount());
                dataInfoBean.setRate(infoBeanList.get(i).getRate());
                dataReportList.set(i, dataInfoBean);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // The content is revealed even when the detail list is null or empty.
        ll_content.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so that share flows started in OnClick can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the test array only for flag 1; any other value, including the 0 used in intView,
     * selects the normal array.
     */
    private int getResouseId(int flag) {
        int resouseId = R.array.screen_free_class_id;
        if (flag == 1) {
            resouseId = R.array.screen_free_class_id_test;
        }
        return resouseId;
    }
}
