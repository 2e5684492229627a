/*
 * Implements one tab of the user's agreements list, with the AGREEMENT_TAG argument choosing
 * pending (0) or signed (1). initView builds the RecyclerView adapter over a shared list and
 * places a LoadingStatePage over it. lazyLoadDate asks the presenter for data only when that
 * page's show() returns true, and the presenter calls back through the view methods below.
 * showMyAgreement replaces the list contents and switches the overlay to success or blank, while
 * failures go through showInfo to the no-network layout.
 */
package com.zalvetra.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zalvetra.R;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.base.BaseMyClassFragment;
import com.zalvetra.been.MyAgreementResult;
import com.zalvetra.contract.TGMyAgreementContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.presenter.TGMyAgreementPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的协议的一页：参数 AGREEMENT_TAG 为 0 显示待签协议，为 1 显示已签协议
 */
public class AgreementFragment extends BaseMyClassFragment implements TGMyAgreementContract.IMyAgreementView {

    /**
     * 0 for pending, 1 for signed. It is sent to the presenter as the first request argument.
     */
    private int agreementTag;
    private TGMyAgreementPresenter presenter;
    private LoadingStatePage loadingStatePage;
    /**
     * The adapter keeps this same instance, so results are written into it rather than replacing
     * it.
     */
    private final List<MyAgreementResult.InfoBean> list = new ArrayList<>();
    private CommonAdapter<MyAgreementResult.InfoBean> adapter;

    /**
     * The caller must still attach a Bundle containing AGREEMENT_TAG before the fragment is
     * created, because initView reads it from getArguments.
     */
    public static AgreementFragment newInstance() {
        return new AgreementFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_agreement;
    }

    @Override
    protected void initView() {
        agreementTag = getArguments().getInt("AGREEMENT_TAG");
        presenter = new TGMyAgreementPresenter(this);

        RecyclerView rvAgreement = mView.findViewById(R.id.rv_agreement);
        rvAgreement.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the title, content and, for signed items, the signed time.
        adapter = new CommonAdapter<MyAgreementResult.InfoBean>(context, R.layout.item_agreement, list) {
            @Override
            protected void convert(ViewHolder holder, MyAgreementResult.InfoBean info, int position) {
                // Null or empty titles and content are shown as they are returned.
                holder.setText(R.id.tv_agreement_title, info.getTitle());
                holder.setText(R.id.tv_agreement_content, info.getContent());
                //待签的协议没有签署时间
                holder.setText(R.id.tv_agreement_time, TextUtils.isEmpty(info.getSignTime())
                        ? "" : getString(R.string.account_signed_at, info.getSignTime()));
            }
        };
        // Set before any data arrives, so the list is empty until showMyAgreement fills it.
        rvAgreement.setAdapter(adapter);

        //未登录、无网络、无协议时盖在列表上的页面
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                // Retrying reruns the same guarded load as the first load.
                lazyLoadDate();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(context, LoginActivity.class);
                // The login screen receives goToPageType 1 in the extras.
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        ((FrameLayout) mView.findViewById(R.id.fl_agreement)).addView(loadingStatePage);
    }

    @Override
    protected void lazyLoadDate() {
        // The request goes out only when the overlay reports it can load. Otherwise it stays on
        // the overlay's own state.
        if (loadingStatePage.show()) {
            // Uses the tab's tag, with 0 as the second argument on every call.
            presenter.getMyAgreement(agreementTag, 0);
        }
    }

    @Override
    public void showProgress() {
        // Uses the progress dialog from the base fragment, with its default loading text.
        progress.showprogress();
    }

    @Override
    public void hideProgress() {
        // Closes the base fragment's dialog.
        progress.hide();
    }

    @Override
    public void showInfo(String msg) {
        // Network errors and server error messages both end here.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        // Any failure shows the no-network layout, whose refresh retries the load.
        loadingStatePage.showNoNetLayout();
    }

    @Override
    public void showMyAgreement(MyAgreementResult result) {
        // Any code other than "001" counts as a failure, and the server's error text is shown.
        if (!"001".equals(result.getMsgCode())) {
            showInfo(result.getErrMsg());
            return;
        }
        // Old rows are dropped first, so a refresh never duplicates items.
        list.clear();
        // A null info list is treated as no agreements.
        if (result.getInfo() != null) {
            list.addAll(result.getInfo());
        }
        // Notified before the overlay changes, so the list is current when it shows.
        adapter.notifyDataSetChanged();
        // An empty result shows the blank page with the no-agreement message instead of an empty
        // list.
        if (list.isEmpty()) {
            loadingStatePage.showBlankLayout(getString(R.string.account_no_agreement));
        } else {
            loadingStatePage.showSuccessLayout();
        }
    }
}
