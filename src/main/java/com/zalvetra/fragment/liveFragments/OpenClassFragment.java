/*
 * Shows open classes as a grouped list, where each group header is an InfoBean and its children
 * are the entries from getLiveLists(). TGOpenClassPresenter reloads the list whenever the fragment
 * resumes or becomes visible again. Tapping a child routes on its status to a live room, to
 * nickname setup, to login, to replay, or to a reservation request through
 * TGOpenAppointmentPresenter. Both presenters report back through the view callbacks:
 * showOpenClassList refills the shared teams list, and showOpenAppointmentData patches the one
 * item at the positions recorded by the last tap. A side bar expands or collapses with a width
 * animation, and ImageIsShow holds whether it is open.
 */
package com.zalvetra.fragment.liveFragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.activity.LeyuHtmlActivity;
import com.zalvetra.activity.LiveNewActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.MediaPlayerActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.adapter.openClass.MemberViewHolder;
import com.zalvetra.adapter.openClass.TeamViewHolder;
import com.zalvetra.application.TGApplication;
import com.zalvetra.been.OpenAppointmentBean;
import com.zalvetra.been.OpenClassResult;
import com.zalvetra.contract.TGOpenAppointmentContract;
import com.zalvetra.contract.TGOpenClassContract;
import com.zalvetra.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.zalvetra.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.zalvetra.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.TGConsts;
import com.zalvetra.presenter.TGOpenAppointmentPresenter;
import com.zalvetra.presenter.TGOpenClassPresenter;
import com.zalvetra.utils.NotificationsUtils;
import com.zalvetra.utils.Parameters;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter view contracts, so the list presenter and the appointment presenter
 * call back into this same fragment.
 */
public class OpenClassFragment extends Fragment implements TGOpenClassContract.IOpenClassView, TGOpenAppointmentContract.IOpenAppointmentView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private Context mContext;
    /**
     * Backing list for the adapter: the same instance is handed to GroupRecyclerAdapter and is
     * changed in place, never replaced, so the adapter and showOpenAppointmentData index the same
     * data.
     */
    private List<OpenClassResult.InfoBean> teams;
    private GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder> recyclerAdapter;

    private TGCustomProgress customProgress;
    private TGOpenClassPresenter presenter;
    private LoadingStatePage mLoadingStatePage;
    private TGOpenAppointmentPresenter mOpenAppointmentPresenter;
    /**
     * Set in onChildClick and read later in showOpenAppointmentData to find which item the
     * reservation result belongs to.
     */
    private int mGroupPosition;
    private int mChildPosition;
    private boolean mJpushTag;
    /**
     * True means the bar counts as open, so the next showInformation call collapses it;
     * showInformation flips this flag itself.
     */
    private boolean ImageIsShow = false;
    /**
     * Remembered so that running initRecycleAdapter again on a reused view removes the old
     * decoration first; otherwise the dividers would be drawn twice.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    public static OpenClassFragment newInsteance() {
        OpenClassFragment fragment = new OpenClassFragment();
        return fragment;
    }

    private View mView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused by later onCreateView calls.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_open_class_list, null);
        // A reused view may still be attached to its old container, and Android lets a view have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        // Binding runs again on every onCreateView because onDestroyView unbinds the fields.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        // initView runs on every onCreateView, so the adapter, presenters and loading page are
        // rebuilt each time.
        initView();
        return mView;
    }


    @OnClick({R.id.live_collect_data, R.id.live_collect_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_collect_data:
                // The data icon opens the consult page and then closes the bar; the close icon
                // only closes it, by forcing the flag to true before the toggle.
                toConsult();
                ImageIsShow = true;
                showInformation();
                break;
            case R.id.live_collect_close:
                ImageIsShow = true;
                showInformation();
                break;
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        teams = new ArrayList<>();
        initRecycleAdapter();
        customProgress = new TGCustomProgress(mContext);
        presenter = new TGOpenClassPresenter(this);
        mOpenAppointmentPresenter = new TGOpenAppointmentPresenter(this);
        // On a reused view, the previous loading page is removed first, so pages do not pile up
        // inside fl_content.
        if (mLoadingStatePage != null)
            fl_content.removeView(mLoadingStatePage);
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                // The retry action on the loading page goes through the same refreshData path as
                // resume.
                refreshData();
            }

            @Override
            public void toLogin() {
            }
        };
        fl_content.addView(mLoadingStatePage);
        // ImageIsShow is reset to false, so this call expands the bar.
        ImageIsShow = false;
        showInformation();
    }


    private void initRecycleAdapter() {

        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        recyclerAdapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(teams) {
            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                View view = layoutInflater.inflate(R.layout.item_group_open_class, parent, false);
                return new TeamViewHolder(view);
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                View view = layoutInflater.inflate(R.layout.item_open_class, parent, false);
                return new MemberViewHolder(view);
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                holder.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {

                // Despite the name, this is the child entry at childPosition inside the group.
                OpenClassResult.InfoBean.LiveListsBean team = getGroup(groupPosition).getLiveLists().get(childPosition);

                holder.update(team);
            }

            @Override
            protected int getChildCount(OpenClassResult.InfoBean team) {
                // A group whose live list is empty shows only its header.
                return team.getLiveLists().size();
            }
        };
        recyclerview.setAdapter(recyclerAdapter);
        GroupItemDecoration<OpenClassResult.InfoBean, OpenClassResult.InfoBean.LiveListsBean> itemDecoration = new GroupItemDecoration<>(recyclerAdapter);
        itemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        itemDecoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        itemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));

        if (mItemDecoration != null)
            recyclerview.removeItemDecoration(mItemDecoration);
        mItemDecoration = itemDecoration;
        recyclerview.addItemDecoration(itemDecoration);
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                OpenClassResult.InfoBean.LiveListsBean member = recyclerAdapter.getGroup(groupPosition)
                        .getLiveLists().get(childPosition);
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                // Status 1 enters the live room, 2 and 4 send a reservation request with flag "0"
                // or "1", and 3 plays a recording; any other status does nothing.
                switch (member.getStatue()) {
                    case 1:
                        // With no nickname, the user is sent to set one first. Both branches pass
                        // getZhiBoUrl() under the "WebUrl" key.
                        String nickName = TGConfig.getNickName();
                        if (TextUtils.isEmpty(nickName)) {
                            Intent intent = new Intent(mContext, NickNameSettingActivity.class);
                            intent.putExtra("LiveName", member.getLiveName());
                            intent.putExtra("Domain", member.getDomain());
                            intent.putExtra("Num", member.getNum());
                            intent.putExtra("Code", member.getCode());
                            intent.putExtra("ServiceType", member.getServiceType());
                            intent.putExtra("WebUrl", member.getZhiBoUrl());
                            intent.putExtra("isOpen", true);
                            intent.putExtra("LiveTime", member.getLiveTime());
                            intent.putExtra("LiveId", member.getLiveId() + "");
                            intent.putExtra("TeacherName", member.getTeacherName());
                            intent.putExtra("EndTime", member.getEndTime());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LiveNewActivity.class);
                            intent.putExtra("NickName", nickName);
                            intent.putExtra("LiveName", member.getLiveName());
                            intent.putExtra("Domain", member.getDomain());
                            intent.putExtra("Num", member.getNum());
                            intent.putExtra("Code", member.getCode());
                            intent.putExtra("ServiceType", member.getServiceType());
                            intent.putExtra("WebUrl", member.getZhiBoUrl());
                            intent.putExtra("isOpen", true);
                            intent.putExtra("LiveTime", member.getLiveTime());
                            intent.putExtra("LiveId", member.getLiveId() + "");
                            intent.putExtra("TeacherName", member.getTeacherName());
                            intent.putExtra("EndTime", member.getEndTime());
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        // Logged-out users go to LoginActivity with goToPageType 0. For logged-in
                        // users the request is sent only when notifications are enabled; otherwise
                        // the settings dialog is shown instead. The answer arrives in
                        // showOpenAppointmentData.
                        if (!TGConfig.getIsLogin()) {//没有登录
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        } else {
                            if (NotificationsUtils.notificationIsOpen(mContext)) {
                                mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(), member.getLiveId(), "0");
                            } else {
                                NotificationsUtils.otificationSettingDialog(getActivity());
                            }
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                        String liveUrl = member.getWebUrl();
                        String url;
                        // The .mp4 check ignores case: "Intro.MP4" is played as is, while
                        // "abc/123" becomes TGApplication.aliCdn + "abc/123/low.m3u8".
                        if (liveUrl.toLowerCase().contains(".mp4")) {
                            url = member.getWebUrl();
                        } else {
                            url = TGApplication.aliCdn + member.getWebUrl() + "/low.m3u8";
                        }
                        intent.putExtra("lessonName", member.getLiveName());
                        intent.putExtra("strVideoPath", url);
                        intent.putExtra("lesson_id", Integer.valueOf(member.getLiveId()));
                        intent.putExtra("paras_videotype", Parameters.VIDEOTYPE_LIVE);
                        startActivity(intent);
                        break;
                    case 4:
                        if (!TGConfig.getIsLogin()) {//没有登录
                            Intent intent1 = new Intent(mContext, LoginActivity.class);
                            intent1.putExtra("goToPageType", 0);
                            startActivity(intent1);
                        } else {
                            if (NotificationsUtils.notificationIsOpen(mContext)) {
                                // Same flow as status 2 but sends "1" as the last argument.
                                mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(), member.getLiveId(), "1");
                            } else {
                                NotificationsUtils.otificationSettingDialog(getActivity());
                            }
                        }
                        break;
                }
            }
        });
    }

    public void refreshData() {
        // A request is sent only when showNoLoginLayout() returns true; otherwise nothing is
        // fetched.
        if (mLoadingStatePage.showNoLoginLayout()) {
            int userId;
            // An empty user table id is sent as 0; a non-empty id must parse as an int.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userId = Integer.parseInt(TGConfig.getUserTableId());
            } else {
                userId = 0;
            }
            presenter.getOpenClassList(userId);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment sets a white status bar with light-mode icons and
        // reloads; hiding does nothing.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means statuses changed on the live, login or nickname screens
        // show up when the user returns.
        refreshData();
        // This start call is paired with the end call in onPause, and both use the class's simple
        // name as the key.
        StatisticsUtils.startStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void showProgress() {
        customProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showOpenClassList(OpenClassResult infoBeen) {
        // A null info leaves the previous rows in place; a non-null one replaces the contents of
        // the same list.
        if (infoBeen.getInfo() != null) {
            teams.clear();
            teams.addAll(infoBeen.getInfo());
        }
        // An empty result shows the blank page instead of updating the adapter.
        if (teams.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无课程");
        } else {
            recyclerAdapter.update(teams);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOpenAppointmentData(OpenAppointmentBean infoBeen) {
        // A toast is shown only for statues 2 and 4, but the returned statue is written to the
        // item in every case.
        if (infoBeen.getInfo().getStatue() == 2) {
            ToastUtil.showShortToastCenter(mContext, "取消预约");
        } else if (infoBeen.getInfo().getStatue() == 4) {
            ToastUtil.showShortToastCenter(mContext, "预约成功");
        }
        // Positions come from the most recent onChildClick. The same objects are written back, and
        // update(teams) redraws the row with its new status.
        OpenClassResult.InfoBean infoBean = teams.get(mGroupPosition);
        OpenClassResult.InfoBean.LiveListsBean liveListsBean = infoBean.getLiveLists().get(mChildPosition);
        liveListsBean.setStatue(infoBeen.getInfo().getStatue());
        infoBean.getLiveLists().set(mChildPosition, liveListsBean);
        teams.set(mGroupPosition, infoBean);
        recyclerAdapter.update(teams);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared; mView is kept so the next onCreateView can reuse it.
        unbinder.unbind();
    }

    /**
     * 咨询信息栏
     */
    private void showInformation() {
        // Opening animates the bar's width from its current value to the data icon's layout width
        // over 500 ms, for example 0 up to 120. Closing animates it down to 0. The flag flips
        // before the animation starts.
        if (!ImageIsShow) {
            ImageIsShow = true;
            // Each animation frame writes the new width into the bar's layout params and calls
            // requestLayout so the change is drawn.
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, liveCollectData.getLayoutParams().width);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = value;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        } else if (ImageIsShow) {
            ImageIsShow = false;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = value;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        }
    }

    private void toConsult() {
        // Opens the consult web page in LeyuHtmlActivity, with the address passed through
        // TGConsts.server.
        Intent intent = new Intent(mContext, LeyuHtmlActivity.class);
        intent.putExtra("web_url", TGConsts.server("http://chat.looyuoms.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_F_ID&g=YOUR_G_ID&refer=APP"));
        startActivity(intent);
    }
}
