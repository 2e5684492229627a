/*
 * Lists public classes grouped under headers, with one row per class, through a
 * GroupRecyclerAdapter that reads the shared teams list. TGOpenClassPresenter loads the data and
 * hands it back to showOpenClassList, which refills teams and refreshes the adapter. Tapping a row
 * acts on its status. Status 1 (live) opens the live room or the nickname screen first. Status 3
 * (ended) plays the recording. Statuses 2 and 4 send an appointment request, which needs a login
 * and enabled notifications. The request's answer comes back to showOpenAppointmentData, which
 * rewrites the tapped row's status using the positions saved at click time. A side panel for the
 * data entry opens and closes by animating its width.
 */
package com.zalvetra.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.adapter.openClass.MemberViewHolder;
import com.zalvetra.adapter.openClass.TeamViewHolder;
import com.zalvetra.application.TGApplication;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.OpenAppointmentBean;
import com.zalvetra.been.OpenClassResult;
import com.zalvetra.contract.TGOpenAppointmentContract;
import com.zalvetra.contract.TGOpenClassContract;
import com.zalvetra.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.zalvetra.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.zalvetra.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGOpenAppointmentPresenter;
import com.zalvetra.presenter.TGOpenClassPresenter;
import com.zalvetra.utils.NotificationsUtils;
import com.zalvetra.utils.Parameters;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课表页面
 */

public class OpenClassListActivity extends BaseActivity implements TGOpenClassContract.IOpenClassView, TGOpenAppointmentContract.IOpenAppointmentView {
    public static String TAG = "OpenClassListActivity";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;

    private Context mContext;
    /**
     * The same list object is handed to the adapter's constructor; showOpenClassList refills it in
     * place, and showOpenAppointmentData edits rows in it.
     */
    private List<OpenClassResult.InfoBean> teams;
    private TGOpenClassPresenter presenter;
    private TGOpenAppointmentPresenter mOpenAppointmentPresenter;
    private GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder> recyclerAdapter;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress customProgress;
    /**
     * Group and child index of the last tapped row; showOpenAppointmentData applies the
     * appointment answer to the row at these indexes.
     */
    private int mGroupPosition;
    private int mChildPosition;
    /**
     * True when the intent carries JPUSH_TAG; leaving the screen then also starts MainActivity
     * before finishing.
     */
    private boolean mJpushTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class_list);
        ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @OnClick({R.id.btn_back,R.id.item_myclass,
            R.id.live_collect_data,R.id.live_collect_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Same exit path as onBackPressed, so the back arrow and the system back key
                // behave alike.
                if (mJpushTag) {
                    readyGo(MainActivity.class);
                }
                finish();
                break;
            case R.id.item_myclass:
                toConsult();
                break;
            case R.id.live_collect_data:
                toConsult();
                //关闭
                ImageIsShow = true;
                showInformation();
                break;
            case R.id.live_collect_close:
                //关闭
                ImageIsShow = true;
                showInformation();
                break;

        }
    }


    private void initView() {
        //是否为极光跳转标记Tag
        mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
        //设置标题
        tvTitle.setText(getResources().getText(R.string.title_open_class_list));

        //设置recyclerAdapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // The list must exist before initRecycleAdapter, because the adapter receives this
        // reference.
        teams = new ArrayList<>();

        initRecycleAdapter();
        customProgress = new TGCustomProgress(this);
        presenter = new TGOpenClassPresenter(this);
        mOpenAppointmentPresenter = new TGOpenAppointmentPresenter(this);
        // The state page's retry action reloads through refreshData; its login action does nothing
        // here.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        // mLoadingStatePage must be created before refreshData, which calls showNoLoginLayout on
        // it.
        fl_content.addView(mLoadingStatePage);

        // ImageIsShow starts false, so this first call runs the expand animation.
        showInformation();

        refreshData();
    }

    private void initRecycleAdapter() {
        final LayoutInflater inflater = LayoutInflater.from(this);

        recyclerAdapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(teams) {

            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MemberViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int position) {
                // getGroup(position) indexes groups only; the adapter maps flat positions to group
                // and child indexes.
                holder.update(getGroup(position));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                holder.update(getGroup(groupPosition).getLiveLists().get(childPosition));
            }

            @Override
            protected int getChildCount(OpenClassResult.InfoBean group) {
                return group.getLiveLists().size();
            }
        };
        recyclerview.setAdapter(recyclerAdapter);


        GroupItemDecoration itemDecoration = new GroupItemDecoration(recyclerAdapter);
        itemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        itemDecoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        itemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                OpenClassResult.InfoBean.LiveListsBean liveListBean = recyclerAdapter.getGroup(groupPosition).getLiveLists().get(childPosition);

                // Saved so the asynchronous appointment answer can find this row again.
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                Intent intent;
                // The comments mark 1 as live and 3 as ended; 2 sends the appointment request with
                // "0", 4 with "1", and any other status does nothing.
                switch (liveListBean.getStatue()) {
                    case 1://直播中
                        String nickName = TGConfig.getNickName();
                        // With a saved nickname the nickname screen is skipped; both intents carry
                        // the same extras, except that only the direct one adds NickName.
                        if (!TextUtils.isEmpty(nickName)) {
                            intent = new Intent(mContext, LiveNewActivity.class);
                            intent.putExtra("NickName", nickName);
                            intent.putExtra("LiveName", liveListBean.getLiveName());
                            intent.putExtra("Domain", liveListBean.getDomain());
                            intent.putExtra("Num", liveListBean.getNum());
                            intent.putExtra("Code", liveListBean.getCode());
                            intent.putExtra("ServiceType", liveListBean.getServiceType());
                            intent.putExtra("WebUrl", liveListBean.getZhiBoUrl());
                            intent.putExtra("isOpen", true);
                            intent.putExtra("LiveTime", liveListBean.getLiveTime());
                            // Appending "" turns the id into a String, because
                            // NickNameSettingActivity reads LiveId with getStringExtra.
                            intent.putExtra("LiveId", liveListBean.getLiveId() + "");
                            intent.putExtra("TeacherName", liveListBean.getTeacherName());
                            intent.putExtra("EndTime", liveListBean.getEndTime());
                            startActivity(intent);
                        } else {
                            intent = new Intent(mContext, NickNameSettingActivity.class);
                            intent.putExtra("LiveName", liveListBean.getLiveName());
                            intent.putExtra("Domain", liveListBean.getDomain());
                            intent.putExtra("Num", liveListBean.getNum());
                            intent.putExtra("Code", liveListBean.getCode());
                            intent.putExtra("ServiceType", liveListBean.getServiceType());
                            intent.putExtra("WebUrl", liveListBean.getZhiBoUrl());
                            intent.putExtra("isOpen", true);
                            intent.putExtra("LiveTime", liveListBean.getLiveTime());
                            intent.putExtra("LiveId", liveListBean.getLiveId() + "");
                            intent.putExtra("TeacherName", liveListBean.getTeacherName());
                            intent.putExtra("EndTime", liveListBean.getEndTime());
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        // Without a login the login screen opens and the method returns, so no
                        // request is sent.
                        if (!TGConfig.getIsLogin()) {
                            intent = new Intent(OpenClassListActivity.this, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                            return;
                        }

                        // The request goes out only when notifications are enabled; otherwise a
                        // settings dialog is shown and the row is left unchanged.
                        if (NotificationsUtils.notificationIsOpen(mContext)) {
                            mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(), liveListBean.getLiveId(), "0");
                        } else {
                            NotificationsUtils.otificationSettingDialog(OpenClassListActivity.this);
                        }
                        break;
                    case 3://已结束
                        intent = new Intent(mContext, MediaPlayerActivity.class);
                        final String videoPath;

                        // The lowercased copy is only used for the test; the original URL is what
                        // gets played. "a/Clip.MP4" plays as is, while "abc" becomes
                        // TGApplication.aliCdn + "abc/low.m3u8".
                        String url = liveListBean.getWebUrl().toLowerCase();
                        if (url.contains(".mp4")) {
                            videoPath = liveListBean.getWebUrl();
                        } else {
                            videoPath = TGApplication.aliCdn + liveListBean.getWebUrl() + "/low.m3u8";
                        }

                        intent.putExtra("lessonName", liveListBean.getLiveName());
                        intent.putExtra("strVideoPath", videoPath);
                        intent.putExtra("lesson_id", Integer.valueOf(liveListBean.getLiveId()));
                        intent.putExtra("paras_videotype", Parameters.VIDEOTYPE_LIVE);
                        startActivity(intent);
                        break;
                    case 4:
                        if (!TGConfig.getIsLogin()) {
                            intent = new Intent(OpenClassListActivity.this, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                            return;
                        }
                        if (NotificationsUtils.notificationIsOpen(mContext)) {
                            mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(), liveListBean.getLiveId(), "1");
                        } else {
                            NotificationsUtils.otificationSettingDialog(OpenClassListActivity.this);
                        }

                        break;
                }

            }
        });
    }

    @Override
    protected void refreshData() {
        // The list is fetched only when showNoLoginLayout returns true.
        if (mLoadingStatePage.showNoLoginLayout()) {
            int userTableId;
            // An empty stored id falls back to 0; a non-numeric id would make parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userTableId = Integer.parseInt(TGConfig.getUserTableId());
            } else {
                userTableId = 0;
            }
            presenter.getOpenClassList(userTableId);
        }
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();

    }

    @Override
    public void showOpenClassList(OpenClassResult openClassResult) {
        // A null info leaves the previous rows in teams, so the screen shows the blank page only
        // if nothing was loaded before.
        if (null != openClassResult.getInfo()) {
            teams.clear();
            teams.addAll(openClassResult.getInfo());
        }
        // When empty, the blank layout is shown and the adapter is not refreshed; otherwise the
        // adapter is refreshed and the list is made visible.
        if (teams.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无课程");
        } else {
            recyclerAdapter.update(teams);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOpenAppointmentData(OpenAppointmentBean openAppointmentBean) {
        // Only statuses 2 and 4 show a toast; the row status is stored whatever value comes back.
        if (openAppointmentBean.getInfo().getStatue() == 2) {//取消预约
            ToastUtil.showShortToastCenter(this, "取消预约");
        } else if (openAppointmentBean.getInfo().getStatue() == 4) {
            ToastUtil.showShortToastCenter(this, "预约成功");
        }
        OpenClassResult.InfoBean infoBean = teams.get(mGroupPosition);

        OpenClassResult.InfoBean.LiveListsBean liveListBean = infoBean.getLiveLists().get(mChildPosition);
        // The row takes the status from the answer, so the next tap on it goes through the switch
        // case for that new status.
        liveListBean.setStatue(openAppointmentBean.getInfo().getStatue());

        // The row and group are already held by these lists, so these set calls put the same
        // objects back; update then redraws.
        infoBean.getLiveLists().set(mChildPosition, liveListBean);

        teams.set(mGroupPosition, infoBean);
        recyclerAdapter.update(teams);//刷新界面
    }

    // 资料入口的展开状态
    private boolean ImageIsShow = false;

    /**
     * Toggles the panel. Expanding animates the container width from its current layout width to
     * the layout width of liveCollectData over 500 ms. Collapsing animates from the current width
     * to 0. Each animation frame writes the width into the layout params and requests a new
     * layout.
     */
    private void showInformation() {
        if (!ImageIsShow) {//展开
            ImageIsShow = true;
            int TempWidth = liveCollectDataRl.getLayoutParams().width;//动画开始的宽度
            int EndWidth = liveCollectData.getLayoutParams().width;//动画结束后最终的宽度
            ValueAnimator valueAnimator = ValueAnimator.ofInt(TempWidth, EndWidth);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int tempWidth = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = tempWidth;
                    liveCollectDataRl.requestLayout();
                }
            });
            valueAnimator.start();
        }else if(ImageIsShow){//收缩
            ImageIsShow = false;
            int TempWidth = liveCollectDataRl.getLayoutParams().width;
            int EndWidth = 0;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(TempWidth, EndWidth);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int tempWidth = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = tempWidth;
                    liveCollectDataRl.requestLayout();
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Calls the inherited toLeyu with a fixed id string; the item_myclass and live_collect_data
     * clicks use this.
     */
    private void toConsult(){
        toLeyu("10098092");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish closes the screen, after MainActivity is
        // started when the screen came from a push.
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }
}
