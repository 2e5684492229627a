/*
 * Lists the third-level directories under the parent_id extra and returns the tapped one to the
 * caller. BelongClassPresenter is asked for the directory. Its results come back through the view
 * callbacks below. Only a successful reply replaces the contents of mList, the list that the
 * adapter reads. A tap finishes the activity with RESULT_OK and passes back THREE_DIRECTORY_ID and
 * DIRECTORY_NAME.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.CommonExamDirectory;
import com.zalvetra.contract.BelongClassContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.BelongClassPresenter;
import com.zalvetra.utils.Constants;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属课程第三级：列出 parent_id 下的目录，选中一项后把它的 id 和名称带回上一页。
 */
public class BelongClassSecondActivity extends BaseActivity implements BelongClassContract.IBelongClassView {
    private TGCustomProgress mProgress;
    /**
     * Shared with the adapter and refilled in place. The same instance must stay, so that the
     * adapter sees new items after notifyDataSetChanged.
     */
    private List<CommonExamDirectory.InfoBean> mList = new ArrayList<>();
    private CommonAdapter<CommonExamDirectory.InfoBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class_second);
        ((TextView) findViewById(R.id.tv_title)).setText("所属课程");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mProgress = new TGCustomProgress(this);
        RecyclerView rvLevel3 = findViewById(R.id.rv_level3);
        rvLevel3.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows only the directory name.
        mAdapter = new CommonAdapter<CommonExamDirectory.InfoBean>(this, R.layout.item_belong_level3, mList) {
            @Override
            protected void convert(ViewHolder holder, CommonExamDirectory.InfoBean infoBean, int position) {
                holder.setText(R.id.tv_title, infoBean.getDirectoryName());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent data = new Intent();
                // position indexes mList directly. This matches the adapter's rows because the
                // adapter was built on this same list.
                data.putExtra("THREE_DIRECTORY_ID", mList.get(position).getDirectoryId());
                data.putExtra("DIRECTORY_NAME", mList.get(position).getDirectoryName());
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvLevel3.setAdapter(mAdapter);
        // A missing parent_id is sent as 0. The presenter instance is not kept, and the request
        // starts during onCreate.
        new BelongClassPresenter(this).getCommonExamDirectory(3, getIntent().getIntExtra("parent_id", 0));
    }

    @Override
    public void showProgress() {
        // The progress dialog is created once in onCreate and reused for every show and hide.
        mProgress.show(this, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String msg) {
        // The msg argument is ignored, and every error shows the same network hint.
        ToastUtil.showShortoastBottom(this, "亲，请检查网络");
    }

    @Override
    public void showCommonExamDirectory(CommonExamDirectory commonExamDirectory) {
        // Any other msgCode leaves the current list as it is and shows no message.
        if (Constants.MESSAGE_SUCCESS.equals(commonExamDirectory.getMsgCode())) {
            mList.clear();
            mList.addAll(commonExamDirectory.getInfo());
            mAdapter.notifyDataSetChanged();
        }
    }
}
