/*
 * Builds the home screen: a carousel, a list of free class plans, a live-class card, and shortcut
 * tiles that open other activities. The layout is inflated once and reused across view
 * recreations. Each view is rebound with ButterKnife and unbound in onDestroyView. refreshData
 * asks TGHomeFragmentPresenter for three results, which come back through showAppBanner,
 * showAppBannerData and showLiveNowClass. Those callbacks fill the items list shared with
 * FreeAdapter, the paired mImage and mAppBannerDataResult lists used for banner clicks, and
 * liveInfo used by the live card click. When there is no network, a default layout with a retry
 * button replaces the scroll view.
 */
package com.zalvetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.activity.ActivePageActivity;
import com.zalvetra.activity.DianBoListActivity;
import com.zalvetra.activity.LiveNewActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.MockExamsActivity;
import com.zalvetra.activity.MyGradeActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.activity.OpenClassListActivity;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.adapter.FreeAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.AppBannerResult;
import com.zalvetra.been.LiveNowResult;
import com.zalvetra.contract.TGHomeFragmentContract;
import com.zalvetra.customView.HomePageScrollView;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.fragment.backFragment.BackHandledFragment;
import com.zalvetra.presenter.TGHomeFragmentPresenter;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:  首页fragment
 */
public class HomeFragment extends BackHandledFragment implements
        OnBannerListener, TGHomeFragmentContract.IHomeFragmentView,View.OnClickListener {



    //回调
    private CallBack callback;


    //轮播图总路径
    private List<String> mImage = new ArrayList<>();

    //轮播图data
    private List<AppBannerDataResult.InfoBean> mAppBannerDataResult;

    @BindView(R.id.home_scrollView)
    HomePageScrollView homeScrollView;

    @BindView(R.id.home_banner)
    Banner mHomeBanner;

    //开班计划
    private ArrayList<AppBannerResult.InfoBean> items;
    /**
     * Wraps the same items list that showAppBanner refills in place, so notifyDataSetChanged is
     * enough to show new plans.
     */
    private FreeAdapter freeAdapter;
    @BindView(R.id.free_class_recycler)
    RecyclerView freeClassRecycler;
    @BindView(R.id.layout_open_class)
    RelativeLayout layoutOpenClass;

    @BindView(R.id.layout_job_search)
    RelativeLayout layout_job_search;
    @BindView(R.id.layout_learning_progress)
    RelativeLayout layoutLearningProgress;
    @BindView(R.id.layout_receive_material)
    RelativeLayout layoutReceiveMaterial;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.fl_live)
    FrameLayout flLive;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;

    /**
     * Instance handed out by newInsteance; cleared in onDestroy so the next call builds a new
     * fragment.
     */
    public static HomeFragment mHomeFragment;

    private Context context;
    private TGCustomProgress customProgress;
    View defaultView;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;

    @BindView(R.id.iv_teacher_head)
    ImageView iv_teacher_head;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    /**
     * Rotation on the teacher avatar; it is non-null and started only while a live class is
     * running.
     */
    private Animation circle_anim;
    private TGHomeFragmentPresenter homeFragmentPresenter;
    /**
     * Latest live class from showLiveNowClass, read later by the fl_live click and by
     * toLiveActivity.
     */
    private LiveNowResult.InfoBean liveInfo;
    /**
     * Root view kept for the fragment's whole life, so onCreateView returns the same tree each
     * time.
     */
    private View mView;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent avoids attaching the view, because it is returned to the
        // framework instead.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_home, null);
        }
        // A reused root may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null){
            parent.removeView(mView);
        }
        // Binding runs on every onCreateView because onDestroyView unbinds and clears the bound
        // fields.
        unbinder = ButterKnife.bind(this, mView);
        context = getContext();
        // initView needs the fields bound just above and the context set just above.
        initView();

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the presenter created in initView already exists when
        // refreshData uses it.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatis4Fragment in onPause, keyed by the class name.
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());

    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    private void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // Starts at the top of the page even though a reused root view may keep an earlier scroll
        // position.
        homeScrollView.smoothScrollTo(0, 0);
        initFreeData();
        // The presenter reports back through the IHomeFragmentView methods this fragment
        // implements.
        homeFragmentPresenter = new TGHomeFragmentPresenter(this);

        customProgress = new TGCustomProgress(getContext());


        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The animated indicator is loaded once here, and showLiveNowClass only toggles its
        // visibility.
        Glide.with(this).load(R.drawable.icon_living_motion).apply(options).into(iv_gif);


    }

    /**
     * Does nothing while a started animation is still held, so repeated refreshes of a live class
     * do not restart the rotation.
     */
    private void showLivingAnimation() {
        //旋转动画开始
        if (circle_anim != null) {
            if(circle_anim.hasStarted()){
                return;
            }
        }
            circle_anim = AnimationUtils.loadAnimation(context, R.anim.rotate_home);
            LinearInterpolator interpolator = new LinearInterpolator();
            circle_anim.setInterpolator(interpolator);
            iv_teacher_head.startAnimation(circle_anim);


    }


    private void initFreeData() {
        //免费开班计划
        items = new ArrayList<AppBannerResult.InfoBean>();
        // The adapter and the click listener both index this one list, so the list must be
        // refilled in place and never replaced.
        freeAdapter = new FreeAdapter(getContext(), items);

        freeAdapter.setOnItemClickListener(new FreeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, so it indexes the same items list.
                AppBannerResult.InfoBean bean = items.get(position);

                MobclickAgent.onEvent(context,"FREE_CLASS",bean.getTitle());
                Intent intent = new Intent(context, DianBoListActivity.class);
                intent.putExtra("paras_appbannerid", bean.getAppBannerId());
                intent.putExtra("PARAS_TITLE", bean.getTitle());
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        freeClassRecycler.setLayoutManager(manager);
        freeClassRecycler.setAdapter(freeAdapter);
    }


    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls cannot build
     * two.
     */
    public static synchronized HomeFragment newInsteance() {
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        return mHomeFragment;
    }

    /**
     * ButterKnife routes clicks on the listed ids here, and the switch dispatches on the clicked
     * view's id.
     */
    @Override
    @OnClick({R.id.layout_receive_material,R.id.layout_job_search, R.id.layout_learning_progress, R.id.layout_open_class, R.id.fl_live,R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_open_class:
                //开班计划
                startActivity(new Intent(getContext(), OpenClassListActivity.class));
                break;
            case R.id.layout_learning_progress:
                //学习进度
                if (!TGConfig.getIsLogin()) {
                     Intent loginIntent = new Intent(context, LoginActivity.class);
                     loginIntent.putExtra("goToPageType", 0);
                     startActivity(loginIntent);
                 } else {
                    Intent intent = new Intent(getContext(), MyGradeActivity.class);
                    startActivity(intent);
                 }
                break;
            case R.id.fl_live:
                // Only status 1 opens the live room; for any other status the click does nothing.
                if (liveInfo.getStatue() == 1) {
                    //开始直播
                    toLiveActivity();
                }
                break;
            case R.id.layout_receive_material:
                //在线咨询
                if (!TGCommonUtils.isNetworkConnected(context)) {
                    ToastUtil.showShortoastBottom(context, TGCommonUtils.getString(context, R.string.no_network_upgrade));
                    return;
                } else {
                    toConsult();
                }
                break;
            case R.id.layout_job_search:
                Intent intent = new Intent(getContext(), ActivePageActivity.class);
                // The page address goes under key "3", the same key OnBannerClick uses for type 0
                // banners.
                intent.putExtra("3", TGConsts.server("https://m.edu-site.example/jobsearch/search.html"));
                intent.putExtra("all_url", true);
                startActivity(intent);
                break;
            case R.id.btn_default:
                // Retry button of the no-network layout; it runs the same connectivity check and
                // reload again.
                refreshData();
                break;
        }
    }

    /**
     * With no nickname stored, the user first goes to nickname setting with the full live details
     * and getZhiBoUrl. Otherwise the live page opens directly with the nickname and getZhiBoUrl.
     * LiveId is always passed as a String.
     */
    private void toLiveActivity() {
        String nickName = TGConfig.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            Intent intent = new Intent(context, NickNameSettingActivity.class);
            intent.putExtra("LiveName", liveInfo.getLiveName());
            intent.putExtra("Domain", liveInfo.getDomain());
            intent.putExtra("Num", liveInfo.getNum());
            intent.putExtra("Code", liveInfo.getCode());
            intent.putExtra("ServiceType", liveInfo.getServiceType());
            intent.putExtra("WebUrl", liveInfo.getZhiBoUrl());
            intent.putExtra("isOpen", true);
            intent.putExtra("LiveTime", liveInfo.getLiveTime());
            intent.putExtra("LiveId", "" + liveInfo.getLiveId());
            intent.putExtra("TeacherName", liveInfo.getTeacherName());
            intent.putExtra("EndTime", liveInfo.getEndTime());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, LiveNewActivity.class);
            intent.putExtra("NickName", nickName);
            intent.putExtra("LiveName", liveInfo.getLiveName());
            intent.putExtra("Domain", liveInfo.getDomain());
            intent.putExtra("Num", liveInfo.getNum());
            intent.putExtra("Code", liveInfo.getCode());
            intent.putExtra("ServiceType", liveInfo.getServiceType());
            intent.putExtra("WebUrl", liveInfo.getZhiBoUrl());
            intent.putExtra("isOpen", true);
            intent.putExtra("LiveTime", liveInfo.getLiveTime());
            intent.putExtra("LiveId", "" + liveInfo.getLiveId());
            intent.putExtra("TeacherName", liveInfo.getTeacherName());
            intent.putExtra("EndTime", liveInfo.getEndTime());
            startActivity(intent);
        }
    }

    /**
     * 在线咨询
     */
    private void toConsult() {
        ((BaseActivity)getActivity()).toLeyu("LEYU_ACCOUNT_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the presenter callbacks check
        // mHomeBanner, flLive and iv_teacher_head for null.
        unbinder.unbind();

    }

    @Override
    public void showProgress() {
        // Shows the shared progress dialog with the loading text; hideProgress closes the same
        // dialog.
        customProgress.show(getContext(), getString(R.string.progress_loading),
                true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showAppBanner(AppBannerResult result) {
        // A null or empty info list keeps the previous plans, but the adapter is still notified.
        if (result != null) {
              /*
             计划列表
             */
            if (result.getInfo() != null && result.getInfo().size() > 0) {
                items.clear();
                items.addAll(result.getInfo());
            }
            freeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAppBannerData(AppBannerDataResult result) {
        // Banner click positions index mAppBannerDataResult, which keeps only the entries with a
        // non-empty image, so it lines up with mImage.
        if (mHomeBanner == null) {
            return;
        }
        if (result != null) {
            if (result.getInfo() != null && result.getInfo().size() > 0) {
                // 清空数组和列表
                if(mImage!=null&&mImage.size()!=0)
                {
                    mImage.clear();
                }
                // A new list is built on every result, so click positions always refer to the
                // latest response. For example, with three entries where the second has no image,
                // mImage holds two paths and a click on position 1 opens the third entry.
                mAppBannerDataResult = new ArrayList<>();

                for (int i = 0; i < result.getInfo().size(); i++) {
                    // 轮播图
                    String newImage = result.getInfo().get(i).getNewImage();
                    if (!TextUtils.isEmpty(newImage)) {
                        mImage.add(newImage);
                        mAppBannerDataResult.add(result.getInfo().get(i));
                    }
                }
                // The banner gets the image paths through MyLoader, changes slides every 3000 ms,
                // and reports clicks to OnBannerClick through this fragment.
                mHomeBanner.setBannerStyle(1)
                        .setImageLoader(new MyLoader()).setImages(mImage)
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(3000).isAutoPlay(true).setIndicatorGravity(6)
                        .setOnBannerListener(this).start();
            }
        }
    }

    @Override
    public void showLiveNowClass(LiveNowResult result) {
        // The result can arrive after onDestroyView has unbound the views, and then it is ignored.
        if (flLive == null) {
            return;
        }
        // Stored before the null check, so a result without info also clears the earlier live
        // class.
        liveInfo = result.getInfo();
        if (liveInfo != null) {
            flLive.setVisibility(View.VISIBLE);
            tvLiveName.setText(liveInfo.getLiveName());
            // Teacher name and live time share one text view, separated by three spaces.
            tvTeacherName.setText(liveInfo.getTeacherName()+"   "+liveInfo.getLiveTime());

            RequestOptions options1 = new RequestOptions();
            options1.error(R.drawable.icon_live_default);
            options1.placeholder(R.drawable.icon_live_default);
            options1.fitCenter();
            options1.circleCrop();
            // A custom target lets the callback skip the image when the avatar view is unbound by
            // the time loading finishes; the path is also stored as the view's tag.
            Glide.with(context).load(liveInfo.getBigImagePath()).apply(options1).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    if (iv_teacher_head == null) {
                        return;
                    }
                    iv_teacher_head.setImageDrawable(drawable);
                    iv_teacher_head.setTag(liveInfo.getBigImagePath());
                }
            });
            // Status 1 shows the live label, the animated indicator and the rotating avatar. Any
            // other status shows the preview label and stops the rotation.
            if (liveInfo.getStatue() == 1) {
                tvLiveState.setText("正在直播");
                iv_gif.setVisibility(View.VISIBLE);
                showLivingAnimation();
            } else {
                tvLiveState.setText("直播预告");
                iv_gif.setVisibility(View.GONE);
                if(circle_anim != null){
                    if(circle_anim.hasStarted()){
                        iv_teacher_head.clearAnimation();
                        circle_anim.cancel();
                        // Dropping the finished animation lets the next live status pass the guard
                        // in showLivingAnimation and load a fresh one.
                        circle_anim = null;
                    }
                }

            }
        } else {
            // When there is no live class, the card is hidden entirely.
            flLive.setVisibility(View.GONE);
        }

    }

    /**
     * The banner calls displayImage for each entry of mImage; the cast to String holds because
     * only String paths are given to setImages.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path,
                                 ImageView imageView) {

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default);
            Glide.with(context).load((String)path)
                    .apply(options).into(imageView);
        }
    }

    /**
     * 轮播图点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        // linkType picks the target. 0 opens the activity page with newSrc, the share flag and the
        // activity id as a String. 1 calls the callback. 2 opens the class plan list. 4 opens the
        // HTML page with newSrc and the user id, or "" if there is none. 5 opens mock exams. Any
        // other type does nothing.
        int type = mAppBannerDataResult.get(position).getLinkType();
        Intent intent = new Intent();
        if (type == 0) {
            intent.setClass(context, ActivePageActivity.class);
            intent.putExtra("3", mAppBannerDataResult.get(position)
                    .getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", mAppBannerDataResult.get(position).getIsShare());
            intent.putExtra("ActiveID", String.valueOf(mAppBannerDataResult.get(position).getActivityId()));
            startActivity(intent);
        } else if (type == 1) {
            callback.getResult();
        } else if (type == 2) {
            intent.setClass(context, OpenClassListActivity.class);
            startActivity(intent);
        } else if (type == 4){
            intent.setClass(context, TGHtmlActivity.class);
            intent.putExtra("web_pid", mAppBannerDataResult.get(position).getNewSrc());
            intent.putExtra("web_uid",
                    TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
            startActivity(intent);
        } else if (type == 5){
            intent.setClass(context, MockExamsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 设置回调
     */
    public void setCallBack(CallBack callback) {
        // Needed before a type 1 banner is clicked, since OnBannerClick calls it without a check.
        this.callback = callback;
    }

    /**
     * 定义接口
     */
    public interface CallBack {
        /**
         * Called when a banner with linkType 1 is clicked; what it does is left to whoever
         * registers it.
         */
        void getResult();
    }


    @Override
    public void showInfo(String info) {
        // Shows messages from the presenter as a short toast.
        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the status bar style is reapplied
        // and all data is reloaded.
        if(!hidden){
            setStatusBar();
            refreshData();
        }
    }

    private void setStatusBar(){
        // Sets a white status bar and switches it to light mode, so that the bar matches this
        // page.
        StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
        StatusBarCompat.StatusBarLightMode(getActivity());
    }

    public void refreshData(){
        // Offline shows the default layout and sends no requests. Online hides it and starts the
        // three presenter requests, whose results arrive through the show callbacks.
        if(!TGCommonUtils.isNetworkConnected(context)){
            showDefaultLayout();
        }else{
            hideDefaultLayout();
            homeFragmentPresenter.getAppBanner();
            homeFragmentPresenter.getAppBannerData("LunBo");
            // A missing user id is sent as 0, and otherwise the stored string is parsed, for
            // example "42" becomes 42.
            int userId = TextUtils.isEmpty(TGConfig.getUserTableId())?0:Integer.parseInt(TGConfig.getUserTableId());
            homeFragmentPresenter.getLiveNowClass(userId);
        }
    }

    private void showDefaultLayout(){
        // The default layout takes the place of the whole scroll view, and its button triggers
        // refreshData.
        defaultView.setVisibility(View.VISIBLE);
        homeScrollView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout(){
        // Reverses showDefaultLayout before new data arrives.
        homeScrollView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that newInsteance does not return a destroyed fragment.
        mHomeFragment = null;
    }
}
