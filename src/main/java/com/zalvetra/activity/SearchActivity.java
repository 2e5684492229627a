/*
 * Runs a keyword search over exam questions and shows the results in a paged list with
 * pull-to-refresh. A tap on the search button, a pull-down, a pull-up, the retry hook of the
 * loading page, and a "refresh_search" event on the bus all go through refreshData. refreshData
 * asks SearchPresenter for one page, and the answer comes back through the view methods
 * showSearchData or showErrorMessage. Each trigger sets pageIndex, direct and mKeyWord before the
 * request, and the callbacks read them to decide whether to replace or append rows and whether to
 * step the page back. Tapping a row opens SearchDetailActivity with the chosen question, or opens
 * the login screen when no user is logged in.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.SearchAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.contract.SearchActivityContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.SearchPresenter;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ToastUtil;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题库搜索页面
 */
public class SearchActivity extends BaseActivity implements SearchActivityContract.ISearchView {
    /**
     * These are the values of direct. They record which list gesture started the pending request,
     * so the result callbacks finish the matching XRecyclerView animation.
     */
    private static final int PULL_UP = 1;
    private static final int PULL_DOWN = 2;
    //===================================butterknife控件===================================
    @BindView(R.id.search_back)
    ImageView search_back;//返回
    @BindView(R.id.tv_search)
    TextView tv_search;//开始搜索
    @BindView(R.id.fl_search)
    FrameLayout fl_search;//一些提示的界面加载
    @BindView(R.id.search_xrecyclerview)
    XRecyclerView recyclerview;//搜索结果显示
    @BindView(R.id.rl_default)
    RelativeLayout rl_default;//显示默认的界面
    @BindView(R.id.et_search)
    EditText et_search;//搜索内容
    /*------------------------------butterknife相关------------------------------*/
    private Unbinder mBind;

    /**
     * This page is added into fl_search. Its refresh() hook reruns the current keyword, and its
     * showNoLoginLayout() decides in refreshData whether any request is sent.
     */
    private LoadingStatePage mLoadingStatePage;
    private Context mContext;
    private SearchPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Holds the rows of the result list. The same list is passed to SearchAdapter and read by
     * position in the item click, so each change to it is followed by notifyDataSetChanged.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas;
    private SearchAdapter mAdapter;
    /**
     * The 1-based page sent with the next request. It is reset to 1 for a new search, a pull-down
     * or a bus refresh, raised by one on pull-up, and lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * direct starts at 0, which matches neither constant, and only the pull listeners set it. A
     * search from the button or the bus therefore keeps whatever gesture came last, or takes the
     * load-more branches if no gesture has happened yet.
     */
    private int direct;
    private String mKeyWord;
    /**
     * The total page count from the last response. It is compared with pageIndex to switch
     * load-more off on the final page.
     */
    private int mPageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mBind = ButterKnife.bind(this);
        mContext = SearchActivity.this;
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(SearchActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(SearchActivity.this);

        //注册当前活动到总线，用于通知
        EventBus.getDefault().register(this);

        initView();
    }

    /**
     * Runs on the main thread for any String posted on the default bus. Only "refresh_search",
     * which SearchDetailActivity posts when it is left after a collection click, reloads the
     * current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String str) {
        //详情页通知当前界面刷新
        if (str.equals("refresh_search")) {
            // Page 1 makes showSearchData clear the old rows instead of appending to them.
            pageIndex = 1;
            refreshData(mKeyWord);
        }
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new SearchPresenter(this);
        //初始化加载网络等错误的初始界面
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                // A retry from the status page repeats the last keyword at the current pageIndex.
                refreshData(mKeyWord);
            }

            @Override
            public void toLogin() {

            }
        };
        fl_search.addView(mLoadingStatePage);

        //Recyclerview相关初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Drawable itemDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
        // 15 dp is converted to pixels for the device density and used as the divider's left and
        // right inset.
        int px = DensityUtil.dip2px(mContext, 15);
        InsetDrawable insetDrawable = new InsetDrawable(itemDrawable, px, 0, px, 0);//利用InsetDrawable设置分割线左右边距
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        //设置刷新和加载更多的样式
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // loadingListener is a field initializer further down the class. Field initializers run
        // before onCreate, so it is already set here.
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mAdapter = new SearchAdapter(datas, mContext);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //先判断用户是否登陆
                if (!TGConfig.getIsLogin()) {
                    // The value 15 under "goToPageType" is passed to LoginActivity as is.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 15);
                    startActivity(intent);
                } else {
                    //只传递SearchDetail所需的类型的类
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = datas.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("question", question);
                    // readyGo from BaseActivity starts SearchDetailActivity with this bundle. The
                    // detail screen reads the same "question" key.
                    readyGo(SearchDetailActivity.class, bundle);
                }
            }
        });
        //对搜索内容设置监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length checks use the trimmed text, so spaces alone never enable the search
                // button.
                String editable = s.toString().trim();
                if (editable.length() > 0) {
                    tv_search.setEnabled(true);
                } else {
                    tv_search.setEnabled(false);

                }
                // Typing a 39th character gives 39 > 38, so the field is cut to its first 38
                // characters. setText fires afterTextChanged again, which then sees 38 and stops,
                // so there is no loop. The text written back is the trimmed form, so outer spaces
                // are dropped as well.
                if (editable.length() > 38) {
                    ToastUtil.showShortToastCenter(mContext, "字数超过限制");
                    editable = editable.substring(0, 38);
                    et_search.setText(editable);
                    // Runs only after the truncating setText, so the cursor is placed at the end.
                    et_search.setSelection(et_search.getText().length());
                }
            }
        });
    }


    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        //下拉刷新
        @Override
        public void onRefresh() {
            // A pull-down restarts at page 1, so its response replaces the list.
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData(mKeyWord);
        }


        //上拉加载更多
        @Override
        public void onLoadMore() {

            // A pull-up asks for the next page. If this request fails, showErrorMessage steps
            // pageIndex back, so the next pull-up asks for the same page.
            direct = PULL_UP;
            pageIndex += 1;
            refreshData(mKeyWord);
        }
    };

    //已登录时按关键字加载搜索数据
    private void refreshData(String mKeyWord) {
        // When showNoLoginLayout returns false, no request is sent and neither result callback
        // follows.
        if (mLoadingStatePage.showNoLoginLayout()) {
            // A missing user table id is sent as 0. A non-numeric one makes parseInt throw
            // NumberFormatException.
            int id = 0;
            String userTableId = TGConfig.getUserTableId();
            if (!TextUtils.isEmpty(userTableId)) {
                id = Integer.parseInt(userTableId);
            }
            //Presenter层的加载
            mPresenter.getSearchDate(pageSize, pageIndex, id, mKeyWord);
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register in onCreate, so the bus stops delivering events to a
        // finished screen and no longer holds it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unbind nulls the bound view fields, so it runs last.
        mBind.unbind();
    }

    @Override
    public void showProgress() {
        mProgress.showprogress();
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showSearchData(TiKuKaoShiBean TikuKaoShiBeen) {
        // Only the first list container is read, and its questions become this page's rows.
        mPageCount = TikuKaoShiBeen.getPageCount();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> lstTExamSubjectsBeanXES = TikuKaoShiBeen.getListContainer().get(0).getLstTExamSubjects();
        // A pull-down response clears the rows and ends the refresh animation. Any other response
        // ends the load-more animation.
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }

        // Page 1 clears as well. This covers searches from the button and from the bus, where
        // direct may still say PULL_UP.
        if (pageIndex == 1) {
            datas.clear();
        }
        datas.addAll(lstTExamSubjectsBeanXES);
        // When no rows remain after the merge, the rl_default view replaces the list. The
        // load-more state and the adapter keyword stay as they were.
        if (datas.size() == 0) {
            showEmptyView();
            return;
        }
        //根据页数来调整加载更多的开闭
        if (pageIndex >= mPageCount) {
            //加载完毕
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            // For example, page 2 of 3 keeps load-more on, while page 3 of 3 turns it off in the
            // branch above.
            recyclerview.setLoadingMoreEnabled(true);
        }
        // The keyword is handed to the adapter before notifyDataSetChanged, so the redraw uses it.
        mAdapter.setKeyWord(mKeyWord);
        mAdapter.notifyDataSetChanged();
        showNoEmptyView();
    }

    private void showEmptyView() {
        recyclerview.setVisibility(View.GONE);
        rl_default.setVisibility(View.VISIBLE);
    }

    private void showNoEmptyView() {
        recyclerview.setVisibility(View.VISIBLE);
        rl_default.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String error) {
        hideProgress();
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
            // This undoes the increment from onLoadMore. Page 1 is never lowered, which covers
            // button searches that land in this branch.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
        }
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @OnClick({R.id.search_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                //返回
                finish();
                break;
            case R.id.tv_search:
                //输入完毕，按搜索按钮
                mKeyWord = et_search.getText().toString().trim();
                pageIndex = 1;//每次搜索都从第一页开始

                //清掉原来的数据
                if (datas != null && datas.size() > 0) {
                    // The adapter is notified here, so no old rows stay shown while the response
                    // is pending.
                    datas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                refreshData(mKeyWord);
                break;
        }
    }


}
