package com.zalvetra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGMyClassDetailPresenter;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程详情：标题为课程名（PARAS_TITLE），“直播”“录播”两个标签列出该课程（PARAS_PackageId）下的
 * 直播班与录播班（TGMyClassDetailPresenter，类型 2 与 1）。
 */
public class ClassDetailActivity extends BaseActivity implements TGMyClassDetailContract.IMyClassDetailView {
    private static final String[] TABS = {"直播", "录播"};
    private static final String[] TYPES = {"2", "1"};

    private final List<MyClassDetailBean.ClassList> datas = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private TabLayout tabLayout;
    private LoadingStatePage loadingStatePage;
    private TGCustomProgress progress;
    private TGMyClassDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAS_TITLE"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_class_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MyClassDetailBean.ClassList>(this, R.layout.item_class_detail_row, datas) {
            @Override
            protected void convert(ViewHolder holder, MyClassDetailBean.ClassList item, int position) {
                holder.setText(R.id.tv_class_name, item.ClassName);
                holder.setText(R.id.tv_class_type, item.ClassTypeName);
                holder.setText(R.id.tv_keshi, getString(R.string.class_detail_keshi, item.KeShi));
            }
        };
        recyclerView.setAdapter(adapter);
        loadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(loadingStatePage);
        progress = new TGCustomProgress(this);
        presenter = new TGMyClassDetailPresenter(this, getIntent().getStringExtra("PARAS_PackageId"));
        tabLayout = findViewById(R.id.tab_class_detail);
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refreshData();
    }

    @Override
    protected void refreshData() {
        if (loadingStatePage.show()) {
            presenter.getMyClassDetailData("1", TYPES[tabLayout.getSelectedTabPosition()]);
        }
    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean bean) {
        datas.clear();
        if (bean.ClassList != null) {
            datas.addAll(bean.ClassList);
        }
        adapter.notifyDataSetChanged();
        if (datas.isEmpty()) {
            loadingStatePage.showBlankLayout(getString(R.string.class_detail_empty, TABS[tabLayout.getSelectedTabPosition()]));
        } else {
            loadingStatePage.showSuccessLayout();
        }
    }

    @Override
    public void exitLogin(String msg) {
        loadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        progress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }
}
