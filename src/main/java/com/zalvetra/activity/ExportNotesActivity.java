/*
 * Lists a class's notes and lets the user download each as a file and hand it to another app.
 * onCreate reads the class id and title from the intent, builds the list and state page, then
 * refreshData asks the presenter for notes, which arrive in showNotes. An export tap builds a save
 * path, checks it stays inside the PDF directory and starts PdfDownManager with mListener. On
 * completion the path is stored in TGConfig under the URL and, if this screen is in front, shared
 * through the system chooser.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.adapter.NotesAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.NotesBean;
import com.zalvetra.contract.ExportNotesContract;
import com.zalvetra.customView.ColorDividerItemDecoration;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.PdfDownload.HttpPdfOnNextListener;
import com.zalvetra.http.PdfDownload.PdfDownManager;
import com.zalvetra.http.PdfDownload.PdfInfo;
import com.zalvetra.presenter.ExportNotesPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 导出笔记界面
 */

public class ExportNotesActivity extends BaseActivity implements ExportNotesContract.IExportNotesView {

    private static final String TAG = "ExportNotesActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.x_recyclerview_notes)
    RecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    private Context mContext;
    private ExportNotesPresenter presenter;
    /**
     * Backs the adapter; showNotes refills it in place, so the adapter keeps the same reference.
     */
    private List<NotesBean.InfoBean> mMLList;
    private NotesAdapter mAdapter;
    private TGCustomProgress mProgress;
    private LoadingStatePage defaultPage;
    /**
     * This and mPdfInfo refer to the most recently started download; both stay null until the
     * first export tap.
     */
    private PdfDownManager mPdfDownManager;
    private PdfInfo mPdfInfo;
    private int mClassId;

    /**
     * One listener shared by every download started here, so callbacks act on the activity's
     * current fields, not on the tapped row.
     */
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {
        @Override
        public void onStart() {
            showPdfProgress();
        }

        @Override
        public void onComplete(Object o) {
            PdfInfo info = (PdfInfo) o;
            // Keyed by the download URL, the same key onFinish later passes to TGConfig.getPdf.
            TGConfig.setDownPdf(info.getId(), info.getSavePath());
            hidePdfProgress();
            mAdapter.notifyDataSetChanged();
            final String savePath = info.getSavePath();
            // The chooser is skipped when the user has left this screen; the path is still stored,
            // so onFinish can share it later.
            if (TGCommonUtils.isForeground(mContext, ExportNotesActivity.class.getSimpleName())) {
                sendFileByApp(mContext, savePath);
                mPdfDownManager.stopDown();
            }
        }


        @Override
        public void updateProgress(long readLength, long contentLength) {
        }

        @Override
        public void onError(Throwable e) {
            DebugUtil.d(TAG, e.toString());
            // mPdfInfo is set just before startDown, so both being non-null means an export was
            // started from here.
            if (null != mPdfDownManager && null != mPdfInfo) {
                mPdfDownManager.stopDown();
            }
        }

        @Override
        public void onNext(Object o) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        mProgress = new TGCustomProgress(mContext);
        presenter = new ExportNotesPresenter(this);
        // Needs the presenter and the state page built in initView, so it comes after both.
        refreshData();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing classid gives 0, which is still sent to the presenter.
        mClassId = intent.getIntExtra("classid", 0);
        String classname = intent.getStringExtra("classname");
        tv_title.setText(classname);

        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        fl_content.addView(defaultPage);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);

        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration(getResources().getColor(R.color.color_dddddd), 1.0F);
        rlv.addItemDecoration(decoration);

        mMLList = new ArrayList<>();
        mAdapter = new NotesAdapter(mMLList);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NotesAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onExportClick(View view, final int position) {
                // With no connection the tap is ignored without a message.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    return;
                }
                NotesBean.InfoBean bean = mMLList.get(position);
                String jiangyiTitle = bean.getJiangyiTitle();
                String jiangyiUrl = bean.getJiangyiUrl();
                String extension = bean.getExtension();
                File dir = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
                String downpath = dir.getAbsolutePath() + "/" + jiangyiTitle + extension;
                // Rejects names that would leave the PDF directory; for example a title of "../x"
                // resolves outside it and nothing is downloaded.
                if (!isInsideDir(dir, new File(downpath))) {
                    DebugUtil.d(TAG, "下载PDF出现错误");
                    return;
                }
                mPdfInfo = new PdfInfo();
                mPdfInfo.setId(jiangyiUrl);
                mPdfInfo.setDownUrl(jiangyiUrl);
                mPdfInfo.setSavePath(downpath);
                mPdfInfo.setListener(mListener);
                mPdfDownManager = PdfDownManager.getInstance();
                mPdfDownManager.startDown(mPdfInfo);
            }

            @Override
            public void onFinish(View view, int position) {
                NotesBean.InfoBean bean = mMLList.get(position);
                String jiangyiUrl = bean.getJiangyiUrl();
                // Reads the path that onComplete stored for this URL and shares it.
                String file = TGConfig.getPdf(jiangyiUrl);
                sendFileByApp(mContext, file);
            }

            @Override
            public void onPause(View view, int position) {
                DebugUtil.d(TAG, "下载PDF出现错误");
            }

        });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // Both paths are canonicalised so ".." and symlinks resolve first; the trailing
            // separator keeps a sibling like /d/pdf2 from matching base /d/pdf/. Any IOException
            // counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void sendFileByApp(Context context, String filePath) {
        //判断下载的文件是否存在
        File file = new File(filePath);
        // A missing file ends the share with no message.
        if (!file.exists()) {
            return;
        }
        // 通过普通的Intent来传递数据，该数据可以是文件的二进制数据流
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        String mimeType = getMimeType(filePath);
        intent.setType(mimeType);

        try {
            // A failure to start the chooser is only logged.
            context.startActivity(Intent.createChooser(intent, "分享至"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件的MIME类型，目前总是返回text/plain。
     *
     * @param toOpenFile 文件路径
     */
    public String getMimeType(String toOpenFile) {
        String type = "text/plain";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (toOpenFile != null) {
            try {
                retriever.setDataSource(toOpenFile);
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
        }
        try {
            // Released in its own try so it runs whether or not reading the source failed.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    protected void refreshData() {
        if (defaultPage.show()) {
            Integer userTableId = Integer.valueOf(TGConfig.getUserTableId());
            presenter.getNotes(userTableId, mClassId);
        }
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

    }

    @Override
    public void showNotes(NotesBean notesBean) {
        // A null result keeps the current list; an empty list, fresh or kept, shows the blank page
        // instead of notifying the adapter.
        if (notesBean != null) {
            mMLList.clear();
            mMLList.addAll(notesBean.getInfo());
        }
        if (mMLList.size() == 0) {
            defaultPage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showPdfProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hidePdfProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a download still running when the screen is destroyed; skipped if no export was
        // ever tapped.
        if (null != mPdfDownManager) {
            mPdfDownManager.stopDown();
        }
    }
}
