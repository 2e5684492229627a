/*
 * Lists the current user's course reread applications and lets them open one or start a new one.
 * refreshData asks TGApplyRereadListPresenter for the list by user id, and the presenter answers
 * through showApplyRereadList, which refills the shared mList and notifies the adapter. An empty
 * result shows a blank page and opens ApplyRereadActivity straight away. Tapping a row opens
 * ApplyRereadResultActivity with that row's state, remark and id. A RESULT_OK return from the
 * apply screen reloads the list.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zalvetra.been.RereadListResult;
import com.zalvetra.contract.TGApplyRereadListContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGApplyRereadListPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ApplyRereadListActivity extends BaseActivity implements TGApplyRereadListContract.IApplyRereadListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.answer_recyclerview)
    RecyclerView answerRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Set to this activity in onCreate before initView runs, because initView builds the progress
     * dialog, state page and adapter from it.
     */
    private Context mContext;

    /**
     * Used both by the apply button and by the automatic launch on an empty list, so
     * onActivityResult can recognise either return and reload.
     */
    private static final int REQUESTCODE_ADD = 10000;

    private TGCustomProgress mProgress;
    private TGApplyRereadListPresenter presenter;
    private LoadingStatePage defaultPage;

    /**
     * The adapter is built around this exact list instance, so updates must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<RereadListResult.InfoBean> mList;
    private CommonAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reread_list);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        mContext = this;

        initView();
    }


    private void initView() {

        mProgress = new TGCustomProgress(mContext);
        presenter = new TGApplyRereadListPresenter(this);
        // The state page sits inside flContent; its refresh callback reruns refreshData, and
        // toLogin does nothing here.
        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        flContent.addView(defaultPage);

        // The adapter must exist before the first refreshData, because the presenter's callback
        // writes into mList and notifies the adapter.
        initRecyclerView();

        refreshData();

    }

    private void initRecyclerView() {

        mList = new ArrayList<>();

        answerRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<RereadListResult.InfoBean>(mContext, R.layout.item_apply_list, mList) {
            @Override
            protected void convert(ViewHolder holder, RereadListResult.InfoBean infoBean, int position) {
                holder.setText(R.id.tv_class_name,infoBean.getPackageName());
                holder.setText(R.id.tv_time,infoBean.getAddTime());
                TextView state = holder.getView(R.id.tv_apply_state);
                // reState picks the status label and background: 0 shows a view-progress label, 1
                // shows approved and 2 shows rejected, each with its own drawable.
                switch (infoBean.getReState()){
                    case 0:
                        state.setText("查看进度");
                        state.setBackgroundResource(R.drawable.shape_chakanjidu);
                        break;
                    case 1:
                        state.setText("申请通过");
                        state.setBackgroundResource(R.drawable.shape_shenqingtongguo);
                        break;
                    case 2:
                        state.setText("申请被拒");
                        state.setBackgroundResource(R.drawable.shape_shenqingbeiju);

                        break;
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter has no headers, so the click position indexes mList directly.
                RereadListResult.InfoBean infoBean = mList.get(position);
                Bundle bundle = new Bundle();
                // These keys must match the ones ApplyRereadResultActivity reads from its Intent:
                // "restate", "remark" and "REAPPLYREADID".
                bundle.putInt("restate",infoBean.getReState());
                bundle.putString("remark",infoBean.getRemark());
                bundle.putInt("REAPPLYREADID",infoBean.getReApplyReadID());
                readyGo(ApplyRereadResultActivity.class,bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        answerRecyclerview.setAdapter(adapter);

    }


    /**
     * 网络重新加载
     */
    @Override
    protected void refreshData() {
        // The presenter is only queried when showNoLoginLayout returns true. The stored user id
        // string is parsed to an int, and an empty id becomes 0; for example "42" becomes 42.
        if (defaultPage.showNoLoginLayout()) {
            int userid = TextUtils.isEmpty(TGConfig.getUserTableId()) ? 0 : Integer.parseInt(TGConfig.getUserTableId());
            presenter.getRereadList(userid);
        }
    }


    @Override
    public void showInfo(String msg) {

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
    public void showApplyRereadList(RereadListResult listResult) {
        // Only a MESSAGE_SUCCESS code changes the list; any other code leaves the rows already
        // shown.
        if (TextUtils.equals(Constants.MESSAGE_SUCCESS,listResult.getMsgCode())){
            mList.clear();
            mList.addAll(listResult.getInfo());
            // With no applications, the adapter is still notified so any old rows vanish. The
            // blank page is then shown and the apply screen opens without a tap.
            if (mList.size()<=0){
                adapter.notifyDataSetChanged();
                defaultPage.showBlankLayout("您还没有申请过任何重读课程");
                //开启申请界面
                readyGoForResult(ApplyRereadActivity.class,REQUESTCODE_ADD);
            }else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_apply})
    public void onViewClicked(View view) {
        // The back button closes the screen; the apply button opens the apply screen for a result
        // under REQUESTCODE_ADD.
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_apply:
                //申请重读课程
                readyGoForResult(ApplyRereadActivity.class,REQUESTCODE_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only on RESULT_OK for REQUESTCODE_ADD; a cancelled apply screen leaves
        // the list as it is.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUESTCODE_ADD){
                //申请成功  刷新列表
                refreshData();
            }
        }
    }
}
