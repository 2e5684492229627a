/*
 * Shows a paged list of red envelopes in one of three states, picked by the "red_envelopes_type"
 * argument (1 usable, 2 used, 3 expired per the field note), 20 per request. initView must run
 * first to build the presenter, the LoadingStatePage overlay and the adapter chain, whose row
 * colours are fixed from the state at that moment. Requests come from lazyLoadDate, the
 * "evenbus_tag_refresh" event, the overlay's retry and load-more, all through refreshData, which
 * turns the state into the request type the presenter expects. showdata merges each page into list
 * and decides whether more pages may load; tapping tv_Instructions opens the explanation page.
 */
package com.zalvetra.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.activity.ActivePageActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.RedEnvelopesBean;
import com.zalvetra.contract.RedEnvelopesContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.presenter.RedEnvelopesPresenter;
import com.zalvetra.utils.EventBusUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopesFragment extends BaseMyClassFragment implements RedEnvelopesContract.IRedEnvelopesView {

    @BindView(R.id.red_recyclerview)
    XRecyclerView red_recyclerview;
    @BindView(R.id.tv_Instructions)
    TextView tv_Instructions;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Kept hidden until showdata has rows to show.
     */
    @BindView(R.id.rl_suoming)
    RelativeLayout rl_suoming;


    /**
     * Typed as the contract interface, so only methods declared there can be called on it.
     */
    private RedEnvelopesContract.IRedEnvelopesPresenter mPresenter;

    /**
     * Shared by reference with the adapter, so it is changed in place and never replaced after
     * initWrapper.
     */
    private List<RedEnvelopesBean.InfoBean> list;

    private LoadMoreWrapper mMLWrapper;

    /**
     * Its show() result decides whether refreshData sends any request.
     */
    private LoadingStatePage mLoadingStatePage;//加载错误/加载中的页面显示




    int pageIndex = 1;//第几页数据
    /**
     * Fixed page size sent on every request.
     */
    private int pageSize = 20;//每页数据的数量
    /**
     * Besides the request type, it selects the card background, money colour and empty-list
     * message.
     */
    private int mType;//1为可用红包  2为已经使用 3为过期红包
    /**
     * 新建实例
     *
     * @return RedEnvelopesFragment
     */
    public static RedEnvelopesFragment newInstance() {
        RedEnvelopesFragment redEnvelopesFragment = new RedEnvelopesFragment();
         return redEnvelopesFragment;
    }
    @Override
    protected void initView() {
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        // getArguments() must be non-null here; a missing key yields 0, which matches none of the
        // three states.
        mType = getArguments().getInt("red_envelopes_type");

        mPresenter = new RedEnvelopesPresenter(this);
        //错误页面点击重新加载时请求网络
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        red_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        red_recyclerview.setPullRefreshEnabled(false);
        // 设置加载更多的进度样式
        red_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        red_recyclerview.setLoadingListener(loadingListener);
        // The adapter captures this value, so row styling stays as it was when the view was built.
        initWrapper(mType);

    }

    /**
     * 监听EventBus发送过来的事件
     * 获取登录信息后刷新数据
     *
     * @param evenbusTag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String evenbusTag){
        if (evenbusTag.equals("evenbus_tag_refresh")){
            pageIndex=1;
            refreshData();
        }
    }

    /**
     * list is created before the adapter so the adapter holds this same instance.
     */
    private void initWrapper(int type) {
        list = new ArrayList<>();
        CommonAdapter commonAdapter = getAdapter(type);
        mMLWrapper = new LoadMoreWrapper(commonAdapter);
        red_recyclerview.setAdapter(mMLWrapper);
    }

    private CommonAdapter getAdapter(int type) {
        // The adapter is typed, but rows are still read from list at position minus one instead of
        // from infoBean.
        CommonAdapter commonAdapter = new CommonAdapter<RedEnvelopesBean.InfoBean>(context, R.layout.pagers_redenvelopes_item, list) {
            @Override
            protected void convert(ViewHolder viewHolder, RedEnvelopesBean.InfoBean infoBean, int position) {
                RelativeLayout rl_item = viewHolder.getView(R.id.rl_item);
                TextView tv_money = viewHolder.getView(R.id.tv_money);
                TextView tv_yuan = viewHolder.getView(R.id.tv_yuan);
                TextView tv_title = viewHolder.getView(R.id.tv_title);
                TextView tv_Instructions = viewHolder.getView(R.id.tv_data);
                TextView tv_des = viewHolder.getView(R.id.tv_des);

                RedEnvelopesBean.InfoBean info=list.get(position-1);

                    // Concatenating with an empty string turns the account value into text
                    // whatever its numeric type.
                    tv_money.setText(""+info.getAccount());
                tv_title.setText(info.getRemark());
                tv_Instructions.setText("有效期："+info.getTimetext());
                tv_des.setText(info.getXiangmu());

                // A type outside 1 to 3 leaves background and text colours untouched.
                switch (type){
                    case 1:
                        rl_item.setBackground(context.getResources().getDrawable(R.drawable.red_vialble));
                        tv_money.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                        tv_yuan.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                        break;
                    case 2:
                        rl_item.setBackground(context.getResources().getDrawable(R.drawable.red_used));
                        tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tv_yuan.setTextColor(context.getResources().getColor(R.color.color_999999));
                        break;
                    case 3:
                        rl_item.setBackground(context.getResources().getDrawable(R.drawable.red_overdue));
                        tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tv_yuan.setTextColor(context.getResources().getColor(R.color.color_999999));
                        break;
                }
            }
        };
        return commonAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Fragment显示时加载
     */
    @Override
    protected void lazyLoadDate() {
        //懒加载，请求数据
        pageIndex = 1;
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (mLoadingStatePage.show()){//不应该显示 加载错误/未登录 页面时才请求
            // The request type differs from mType: 1 stays 1, 2 becomes 3, 3 becomes 2, and any
            // other value sends 1.
            int type = 1;
            if (mType == 2) {
                type = 3;
            } else if (mType == 3) {
                type = 2;
            }
            // Each request asks for pageSize (20) items of the current page.
            mPresenter.getRedEnvelopesList(type, pageIndex, pageSize);
        }
    }

    //以下为接口回调
    @Override
    public void showProgress() {
        //读取数据等耗时操作中显示进度条
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showdata(List<RedEnvelopesBean.InfoBean> data, int total) {
        // Null data shows the blank layout and returns without touching list or the load-more
        // state.
        if (data==null){
            showEmptyDataView();
            return;
        }
        // Page 1 replaces the rows; later pages are appended.
        if (pageIndex==1){
            list.clear();
        }
        list.addAll(data);
        if (list.size()==0) {
            showEmptyDataView();
            return;
        }
        red_recyclerview.loadMoreComplete();
        // total is the server count; with 20 per page and total 45, sizes 20 and 40 keep load-more
        // on, and 45 after page 3 turns it off.
        if (list.size()>=total) {
            red_recyclerview.setLoadingMoreEnabled(false);
        } else {
            red_recyclerview.setLoadingMoreEnabled(true);
        }
        mMLWrapper.notifyDataSetChanged();
        red_recyclerview.setVisibility(View.VISIBLE);
        // The explanation bar appears only once at least one row exists.
        rl_suoming.setVisibility(View.VISIBLE);
    }


    @Override
    public void showInfo(String msg) {
        // The incoming msg is not shown; a fixed network hint appears and the progress dialog is
        // closed.
        ToastUtil.showShortoastBottom(context,"亲，请检查网络");
        hideProgress();
    }


    /**
     * 没有数据时显示（暂时）
     */
    private void showEmptyDataView() {
        // Only states 1 to 3 have a message; any other value shows no blank layout.
        if (mType== 1){
            mLoadingStatePage.showBlankLayout("竟然一点红包都没有","搞点红包和优惠吧，这里找客服","这");
        }else if(mType== 2){
            mLoadingStatePage.showBlankLayout("您还没有已经使用的红包");
        }else if(mType== 3){
            mLoadingStatePage.showBlankLayout("您还没有已失效的红包");
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_redenvelopes;
    }

    /**
     * onRefresh is empty because pull refresh is turned off in initView.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            refreshData();
        }
    };



    /**
     * Reached through the debounced listener set up in RedEnvelopesFragment_ViewBinding.
     */
    @OnClick({R.id.tv_Instructions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Instructions:
                Intent intent= new Intent(context, ActivePageActivity.class);
                //打开红包说明页面，all_url 表示传入的是完整链接
                intent.putExtra("3",TGConsts.server("http://m.school-site.example/bk/bk_redeDes.html"));
                intent.putExtra("all_url",true);
                startActivity(intent);
                break;
        }
    }

}
