/*
 * Lists the user's classes as groups of live sessions fetched page by page, and opens a live or
 * nickname-setup screen when a session is tapped. Resume, becoming visible and the loading page's
 * retry reset pageIndex to 1 in replace mode. Scrolling to the end raises pageIndex in append
 * mode. Both paths call refreshData. The presenter is given this fragment as its view, and results
 * arrive in showMyClassFragmentList. That method reads the shared direct field to replace or
 * extend teams, the list the group adapter shows. Because the root view is cached, initView
 * removes the listener, decoration and loading page it added before.
 */
package com.zalvetra.fragment.liveFragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.activity.LiveNewActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.adapter.openClass.MyClassViewHolder;
import com.zalvetra.adapter.openClass.TeamMyClassViewHolder;
import com.zalvetra.been.MyClassResult;
import com.zalvetra.contract.TGMyClassFragmentContract;
import com.zalvetra.customView.EndLessOnScrollListener;
import com.zalvetra.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.zalvetra.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.zalvetra.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMyClassFragmentPresenter;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyClassFragment extends Fragment implements TGMyClassFragmentContract.IMyClassFragmentView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private Context mContext;
    private Unbinder unbinder;
    private View mView;
    private TGCustomProgress customProgress;
    private TGMyClassFragmentPresenter presenter;
    private EndLessOnScrollListener listener;
    private GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder> recyclerAdapter;
    private List<MyClassResult.InfoBean> teams;
    private boolean ImageIsShow = false;
    /**
     * Group and child index of the most recently tapped session.
     */
    private int mGroupPosition;
    private int mChildPosition;
    private boolean mJpushTag;
    /**
     * Values for direct: PULL_UP appends the next page to the existing groups, and PULL_DOWN
     * replaces all groups.
     */
    protected static final int PULL_UP = 1;    /* Pull up refresh */
    protected static final int PULL_DOWN = 2;  /* Drop-down refresh */
    /**
     * The 1-based page requested from the presenter. It is reset to 1 on every full reload and
     * raised by one per load-more.
     */
    private int pageIndex = 1;
    private LoadingStatePage mLoadingStatePage;
    /**
     * Written before each refreshData call and read when the result arrives, to choose between
     * replace and append.
     */
    private int direct;
    private GroupItemDecoration mDecoration;

    public static MyClassFragment newInsteance() {

        return new MyClassFragment();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView is inflated once and reused. If it is still attached to an earlier container, it
        // is detached so it can be returned again.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_my_class_list, null);
        //获取fragment的布局
        ViewGroup vp = (ViewGroup) mView.getParent();
        if (vp != null) {
            vp.removeView(mView);
        }
        // Binding again on each view creation refreshes the annotated fields, which onDestroyView
        // clears through unbinder.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        return mView;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // The view is reused, so the old scroll listener is removed first; otherwise every
        // recreation would stack another load-more trigger.
        if (listener != null)
            recyclerview.removeOnScrollListener(listener);
        /*
         * 上拉加载更多
         */
        listener = new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                direct = PULL_UP;
                pageIndex = pageIndex + 1;
                refreshData();
            }
        };
        recyclerview.addOnScrollListener(listener);
        // A new list is created on every view creation and handed to the new adapter, so earlier
        // rows are gone until the next result.
        teams = new ArrayList<>();
        initRecycleAdapter();
        customProgress = new TGCustomProgress(mContext);
        presenter = new TGMyClassFragmentPresenter(this);
        // The earlier loading page is removed before a new one is added, so the container holds
        // only one.
        if (mLoadingStatePage != null)
            fl_content.removeView(mLoadingStatePage);

        // refresh starts over at page 1 in replace mode. toLogin opens the login screen with
        // goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent liveLogin = new Intent(mContext, LoginActivity.class);
                liveLogin.putExtra("goToPageType", 0);
                startActivity(liveLogin);
            }
        };
        fl_content.addView(mLoadingStatePage);
    }

    private void initRecycleAdapter() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // Group rows are the InfoBean items in teams, and child rows are each group's live list.
        // getChildCount and onBindChildViewHolder therefore index the same list.
        recyclerAdapter = new GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder>(teams) {
            @Override
            protected TeamMyClassViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamMyClassViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MyClassViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MyClassViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(final TeamMyClassViewHolder holder, int position) {
                holder.update(getGroup(position));
            }

            @Override
            protected void onBindChildViewHolder(final MyClassViewHolder holder, int groupPosition, int childPosition) {
                holder.update(getGroup(groupPosition).getLiveLists().get(childPosition));
            }

            @Override
            protected int getChildCount(MyClassResult.InfoBean team) {
                return team.getLiveLists().size();
            }
        };

        recyclerview.setAdapter(recyclerAdapter);
        /*
         * 给recycleview添加隔断线
         */
        if (mDecoration != null)
            recyclerview.removeItemDecoration(mDecoration);
        // The previous decoration was removed just above and the new one is kept in mDecoration,
        // so dividers are drawn once after recreation. The same thin divider is used for groups,
        // titles and children.
        GroupItemDecoration decoration = new GroupItemDecoration(recyclerAdapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        recyclerview.addItemDecoration(decoration);
        mDecoration = decoration;
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                // The tapped session is looked up in the adapter's current groups. Only sessions
                // with statue 1 open a screen; other values do nothing.
                MyClassResult.InfoBean.LiveListsBean c = recyclerAdapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                if (c.getStatue() == 1) {
                    String nickName = TGConfig.getNickName();
                    // With a stored nickname, the live screen opens directly and receives it.
                    // Without one, the nickname-setup screen gets the same session extras except
                    // NickName.
                    if (!TextUtils.isEmpty(nickName)) {
                        Intent live = new Intent(mContext, LiveNewActivity.class);
                        live.putExtra("NickName", nickName);
                        live.putExtra("LiveName", c.getLiveName());
                        live.putExtra("Domain", c
                                .getDomain());
                        live.putExtra("Num", c
                                .getNum());
                        live.putExtra("Code", c
                                .getCode());
                        live.putExtra("ServiceType", c
                                .getServiceType());
                        // WebUrl is filled from getZhiBoUrl, as in the nickname-setup branch.
                        live.putExtra("WebUrl", c
                                .getZhiBoUrl());
                        live.putExtra("LiveTime", c
                                .getLiveTime());
                        // LiveId is turned into a String by concatenation, so it travels as a
                        // string extra.
                        live.putExtra("LiveId", c
                                .getLiveId() + "");
                        live.putExtra("TeacherName", c.getTeacherName());
                        live.putExtra("EndTime", c.getEndTime());
                        startActivity(live);
                    } else {
                        Intent live = new Intent(mContext, NickNameSettingActivity.class);
                        live.putExtra("LiveName", c.getLiveName());
                        live.putExtra("Domain", c
                                .getDomain());
                        live.putExtra("Num", c
                                .getNum());
                        live.putExtra("Code", c
                                .getCode());
                        live.putExtra("ServiceType", c
                                .getServiceType());
                        live.putExtra("WebUrl", c
                                .getZhiBoUrl());
                        live.putExtra("LiveTime", c
                                .getLiveTime());
                        live.putExtra("LiveId", c
                                .getLiveId() + "");
                        live.putExtra("TeacherName", c.getTeacherName());
                        live.putExtra("EndTime", c.getEndTime());
                        startActivity(live);
                    }
                }
            }
        });
    }

    /**
     * Sends a request only when the loading page's show() returns true. The user id is read from
     * config as a string: an empty value sends 0, and anything else is parsed as an int.
     */
    public void refreshData() {
        if (mLoadingStatePage.show()) {
            int UserTableID = 0;
            if (!TextUtils.isEmpty(TGConfig.getUserTableId()))
                UserTableID = Integer.parseInt(TGConfig.getUserTableId());
            presenter.getMyClassFragmentList(UserTableID, pageIndex);
        }
    }

    /**
     * 当隐藏或显示这个fragment的时候调用。
     *
     * @param hidden 这个fragment当前是否被隐藏了。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only on becoming visible: it sets the status bar to white in light mode and reloads
        // from page 1.
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 in replace mode, which discards pages loaded by
        // scrolling.
        direct = PULL_DOWN;
        pageIndex = 1;
        refreshData();
        // Statistics are keyed by the simple class name, and onPause ends them under the same
        // name.
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. mView stays cached in its field and is reused by the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        customProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showMyClassFragmentList(MyClassResult result) {
        // Replace mode swaps in every group from the result. Append mode touches only the last
        // existing group. For example, with 3 groups currentIdx is 2: if the result has at least 3
        // groups, result group 2's sessions are added to it, and the other result groups are
        // ignored.
        int currentIdx = 0;
        if (direct == PULL_DOWN) {
            teams.clear();
            teams.addAll(result.getInfo());
        } else {
            currentIdx = teams.size() - 1;
            if (currentIdx >= 0 && currentIdx < result.getInfo().size())
                teams.get(currentIdx).getLiveLists().addAll(result.getInfo().get(currentIdx).getLiveLists());
        }
        // An empty list after either mode shows the blank page. Otherwise the adapter gets the
        // list and the recycler view is made visible.
        if (teams.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无课程");
        } else {
            recyclerAdapter.update(teams);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Messages from the presenter are not displayed.
     */
    @Override
    public void showInfo(String info) {

    }
}
