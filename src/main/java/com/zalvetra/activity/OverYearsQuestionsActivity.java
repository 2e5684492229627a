/*
 * Shows a three-column grid of provinces fetched by TGOverYearsQuestionPresenter and opens
 * ProvinceQuestionActivity for the tapped one. onCreate reads SubjectID and PaperType from the
 * intent. initView then builds the progress dialog, the presenter, the loading page and the
 * adapter, and ends by calling refreshData, which starts the request. The presenter answers
 * through the view methods: showOverYearsQuestionData replaces the province list, and showError
 * switches the loading page to its no-network layout. The loading page's refresh reruns
 * refreshData, and its toLogin hands over to readyGoToLogin.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.OverYearsProvincesBean;
import com.zalvetra.contract.TGOverYearsQuestionContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGOverYearsQuestionPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题：按省份列出，点一个省份进入它的真题试卷列表（ProvinceQuestionActivity）。
 * 由题库首页菜单打开，带 SubjectID 与 PaperType，原样交给试卷列表。
 */
public class OverYearsQuestionsActivity extends BaseActivity implements TGOverYearsQuestionContract.IOverYearsQuestionView {
    private Context mContext;
    private TGOverYearsQuestionPresenter mPresenter;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;
    /**
     * This field is never reassigned. It is passed to the adapter's constructor and the item click
     * indexes it by position, so updates change it in place with clear and addAll.
     */
    private List<OverYearsProvincesBean.InfoBean> mProvinces = new ArrayList<>();
    private CommonAdapter<OverYearsProvincesBean.InfoBean> mAdapter;
    /**
     * Both values are null if the intent lacks the extra; they are forwarded unchanged to the
     * paper list.
     */
    private String mSubjectId;
    private String mPaperType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_years_questions);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mSubjectId = getIntent().getStringExtra("SubjectID");
        mPaperType = getIntent().getStringExtra("PaperType");
        initView();
    }

    private void initView() {
        // The back button only finishes this screen; no result is set for the caller.
        findViewById(R.id.btn_datika_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGOverYearsQuestionPresenter(this);
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);

        RecyclerView rlv = findViewById(R.id.rlv_provinces);
        // With three columns, seven provinces fill rows of 3, 3 and 1.
        rlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new CommonAdapter<OverYearsProvincesBean.InfoBean>(mContext, R.layout.over_years_province_item, mProvinces) {
            @Override
            protected void convert(ViewHolder holder, OverYearsProvincesBean.InfoBean province, int position) {
                TextView tv_province = holder.getView(R.id.tv_province);
                tv_province.setText(province.getProvinceName());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                OverYearsProvincesBean.InfoBean province = mProvinces.get(position);
                Intent intent = new Intent(mContext, ProvinceQuestionActivity.class);
                intent.putExtra("SubjectID", mSubjectId);
                intent.putExtra("PaperType", mPaperType);
                // PROVINCESORT and special_name come from the tapped province, while SubjectID and
                // PaperType are passed on exactly as this screen received them.
                intent.putExtra("PROVINCESORT", province.getProvinceSort());
                intent.putExtra("special_name", province.getProvinceName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rlv.setAdapter(mAdapter);
        // This runs last, so the presenter, loading page and adapter all exist before any callback
        // from the first request can arrive.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The request is sent only when show() on the loading page returns true; otherwise nothing
        // is fetched.
        if (mLoadingStatePage.show()) {
            mPresenter.getOverYearsQuestionData();
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showOverYearsQuestionData(OverYearsProvincesBean bean) {
        mProvinces.clear();
        // A null info list is treated the same as an empty one.
        if (bean.getInfo() != null) {
            mProvinces.addAll(bean.getInfo());
        }
        // With no provinces, the grid is first redrawn empty and then the blank layout with the
        // no-data text is shown. Otherwise only the grid is refreshed.
        if (mProvinces.size() == 0) {
            mAdapter.notifyDataSetChanged();
            mLoadingStatePage.showBlankLayout(TGCommonUtils.getString(mContext, R.string.no_data));
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        mLoadingStatePage.showNoNetLayout();
    }
}
