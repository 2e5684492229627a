package com.zalvetra.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.activity.LiveNewActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.adapter.LiveRvDetailAdapter;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGLiveClassDetailContract;
import com.zalvetra.presenter.TGLiveClassDetailPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

/**
 * 我的课程-直播班的直播课节，点击进入直播间（没有昵称时先设置昵称）
 */
public class MyClassLivingFragment extends BaseMyClassFragment implements TGLiveClassDetailContract.ILiveClassDetailView {
    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View defaultView;

    private ArrayList<LiveClassDetailBean.ClassList> datas;
    private LiveRvDetailAdapter mLive_rv_adapter;
    private TGLiveClassDetailPresenter presenter;
    private String mClassID;
    private int pageIndex = 1;

    public static MyClassLivingFragment newInstance() {
        return new MyClassLivingFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        mClassID = getArguments().getString("classID");
        live_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        live_recyclerview.setRefreshProgressStyle(22);
        live_recyclerview.setLoadingMoreProgressStyle(22);
        live_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void onLoadMore() {
                direct = PULL_UP;
                pageIndex++;
                refreshData();
            }
        });
        datas = new ArrayList<>();
        mLive_rv_adapter = new LiveRvDetailAdapter(datas, context);
        live_recyclerview.setAdapter(mLive_rv_adapter);
        mLive_rv_adapter.setOnItemClickListener(new LiveRvDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                playLiveVideo(position);
            }

            @Override
            public void onLeftClick(View view, int position) {
                playLiveVideo(position);
            }
        });
        presenter = new TGLiveClassDetailPresenter(this);
    }

    @Override
    protected void lazyLoadDate() {
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    private void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(context)) {
            live_recyclerview.refreshComplete();
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getLivingData(String.valueOf(pageIndex), mClassID, "2");
        }
    }

    /**
     * 有昵称直接进直播间，没有昵称先去设置昵称，两者带同样的直播间参数
     */
    private void playLiveVideo(int position) {
        LiveClassDetailBean.ClassList item = datas.get(position);
        String nickName = TGConfig.getNickName();
        Intent intent;
        if (TextUtils.isEmpty(nickName)) {
            intent = new Intent(context, NickNameSettingActivity.class);
        } else {
            intent = new Intent(context, LiveNewActivity.class);
            intent.putExtra("NickName", nickName);
        }
        intent.putExtra("LiveName", item.ClassName);
        intent.putExtra("Domain", item.Domain);
        intent.putExtra("Num", item.Num);
        intent.putExtra("Code", item.Code);
        intent.putExtra("ServiceType", item.ServiceType);
        intent.putExtra("LiveTime", item.PlayTime);
        intent.putExtra("LiveId", item.ClassId);
        intent.putExtra("TeacherName", item.getTeacherName());
        intent.putExtra("EndTime", item.getEndTime());
        startActivity(intent);
    }

    @Override
    public void showLivingData(LiveClassDetailBean bean) {
        if (direct == PULL_DOWN) {
            live_recyclerview.refreshComplete();
            datas.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        datas.addAll(bean.ClassList);
        live_recyclerview.setLoadingMoreEnabled(datas.size() < Integer.parseInt(bean.TotalCount));
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHuiFangData(LuBoAndHuiFangListBean bean) {

    }

    @Override
    public void showProgress() {
        if (!progress.isShowing()) {
            progress.show(context, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void exitLogin(String msg) {

    }

    private void showDefaultLayout() {
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.live_null_class);
    }

    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        if (btnDefaultState == 0) {
            refreshData();
        } else if (btnDefaultState == 1) {
            getActivity().finish();
        }
    }
}
