/*
 * Shows the question-bank home screen: an ad banner, a tree-shaped list of question categories, a
 * ViewPager menu of child fragments and shortcut buttons that open other screens. onCreateView
 * inflates the layout once and reuses it, binds the views and calls initView. initView builds the
 * presenter, a loading-state page and the adapters, then calls refreshData. refreshData asks the
 * presenter for banner and category data only when the loading page allows it. The contract
 * methods showAdvertisingData and showSpecialItemData then fill the banner and the list, and
 * banner clicks are resolved against the ad records kept by showAdvertisingData.
 */
package com.zalvetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.activity.ActivePageActivity;
import com.zalvetra.activity.DataRecordActivity;
import com.zalvetra.activity.LearningRecordActivity;
import com.zalvetra.activity.MainActivity;
import com.zalvetra.activity.MockExamsActivity;
import com.zalvetra.activity.MyCollectionActivity;
import com.zalvetra.activity.MyErrorProblemActivity;
import com.zalvetra.activity.OpenClassListActivity;
import com.zalvetra.activity.SearchActivity;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.adapter.LineTestMenuAdapter;
import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.ItemData;
import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGQuestionsFragmentContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGQuestiosFragmentPresenter;
import com.zalvetra.threerecyclerview.TreeRecylerViewAdapter;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ThreeListManager;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 行测
 */

public class LineTestFragment extends Fragment implements TGQuestionsFragmentContract.IQuestionsFragmnetView,OnBannerListener {
    @BindView(R.id.tv_cuoti)
    TextView mTvCuoti;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.rlv_xingce)
    RecyclerView mRlvXingce;
    @BindView(R.id.content_xingce)
    NestedScrollView content_xingce;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tiku_banner)
    Banner tiku_banner;
    /**
     * Loading dialog; showProgress opens it only while the fragment is visible and added.
     */
    private TGCustomProgress mCustomProgress;

    /**
     * Backing list handed to mMAdapter by reference; showSpecialItemData replaces its contents in
     * place so the adapter keeps seeing the same list object.
     */
    private List<ItemData> mList1 = new ArrayList<>();
    private TreeRecylerViewAdapter mMAdapter;
    /**
     * Ad records parallel to mImage: entry i of both lists describes the same banner slide,
     * because both are appended together in showAdvertisingData.
     */
    private List<AppBannerDataResult.InfoBean> mAdverBeans;
    private String mNewImage;
    private Context context;
    private TGQuestiosFragmentPresenter mTGLineTestPresenter;
    private LoadingStatePage mLoadingStatePage;
    @BindView(R.id.tv_report)
    TextView tv_report;
    /**
     * Root view cached across onCreateView calls, so the layout is inflated once per fragment
     * instance and its views survive view destruction.
     */
    private View mView;
    Unbinder unbinder;
    public static final String TAG = "LineTestFragment";
    /**
     * Set only by newInstance, which overwrites it with every new instance.
     */
    private static LineTestFragment lineTestFragment;
    @BindView(R.id.tv_search)
    ImageView tv_search;
    private Intent mIntent;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;
    private int adJumpTag = -1;
    private String mAdvertisingUrl;
    private int activityId, isShare;
    /**
     * Image URLs fed to the banner; cleared and refilled on each showAdvertisingData call.
     */
    private List<String> mImage = new ArrayList<>();
    private String mSubject;


    /**
     * Returns a new instance without storing it in lineTestFragment, unlike newInstance.
     */
    public static LineTestFragment newInsteance() {
        LineTestFragment fragment = new LineTestFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only the first time; later calls reuse the cached tree with whatever state it
        // already has.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_line_test, null);
        }
        // A reused view may still be attached to its previous container, and Android refuses to
        // add a child that already has a parent, so it is detached here first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        // Binding is redone on every onCreateView because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, mView);
        context = getActivity();
        initView();
        return mView;
    }

    private void initView() {
        // Runs on every onCreateView, so the presenter, adapters and loading page are rebuilt each
        // time while mView is kept.
        mCustomProgress = new TGCustomProgress(getContext());
        mTGLineTestPresenter = new TGQuestiosFragmentPresenter(this);
        // fl_content belongs to the reused view tree, so the previous loading page must be removed
        // or the pages would stack up.
        if (null != mLoadingStatePage) {
            fl_content.removeView(mLoadingStatePage);
        }
        // The loading page's refresh callback retries through refreshData; its toLogin callback
        // does nothing here.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };


        fl_content.addView(mLoadingStatePage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mMAdapter = new TreeRecylerViewAdapter(context, mList1);
        mRlvXingce.setLayoutManager(layoutManager);
        mRlvXingce.setAdapter(mMAdapter);

        // Child fragment manager because the menu pages are fragments nested inside this one.
        LineTestMenuAdapter adapter = new LineTestMenuAdapter(getChildFragmentManager());
        vp_menu.setAdapter(adapter);

        // First data request, made as soon as the views are ready.
        refreshData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on the change to visible: restore a white status bar with light mode and reload the
        // banner and categories.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
            refreshData();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-statistics session under the simple class name.
        StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
    }

    public void refreshData() {
        // Both requests are sent only when showNoLoginLayout returns true; otherwise nothing is
        // requested.
        if (mLoadingStatePage.showNoLoginLayout()) {
            mTGLineTestPresenter.getAdvertisingData();
            mTGLineTestPresenter.getSpecialItemData();
        }
    }


    /**
     * 底部科目表（BottomFragment）选中的科目
     */
    public void chengeSubject(String subject) {
        mSubject = subject;
    }

    public static LineTestFragment newInstance() {
        // Keeps the new instance in the static field, replacing any earlier one.
        lineTestFragment = new LineTestFragment();
        return lineTestFragment;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; mView itself is kept, and the next onCreateView binds it again.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        // Skips the dialog when one is already showing or the fragment is hidden or detached;
        // getString also needs an attached fragment.
        if (!mCustomProgress.isShowing() && isVisible() && isAdded()) {
            mCustomProgress.show(context, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }
    @Override
    public void showSpecialItemData(ThreeBean bean) {
        // Captured as final so the background subscriber below can read it.
        final List<ThreeBean.InfoBean> info = bean.getInfo();

        // convert the tree data off the main thread, then refresh the list
        Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
            @Override
            public void call(Subscriber<? super List<ItemData>> subscriber) {
                // ThreeListManager converts the tree info into flat ItemData rows on an io thread;
                // exactly one list is emitted.
                subscriber.onNext(ThreeListManager.getSingleton().changeData(info));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> list) {
                        // Runs on the main thread: the shared list is replaced wholesale and the
                        // adapter fully redrawn.
                        mList1.clear();
                        mList1.addAll(list);
                        mMAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void showAdvertisingData(AppBannerDataResult appBannerDataResult) {
        // A null, info-less or empty response is ignored and the banner keeps its current slides.
        if (null != appBannerDataResult && null != appBannerDataResult.getInfo() && appBannerDataResult.getInfo().size() > 0) {
            // Ad records are rebuilt as a new list, while mImage is cleared and refilled in place.
            mAdverBeans = new ArrayList<>();
            if (null != mImage && mImage.size() != 0) {
                mImage.clear();
            }
            for (int i = 0; i < appBannerDataResult.getInfo().size(); i++) {
                String newImage = appBannerDataResult.getInfo().get(i).getNewImage();
                // Entries without an image are skipped in both lists together. Example: ads [A,
                // B(no image), C] give mImage [A, C] and mAdverBeans [A, C], so clicking slide 1
                // opens C.
                if (!TextUtils.isEmpty(newImage)) {
                    mImage.add(newImage);
                    mAdverBeans.add(appBannerDataResult.getInfo().get(i));
                }
            }

            // Banner style and indicator-gravity codes are passed as given; slides change every
            // 3000 ms, and clicks come back to OnBannerClick.
            tiku_banner.setBannerStyle(1)
                    .setImageLoader(new MyLoader())
                    .setImages(mImage)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        }
    }



    /**
     * Loads each banner URL with Glide, centre-cropped and then rounded by a radius that
     * DensityUtil.dip2px derives from 5.0, showing banner_default while loading and on error.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options
                    .placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dip2px(context,5.0F)));
            // The cast holds because mImage contains only String URLs.
            Glide.with(context).load((String) path).apply(options).into(imageView);
        }
    }


    @Override
    public void showInfo(String info) {
        // Every info message is handled as a network failure: the dialog is hidden and a fixed
        // toast is shown, while the text itself is ignored.
        hideProgress();
        ToastUtil.showShortoastBottom(context, "亲，请检查网络");

    }


    /**
     * One handler serves five views; tv_shoucang has no field and is bound only for this click.
     */
    @OnClick({R.id.tv_cuoti, R.id.tv_report, R.id.tv_record,R.id.tv_search,R.id.tv_shoucang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                mIntent = new Intent(context, DataRecordActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_cuoti:
                // The error-book, study-record and collection buttons also log a MobclickAgent
                // event before navigating.
                MobclickAgent.onEvent(context, "TIKU_CUOTI");
                mIntent = new Intent(context, MyErrorProblemActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_record:
                MobclickAgent.onEvent(context, "TIKU_XUEXI");
                mIntent = new Intent(context, LearningRecordActivity.class);
                // Both extras are passed as strings.
                mIntent.putExtra("SubjectID", "-20");
                mIntent.putExtra("PaperType","7");
                startActivity(mIntent);
                break;
            case R.id.tv_search :
                mIntent = new Intent(context, SearchActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_shoucang :
                MobclickAgent.onEvent(context, "TIKU_SHOUCANG");
                mIntent = new Intent(context, MyCollectionActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }

    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes mAdverBeans, which stays aligned with the banner images.
        int linkType = mAdverBeans.get(position).getLinkType();  //链接类型
        Intent intent = new Intent();
        // Linktype 0 opens an activity page with its source, share flag and id, 1 opens
        // MainActivity at position 2, 2 opens the class list, 4 opens a web page, and 5 opens mock
        // exams. Any other value starts nothing.
        if (linkType == 0) {
            intent.setClass(context, ActivePageActivity.class);
            intent.putExtra("3", mAdverBeans.get(position).getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", mAdverBeans.get(position).getIsShare());
            intent.putExtra("ActiveID", String.valueOf(mAdverBeans.get(position).getActivityId()));

            startActivity(intent);
        } else if (linkType == 1) {
            intent.setClass(context, MainActivity.class);
            intent.putExtra("PARAS_Position", 2);
            startActivity(intent);
        } else if (linkType == 2) {
            intent.setClass(context, OpenClassListActivity.class);
            startActivity(intent);
        } else if (linkType == 4) {
            intent.setClass(context, TGHtmlActivity.class);
            intent.putExtra("web_pid", mAdverBeans.get(position).getNewSrc());
            // A null user id is sent as an empty string.
            intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
            startActivity(intent);
        } else if (linkType == 5) {// 跳转模考大赛页面
            intent.setClass(context, MockExamsActivity.class);
            startActivity(intent);

        }
    }


}
