/*
 * Shows a paged two-column grid of classes that TGDianBoListActivityPresenter fetches, and opens
 * DianBoDetailActivity for a tapped class. Every load goes through refreshData. It checks
 * connectivity first, then either shows the no-network placeholder or hands the current pageIndex
 * to the presenter. The presenter answers through showDianBoKeData, showInfo and the progress
 * methods. The shared fields direct and pageIndex must be set before refreshData runs: onResume
 * and pull-to-refresh set PULL_DOWN with page 1, and load-more sets PULL_UP and advances the page.
 * showDianBoKeData reads direct to decide whether a response replaces the list or extends it.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.adapter.DianBoAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.DianBoListBean;
import com.pelvevo.contract.TGDianBoListActivityContract;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGDianBoListActivityPresenter;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class DianBoListActivity extends BaseActivity implements TGDianBoListActivityContract.IDianBoListActivityView {
    @BindView(R.id.btn_screen)
    ImageView btnScreen;

    @BindView(R.id.drawer_right)
    RelativeLayout drawerRight;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.grid_view_exam)
    GridView gridViewExam;
    @BindView(R.id.tv_examName)
    TextView tvExamName;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Tracks whether the right drawer is open. Only the listener in initDrawer writes it; the
     * screen button and the back key read it.
     */
    private boolean isDrawerOpen = false;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.grid_view)
    XRecyclerView gridView;
    private Context context;
    /**
     * Page number counted from 1 and sent to the presenter as a string. onResume and
     * pull-to-refresh reset it to 1, and load-more increments it.
     */
    private int pageIndex = 1;
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    /**
     * Holds PULL_UP or PULL_DOWN. It is set just before each request so the response handler knows
     * which XRecyclerView spinner to stop and whether to clear the list.
     */
    private int direct;
    private TGCustomProgress progress;
    private TGDianBoListActivityPresenter presenter;
    /**
     * Cleared and appended in place, never reassigned. The item click handler indexes it by the
     * adapter position.
     */
    ArrayList<DianBoListBean.ClassList> datas;
    private DianBoAdapter adapter;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    View defaultView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_bo_list);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;
        initDrawer();
        initView();
    }

    private void initView() {
        // The placeholder is looked up by id, not bound. Both placeholder methods use it, so this
        // must run before the first refreshData call in onResume.
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(getResources().getText(R.string.title_dian_bo_class));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        gridView.setLayoutManager(layoutManager);
        gridView.setLoadingListener(loadingListener);
        gridView.setRefreshProgressStyle(22);
        gridView.setLoadingMoreProgressStyle(7);
        datas = new ArrayList<>();
        adapter = new DianBoAdapter(datas, context);
        adapter.setOnItemClickListener(new DianBoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DianBoListBean.ClassList classList = datas.get(position);

                Intent intent = new Intent(context, DianBoDetailActivity.class);
                intent.putExtra("PARAS_ClassId", classList.ClassId);


                startActivity(intent);
            }
        });
        gridView.setAdapter(adapter);
        progress = new TGCustomProgress(context);
        // The presenter starts with page 1, but refreshData overwrites its page before every
        // request.
        presenter = new TGDianBoListActivityPresenter(this, String.valueOf(pageIndex));

        String examId = TGConfig.getExamID();


        // A null or empty exam id leaves the presenter's exam id unset.
        if (!TextUtils.isEmpty(examId)) {
            presenter.setExamId(examId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example back from DianBoDetailActivity, always reloads
        // page 1 and clears the grid when the response arrives.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    @OnClick({R.id.btn_back, R.id.btn_screen, R.id.btn_default, R.id.btn_cancle, R.id.btn_ok, R.id.iv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.btn_screen: {
                // initDrawer locks the drawer closed. That blocks swipe gestures but not
                // openDrawer, so this button is the only path that opens it.
                if (!isDrawerOpen) {
                    drawerLayout.openDrawer(drawerRight);
                }
                break;
            }
            case R.id.btn_default: {
                // Retry button on the no-network placeholder. It reuses the current pageIndex and
                // direct instead of resetting them.
                refreshData();
                break;
            }
        }
    }


    private void initDrawer() {
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                int id = drawerView.getId();

                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerLayout.addDrawerListener(drawerListener);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it. A later back finishes the activity once
        // onDrawerClosed has cleared isDrawerOpen.
        if (isDrawerOpen) {
            drawerLayout.closeDrawers();
        } else {
            finish();
        }
    }


    //==================================客户端接口=========================================
    @Override
    public void showProgress() {
        TGCustomProgress.show(context, this.getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }


    @Override
    public void showDianBoKeData(DianBoListBean dianBoListBean) {

        // A pull-down response clears old rows so page 1 replaces them; a load-more response keeps
        // them. Either way the matching spinner is stopped before the emptiness check.
        if (direct == PULL_DOWN) {
            datas.clear();
            gridView.refreshComplete();
        } else {
            gridView.loadMoreComplete();
        }
        // A null or empty page adds nothing. The load-more setting stays as it was.
        if (dianBoListBean.ClassList == null || dianBoListBean.ClassList.size() <= 0) {
            adapter.notifyDataSetChanged();
            return;
        }


        datas.addAll(dianBoListBean.ClassList);

        // Load-more stays enabled until the rows held reach the server total. For example, 20 rows
        // with TotalCount "35" keeps it on, and 20 rows with "20" turns it off. TotalCount must be
        // a decimal integer string, or parseInt throws NumberFormatException.
        if (datas.size() >= Integer.parseInt(dianBoListBean.TotalCount)) {
            gridView.setLoadingMoreEnabled(false);
        } else {
            gridView.setLoadingMoreEnabled(true);
        }

        adapter.notifyDataSetChanged();
        // The grid becomes visible only here, after a non-empty page. showDefaultLayout hides it,
        // and hideDefaultLayout does not show it again.
        gridView.setVisibility(View.VISIBLE);


    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    //==================================客户端接口=========================================
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            // The page advances before the request, for example from 2 to 3. It is not stepped
            // back if the network check shows the placeholder instead.
            direct = PULL_UP;
            pageIndex++;
            refreshData();
        }
    };

    private void refreshData() {
        // With no network, no request is made and the grid is swapped for the placeholder, whose
        // button calls back in here.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.getDianBoKeData();
        }
    }


    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout() {
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

}
