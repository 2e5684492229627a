/*
 * Lists the current user's questions with their answer state and leads to asking a new question or
 * viewing one. onCreate builds a LoadingStatePage overlay in flContent and the recycler adapter
 * over mList. refreshData then asks the presenter for the list. showProblemList fills mList and
 * switches the overlay between the list, an empty page with an ask button, and a blank notice.
 * clickType records which case is shown, so the overlay's refresh callback either opens
 * ProblemAskActivity or reloads. Any screen opened with request code PROBLEM_ASK that returns
 * RESULT_OK triggers a reload.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.AnswerQuestionResult;
import com.zalvetra.contract.ProblemListContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.ProblemListPresenter;
import com.zalvetra.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;

/*问题列表*/
public class ProblemListActivity extends BaseActivity implements ProblemListContract.IProblemListView {

    @BindView(R.id.answer_recyclerview)
    RecyclerView answerRecyclerview;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private ArrayList<AnswerQuestionResult.InfoBean> mList;
    private Context mContext;
    private LoadMoreWrapper mWrapper;
    private ProblemListPresenter presenter;
    private TGCustomProgress mProgress;
    /**
     * Shared by the ask screen and the detail screen, so a RESULT_OK from either one reloads the
     * list.
     */
    private static final int PROBLEM_ASK = 10001;
    private LoadingStatePage defaultPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        mProgress = new TGCustomProgress(mContext);
        presenter = new ProblemListPresenter(this);
        refreshData();
    }

    private void initView() {
        mList = new ArrayList<>();
        // toLogin is overridden with no action; only refresh does work.
        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void toLogin() {

            }

            // Chooses the action from clickType: 1, set by showProblemList when the list comes
            // back empty, opens the ask screen; any other value reloads the data.
            @Override
            public void refresh() {
                //根据状态结果——>确定动作
                if (clickType == 1) {
                    readyGoForResult(ProblemAskActivity.class, PROBLEM_ASK);
                } else {
                    refreshData();
                }
            }
        };
        // The overlay is added to flContent before the recycler is set up; showProblemList
        // switches its state later.
        flContent.addView(defaultPage);
        // 初始化LoadMoreRecyclerView
        initXRecyclerView();
    }

    private void initXRecyclerView() {
        answerRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter adapter = new CommonAdapter<AnswerQuestionResult.InfoBean>(mContext, R.layout.item_answer_question, mList) {
            @Override
            protected void convert(ViewHolder holder, AnswerQuestionResult.InfoBean item, int position) {
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_answer_state = holder.getView(R.id.tv_answer_state);
                TextView tv_problem = holder.getView(R.id.tv_problem);
                // Reads from mList by position rather than using item; both refer to the list
                // passed to the adapter.
                AnswerQuestionResult.InfoBean infoBean = mList.get(position);

                tv_time.setText(infoBean.getCeateTimeStr());
                tv_problem.setText(infoBean.getProblemContent());
                // Status 1 shows the answered label in color_3599fe; every other status value
                // shows the unanswered label in color_f05b48.
                if (infoBean.getStatus() == 1) {
                    tv_answer_state.setTextColor(getResources().getColor(R.color.color_3599fe));
                    tv_answer_state.setText("已解答");
                } else {
                    tv_answer_state.setTextColor(getResources().getColor(R.color.color_f05b48));
                    tv_answer_state.setText("未解答");
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到详情页面
                Bundle msgData = new Bundle();
                // Passes the clicked problem's id as problemId, the extra ProblemDetailActivity
                // reads in onCreate.
                msgData.putInt("problemId", mList.get(position).getProblemId());
                readyGoForResult(ProblemDetailActivity.class, PROBLEM_ASK,msgData);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper, not the inner adapter, is set on the recycler, so list changes are
        // announced through mWrapper.notifyDataSetChanged.
        mWrapper = new LoadMoreWrapper<>(adapter);
        answerRecyclerview.setAdapter(mWrapper);
    }

    /**
     * 0 means the overlay refresh reloads, and 1 means it opens the ask screen; every refreshData
     * call resets it to 0.
     */
    private int clickType=0;
    @Override
    protected void refreshData() {
        clickType=0;
        // Data is requested only when showNoLoginLayout returns true; otherwise nothing is loaded.
        if (defaultPage.showNoLoginLayout()) {
            int userId = 0;
            // An empty user table id leaves userId at 0; a non-numeric one makes parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userId = Integer.parseInt(TGConfig.getUserTableId());
            }
            presenter.getProblemList(userId);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onError(String msg) {
    }

    @OnClick({R.id.btn_back, R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // 跳转到提问页面
                readyGoForResult(ProblemAskActivity.class, PROBLEM_ASK);
                break;
        }
    }

    @Override
    public void showProblemList(AnswerQuestionResult answerQuestionResult) {
        // For "001" the list is replaced. An empty result sets clickType to 1, shows the blank
        // page with the ask button and hides btnRight. Otherwise the overlay's show() is called
        // and btnRight is made visible.
        if (TextUtils.equals("001", answerQuestionResult.getMsgCode())) {
            mList.clear();
            mList.addAll(answerQuestionResult.getInfo());
            if (mList.size() <= 0) {
                clickType=1;
                mWrapper.notifyDataSetChanged();
                defaultPage.showBlankLayoutAndButton("学贵知疑,学习疑难问老师", "去提问");
                btnRight.setVisibility(View.GONE);
            } else {
                defaultPage.show();
                btnRight.setVisibility(View.VISIBLE);
                mWrapper.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("009", answerQuestionResult.getMsgCode())) {
            defaultPage.showBlankLayout("本功能只对报班学员开放，暂时还不能提问哦！");
            btnRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after either the ask screen or the detail screen returns RESULT_OK, since both
        // use PROBLEM_ASK.
        if(resultCode== RESULT_OK&&requestCode==PROBLEM_ASK){
            refreshData();
        }
    }
}
