/*
 * Shows the entries of one problem in a list and lets the user ask a follow-up. onCreate binds
 * views, builds the progress dialog and presenter, then asks the presenter for the detail of the
 * problemId passed in the intent. The presenter reports back through the view interface methods,
 * and showProblemDetail replaces the contents of the datas list that the adapter reads. The ask
 * button opens ProblemAskActivity for a result; a successful return reloads the detail and sets
 * isAskSucceed, so going back reports RESULT_OK to the caller.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.adapter.problemdetail.ProblemDetailAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.contract.ProblemDetailContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.ProblemDetailPresenter;
import com.zalvetra.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ProblemDetailActivity extends BaseActivity implements ProblemDetailContract.IProblemDetailView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    private TGCustomProgress mProgress;

    private ProblemDetailPresenter presenter;
    /**
     * Request code for ProblemAskActivity; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int PROBLEM_ASK = 10001;
    private ProblemDetailAdapter adapter;
    /**
     * The adapter receives this same list instance in initView, so contents must be changed in
     * place with clear and addAll, followed by notifyDataSetChanged, rather than by reassigning
     * the field.
     */
    List<ProblemDetailBean.InfoBean> datas = new ArrayList<>();
    /**
     * Set once a follow-up ask succeeds and never reset, so every later back press returns
     * RESULT_OK.
     */
    private boolean isAskSucceed = false;
    private int problemID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        ButterKnife.bind(this);
        mContext = this;
        mProgress = new TGCustomProgress(mContext);
        presenter = new ProblemDetailPresenter(this);
        initView();
        // A missing extra yields 0, which is still sent to the presenter.
        problemID = getIntent().getIntExtra("problemId", 0);
        presenter.getProblemDetail(problemID);
    }

    private void initView() {
        tvTitle.setText("问题详情");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ProblemDetailAdapter(mContext, datas);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String msg) {
        // The presenter's msg is ignored; the user always sees the same network toast.
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void showProblemDetail(ProblemDetailBean bean) {
        // Any other message code leaves the current list and the screen unchanged, with no message
        // shown.
        if (TextUtils.equals(Constants.MESSAGE_SUCCESS, bean.getMsgCode())) {
            datas.clear();
            datas.addAll(bean.getInfo());
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_ask})
    public void onClick(View v) {
        Bundle msgData;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_ask:
                // 跳转到再次提问页面
                msgData = new Bundle();
                // Passes is_ask_again set to true and the current problemId as extras to
                // ProblemAskActivity.
                msgData.putBoolean("is_ask_again", true);
                msgData.putInt("problemId", problemID);
                readyGoForResult(ProblemAskActivity.class, PROBLEM_ASK, msgData);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (isAskSucceed) {
            // setResult must come before super.onBackPressed, which finishes the activity and
            // delivers the result.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PROBLEM_ASK) {
            // 再次提问成功，重新刷新列表
            isAskSucceed = true;
            // Reloads with the same problemID so the new question appears in the refreshed list.
            presenter.getProblemDetail(problemID);
        }
    }
}
