/*
 * Lets the user pick a problem category and returns it to the caller. onCreate binds views and
 * creates the presenter, then initView sets up the list and asks the presenter for the categories.
 * showProblemClassify refills mList when the message code equals Constants.MESSAGE_SUCCESS.
 * Tapping a row puts that row's type id and name into a result intent as PROBLEMTYPE_ID and
 * PROBLEMTYPE_NAME, sets RESULT_OK and finishes. The back button leaves without setting a result.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ProblemTypeBean;
import com.zalvetra.contract.ProblemTypeContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.ProblemTypePresenter;
import com.zalvetra.utils.Constants;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/*问题--选择问题分类*/
public class ProblemTypeActivity extends BaseActivity implements ProblemTypeContract.IProblemTypeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_level3)
    RecyclerView rvLevel3;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Context mContext;
    private ProblemTypePresenter presenter;
    private TGCustomProgress mProgress;
    private List<ProblemTypeBean.InfoBean> mList;
    private LoadMoreWrapper mWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_belong_class_second layout, which supplies tv_title, rv_level3 and
        // fl_content.
        setContentView(R.layout.activity_belong_class_second);
        ButterKnife.bind(this);
        mContext = this;
        mProgress = new TGCustomProgress(mContext);
        // The presenter must exist before initView, because initView ends by calling
        // presenter.getProblemType.
        presenter = new ProblemTypePresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("问题分类");
        mList = new ArrayList<>();
        rvLevel3.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds mList itself, so showProblemClassify must refill that same list in
        // place.
        CommonAdapter mAdapter = new CommonAdapter<ProblemTypeBean.InfoBean>(mContext, R.layout.item_belong_level3, mList) {
            @Override
            protected void convert(ViewHolder holder, ProblemTypeBean.InfoBean item, int position) {
                ((TextView) holder.getView(R.id.tv_title)).setText(mList.get(position).getProblemTypeName());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //存值，返回上一页
                Intent mIntent = new Intent();
                // Both extras come from the same row, and the result intent carries them to the
                // activity that started this one.
                mIntent.putExtra("PROBLEMTYPE_ID", mList.get(position).getProblemIdTypeId());
                mIntent.putExtra("PROBLEMTYPE_NAME", mList.get(position).getProblemTypeName());
                // setResult comes before finish so the result is delivered when the activity
                // closes.
                setResult(RESULT_OK, mIntent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mWrapper = new LoadMoreWrapper<>(mAdapter);
        rvLevel3.setAdapter(mWrapper);
        //请求问题分类
        presenter.getProblemType();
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
        // The presenter's msg is not shown; a fixed network toast is used instead.
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");

    }

    @Override
    public void showProblemClassify(ProblemTypeBean problemTypeBean) {
        // Any other message code leaves the list as it was.
        if (Constants.MESSAGE_SUCCESS.equals(problemTypeBean.getMsgCode())) {
            mList.clear();
            mList.addAll(problemTypeBean.getInfo());
            // The wrapper is notified because it is the adapter rv_level3 displays.
            mWrapper.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
