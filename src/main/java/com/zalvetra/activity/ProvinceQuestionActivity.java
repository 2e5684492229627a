/*
 * Shows a paged list of question papers for one subject, paper type and province sort taken from
 * the intent extras. From the list the user can start or submit a paper, and can download a
 * paper's PDF and share it. refreshData asks the presenter for page pageIndex of 15 rows, and the
 * presenter answers through showQuestionsList, showInfo, exitLogin or showJiaoJuan. Rows build up
 * in mMLList, the same list the adapter was built on, so each page is appended until the reported
 * total is reached. An EventBus message clears the rows and reloads. Downloads run through
 * PdfDownManager, with mListener reporting start, completion and errors.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.ProvinceQuestionAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.QuestionListBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.ProvinceQuestionsContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.http.PdfDownload.HttpPdfOnNextListener;
import com.zalvetra.http.PdfDownload.PdfDownManager;
import com.zalvetra.http.PdfDownload.PdfInfo;
import com.zalvetra.presenter.TGProvinceQuestionPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceQuestionActivity extends BaseActivity implements ProvinceQuestionsContract.IProvinceQuestionsView {
    @BindView(R.id.x_recyclerview_question_set)
    XRecyclerView rlv;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    private ProvinceQuestionAdapter mAdapter;
    private Unbinder mBind;
    private TGCustomProgress mProgress;
    /**
     * Page number sent to the presenter, starting at 1. onLoadMore increments it, and tapping a
     * paper's start button resets it to 1.
     */
    private int pageIndex = 1;

    private static final String TAG = "ProvinceQuestionActivity";
    private PdfInfo mPdfInfo;
    private HttpPdfOnNextListener mListener;
    private PdfDownManager mPdfDownManager;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage mLoadingStatePage;
    private String mSubjectId;
    private String mPagerType;
    private int mProvincesort;
    private ProvinceQuestionsContract.IProvinceQuestionsPresenter mPresenter;
    private Context mContext;
    private String mSpecial_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_questions);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(ProvinceQuestionActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(ProvinceQuestionActivity.this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * The adapter was built on this same list object, so changes made here (clear, addAll) are
     * what the adapter shows after notifyDataSetChanged; replacing the object would cut that link.
     */
    private List<QuestionListBean.ListContainerBean> mMLList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String message) {
        // Either of these two strings clears the shown rows, requests data again and scrolls to
        // the top. Any other message is ignored.
        if (message.equals("refresh_tag") || message.equals("evenbus_tag_refresh")) {
            if (mMLList != null && mMLList.size() > 0) {
                mMLList.clear();
                mAdapter.notifyDataSetChanged();
            }
            refreshData();
            rlv.scrollToPosition(0);
        }
    }

    private void initView() {
        mListener = new HttpPdfOnNextListener() {
            @Override public void onStart() {
                showPdfProgress();
            }

            // Stores the mapping from paper id to saved path in TGConfig, which lets onFinish find
            // the file later through getPdf. It then redraws the rows and opens the share chooser
            // only while this activity is in the foreground.
            @Override public void onComplete(Object subscribe) {
                PdfInfo pdfInfo = (PdfInfo) subscribe;
                String pdfid = pdfInfo.getId();
                String savePath = pdfInfo.getSavePath();
                TGConfig.setDownPdf(pdfid, savePath);
                hidePdfProgress();
                mAdapter.notifyDataSetChanged();
                String savePath1 = pdfInfo.getSavePath();
                if (TGCommonUtils.isForeground(mContext, ProvinceQuestionActivity.class.getSimpleName())) {
                    sendFileByApp(mContext, savePath1);
                    mPdfDownManager.stopDown();
                }
            }

            @Override public void onError(Throwable e) {
                DebugUtil.d(TAG, e.toString());
                hidePdfProgress();
                // stopDown runs only when a download was started from this screen, which is when
                // both the manager and mPdfInfo have been set.
                if (mPdfDownManager != null && mPdfInfo != null) {
                    mPdfDownManager.stopDown();
                }
                ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
            }

            @Override public void onNext(Object subscribe) {
            }

            @Override public void updateProgress(long read, long count) {

            }
        };
        mPresenter = new TGProvinceQuestionPresenter(this);
        Intent intent = getIntent();
        mSubjectId = intent.getStringExtra("SubjectID");
        mPagerType = intent.getStringExtra("PaperType");
        // Defaults to 0 when the extra is absent.
        mProvincesort = intent.getIntExtra("PROVINCESORT", 0);
        mSpecial_name = intent.getStringExtra("special_name");

        mTvTitle.setText(mSpecial_name);
        // The overlay sits in fl_content. Its retry action reloads through refreshData, and its
        // login action opens LoginActivity with goToPageType 1.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override public void refresh() {
                refreshData();
            }

            @Override public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        String loginString = TGCommonUtils.getString(mContext, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(loginString);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so new pages arrive only through load-more in loadingListener.
        rlv.setPullRefreshEnabled(false);
        rlv.setLoadingListener(loadingListener);
        rlv.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mProgress = new TGCustomProgress(mContext);
        mMLList = new ArrayList<>();
        mAdapter = new ProvinceQuestionAdapter(mMLList, mContext);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ProvinceQuestionAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onStartClick(View view, int position) {
                if (mMLList.size() > 0) {
                    QuestionListBean.ListContainerBean listContainerBean = mMLList.get(position);
                    int operateStatus = listContainerBean.getOperateStatus();
                    pageIndex = 1;
                    // Statuses 0, 1 and 3 open the paper in TiKuKaoShiActivity and pass the status
                    // on. Status 2 submits the paper through the presenter's jiaojuan, whose
                    // result arrives in showJiaoJuan. Any other status does nothing.
                    switch (operateStatus) {
                        case 0:
                        case 1:
                        case 3:
                            Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                            intent.putExtra("PaperID", listContainerBean.getPaperID());
                            intent.putExtra("operateStatus", listContainerBean.getOperateStatus());
                            intent.putExtra("tag", "moni_linian");
                            startActivity(intent);
                            break;
                        case 2:
                            // The submit request goes out only when show() returns true, the same
                            // gate that refreshData uses.
                            if (mLoadingStatePage.show()) {
                                int paperID = listContainerBean.getPaperID();
                                mPresenter.jiaojuan(String.valueOf(paperID));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onExportClick(View view, int position) {
                // With no network the tap ends here with a toast, before any row is read.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    return;
                }
                QuestionListBean.ListContainerBean listContainerBean = mMLList.get(position);
                int paperID = listContainerBean.getPaperID();
                String paperName = listContainerBean.getPaperName();
                String downUrl = listContainerBean.getDownUrl();
                // A getIsVip value of 0 shows the membership dialog instead of downloading.
                if (listContainerBean.getIsVip() == 0) {//非会员下载
                    vipDialog(mContext);
                } else {
                    String pdfTargetPath = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath))
                            .getAbsolutePath();//获取文件的父目录的绝对路径
                    // The file name joins the paper name and id. For example, name "Math" and id
                    // 12 give <pdf dir>/Math12.pdf.
                    String path = pdfTargetPath + "/" + paperName + paperID + ".pdf";
                    //添加mPdfInfo
                    mPdfInfo = new PdfInfo();
                    mPdfInfo.setId(String.valueOf(paperID));
                    mPdfInfo.setDownUrl(downUrl);
                    mPdfInfo.setSavePath(path);
                    mPdfInfo.setListener(mListener);
                    // The manager is kept in a field so that onError and onDestroy can stop the
                    // download later.
                    mPdfDownManager = PdfDownManager.getInstance();
                    mPdfDownManager.startDown(mPdfInfo);
                }
            }

            @Override
            public void onFinish(View view, int position) {
                QuestionListBean.ListContainerBean listContainerBean = mMLList.get(position);
                // Looks up the path that onComplete stored under this paper's id.
                String pdf = TGConfig.getPdf(String.valueOf(listContainerBean.getPaperID()));
                if (listContainerBean.getIsVip() == 0) {//非会员下载
                    vipDialog(mContext);
                } else {
                    sendFileByApp(mContext, pdf);
                }
            }

            @Override
            public void onPause(View view, int position) {
                DebugUtil.d(TAG, "下载PDF出现错误");
            }
        });
        refreshData();
    }

    @Override
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            // Requests 15 rows for the current pageIndex, filtered by subject, paper type and
            // province sort.
            mPresenter.getQuestionsListData(mSubjectId, mPagerType, 15, pageIndex, mProvincesort);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the download progress row and stops any download this screen started before the
        // views are unbound.
        hidePdfProgress();
        if (mPdfDownManager != null) {
            mPdfDownManager.stopDown();
        }
        mBind.unbind();
    }

    @OnClick(R.id.btn_datika_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(ProvinceQuestionActivity.this, getString(R.string.progress_loading),
                true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    private void showPdfProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hidePdfProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionsList(QuestionListBean questionListBean) {
        List<QuestionListBean.ListContainerBean> listContainer = questionListBean.getListContainer();
        // New rows are added to the rows already shown, so page 2 follows page 1 in the same list.
        mMLList.addAll(listContainer);

        // A list that is still empty after appending means nothing was loaded at all, so the blank
        // layout is shown and load-more is left unchanged.
        if (mMLList.size() == 0) {
            showEmptyDataView();
            return;
        }
        rlv.loadMoreComplete();
        // extData is parsed as the total row count. With a total of "40", two pages (30 rows) keep
        // load-more on, and a third page (45 rows) turns it off. A non-numeric value makes
        // parseInt throw.
        if (mMLList.size() >= Integer.parseInt(questionListBean.getExtData())) {
            rlv.setLoadingMoreEnabled(false);
        } else {
            rlv.setLoadingMoreEnabled(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // Requests the next page; its rows are appended in showQuestionsList.
            pageIndex++;
            refreshData();
        }
    };

    private void showEmptyDataView() {
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
    }

    @Override
    public void showInfo(String info) {
        // Any failure message shows the blank page and a network toast. The info text itself is
        // not displayed.
        showEmptyDataView();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    /**
     * 表示没有登录
     */
    @Override
    public void exitLogin(String s) {
        // Switches the overlay to its login prompt with the given text; the prompt's action leads
        // to toLogin.
        mLoadingStatePage.showExitLoginLayout(s);
    }

    @Override
    public void showJiaoJuan(TiKuResult strings) {
        Intent intent = new Intent(mContext, TestReportActivity.class);
        // The report id passed to TestReportActivity is the result's extData.
        intent.putExtra("reportID", strings.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    public void sendFileByApp(Context context, String path) {
        final File file = new File(path);
        // When no file exists at the path, nothing happens.
        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("application/pdf");
            try {
                // Any exception while starting the chooser is printed and otherwise ignored.
                context.startActivity(Intent.createChooser(intent, "分享至"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
