/*
 * Runs a two-level directory picker that hands a three-level selection back to its caller. The
 * presenter loads the directory, and showCommonExamDirectory fills the level-1 list, selects its
 * first entry and shows that entry's sublist as level 2. Tapping a level-1 entry switches the
 * level-2 list. Tapping a level-2 entry opens BelongClassSecondActivity for a result with that
 * entry's id as parent_id. When that returns RESULT_OK, the returned Intent gains the level-1 and
 * level-2 ids and becomes this activity's own result.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.CommonExamDirectory;
import com.zalvetra.contract.BelongClassContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.BelongClassPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class BelongClassFirstActivity extends BaseActivity implements BelongClassContract.IBelongClassView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_level1)
    RecyclerView rvLevel1;
    @BindView(R.id.rv_level2)
    RecyclerView rvLevel2;

    private Context mContext;
    private TGCustomProgress mProgress;
    private BelongClassPresenter presenter;

    /**
     * Both lists are shared with their adapters and changed in place. mList2 always holds the
     * sublist of the level-1 entry at selectId1.
     */
    private List<CommonExamDirectory.InfoBean> mList1;
    private List<CommonExamDirectory.InfoBean> mList2;

    /**
     * These are selected positions, with -1 meaning none: selectId1 indexes mList1 and selectId2
     * indexes mList2.
     */
    private int selectId1 = -1;
    private int selectId2 = -1;

    /**
     * The RecyclerViews hold these wrappers rather than the inner adapters, so change
     * notifications must go through the wrappers.
     */
    private LoadMoreWrapper mWrapper1;
    private LoadMoreWrapper mWrapper2;

    private static final int REQUEST_BELONG_CLASS = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class);
        ButterKnife.bind(this);

        mContext = this;
        mProgress = new TGCustomProgress(mContext);
        presenter = new BelongClassPresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("所属课程");

        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        rvLevel1.setLayoutManager(new LinearLayoutManager(mContext));
        rvLevel2.setLayoutManager(new LinearLayoutManager(mContext));
        initRvAdapter1();
        initRvAdapter2();

        // The directory arrives asynchronously through showCommonExamDirectory, and both lists
        // stay empty until then.
        presenter.getCommonExamDirectory(2, 0);
    }

    private void initRvAdapter1() {
        CommonAdapter adapter1 = new CommonAdapter<CommonExamDirectory.InfoBean>(mContext, R.layout.item_belong_level1, mList1) {
            @Override
            protected void convert(ViewHolder holder, CommonExamDirectory.InfoBean infoBean, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(mList1.get(position).getDirectoryName());
                // Every visible row is rebound after a notify, so this repaints both the new
                // highlight and the old one.
                if (selectId1 == position) {
                    tv.setTextColor(getResources().getColor(R.color.color_f05b48));
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_222222));
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the entry that is already selected does nothing, so the current level-2
                // selection survives.
                if (selectId1 != position) {
                    selectId1 = position;
                    mWrapper1.notifyDataSetChanged();

                    mList2.clear();
                    mList2.addAll(mList1.get(position).getSubList());

                    // Level-2 positions referred to the old sublist, so the selection is reset.
                    // For example, with entry 0 selected, tapping entry 2 gives selectId1 = 2,
                    // puts mList1[2]'s sublist in level 2 and sets selectId2 = -1.
                    selectId2 = -1;
                    mWrapper2.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mWrapper1 = new LoadMoreWrapper(adapter1);
        rvLevel1.setAdapter(mWrapper1);
    }

    private void initRvAdapter2() {
        CommonAdapter adapter2 = new CommonAdapter<CommonExamDirectory.InfoBean>(mContext, R.layout.item_belong_level2, mList2) {
            @Override
            protected void convert(ViewHolder holder, CommonExamDirectory.InfoBean infoBean, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(mList2.get(position).getDirectoryName());
                if (selectId2 == position) {
                    tv.setTextColor(getResources().getColor(R.color.color_f05b48));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_222222));
                }
            }
        };
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The selection is stored before launching, because onActivityResult reads
                // mList2.get(selectId2) when the second screen returns.
                selectId2 = position;
                mWrapper2.notifyDataSetChanged();

                Bundle bundle = new Bundle();
                // BelongClassSecondActivity receives the tapped level-2 directory id under
                // "parent_id".
                bundle.putInt("parent_id", mList2.get(position).getDirectoryId());
                readyGoForResult(BelongClassSecondActivity.class, REQUEST_BELONG_CLASS, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mWrapper2 = new LoadMoreWrapper(adapter2);
        rvLevel2.setAdapter(mWrapper2);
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
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void showCommonExamDirectory(CommonExamDirectory commonExamDirectory) {
        // Only a MESSAGE_SUCCESS code replaces the lists; any other code leaves the current
        // contents.
        if (Constants.MESSAGE_SUCCESS.equals(commonExamDirectory.getMsgCode())) {
            mList1.clear();
            mList1.addAll(commonExamDirectory.getInfo());

            // A fresh directory selects the first level-1 item, if there is one, and shows its
            // sublist.
            selectId1 = mList1.isEmpty() ? -1 : 0;
            mList2.clear();
            if (!mList1.isEmpty()) {
                mList2.addAll(mList1.get(0).getSubList());
            }

            mWrapper1.notifyDataSetChanged();
            mWrapper2.notifyDataSetChanged();

        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Goes back without setting a result.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BELONG_CLASS) {
                // The second screen's Intent is reused as this screen's result. It adds the
                // selected level-1 and level-2 ids beside the THREE_DIRECTORY_ID that screen
                // returned. For example, with level-1 id 5 and level-2 id 12, the caller gets
                // ONE_DIRECTORY_ID 5, TWO_DIRECTORY_ID 12 and the third-level id.
                data.putExtra("ONE_DIRECTORY_ID",mList1.get(selectId1).getDirectoryId());
                data.putExtra("TWO_DIRECTORY_ID",mList2.get(selectId2).getDirectoryId());
                DebugUtil.i("MDirectoryId","DirectoryId = "+data.getIntExtra("THREE_DIRECTORY_ID",0));
                setResult(RESULT_OK,data);
                finish();

            }
        }
    }
}
