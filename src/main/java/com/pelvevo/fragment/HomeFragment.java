/*
 * Shows the home screen: a news banner, a list of open classes and a grid of recorded courses, all
 * filled by TGHomeFragmentPresenter through the IHomeFragmentView callbacks. One instance is kept
 * in mHomeFragment, and its inflated view is reused across view recreations, so onCreateView
 * rebinds the views and reruns initView each time. refreshData loads all three sections once the
 * activity exists, each time the fragment is shown again, when the exam changes while visible, and
 * on retry; with no network it shows a default layout instead. Taps start activities, passing the
 * item's values as extras.
 */
package com.pelvevo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvevo.R;
import com.pelvevo.activity.DianBoDetailActivity;
import com.pelvevo.activity.DianBoListActivity;
import com.pelvevo.activity.LiveActivity;
import com.pelvevo.activity.MainActivity;
import com.pelvevo.activity.MediaPlayerActivity;
import com.pelvevo.activity.NickNameSettingActivity;
import com.pelvevo.activity.OpenClassListActivity;
import com.pelvevo.activity.TGHtmlActivity;
import com.pelvevo.adapter.HomeGridAdapter;
import com.pelvevo.adapter.HomeListAdapter;
import com.pelvevo.been.DianBoListBean;
import com.pelvevo.been.GongKaiKeBean;
import com.pelvevo.been.TGAppNews;
import com.pelvevo.contract.TGHomeFragmentContract;
import com.pelvevo.customView.GridView4ScrollView;
import com.pelvevo.customView.ListView4ScrollView;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.customView.banner.GlideImageLoader;
import com.pelvevo.fragment.backFragment.BackHandledFragment;
import com.pelvevo.presenter.TGHomeFragmentPresenter;
import com.pelvevo.utils.StatisticsUtils;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link HomeFragment#newInsteance} factory method to
 * obtain the instance of this fragment.
 */
public class HomeFragment extends BackHandledFragment implements TGHomeFragmentContract.IHomeFragmentView {

    /**
     * Holds the one instance handed out by newInsteance; onDestroy clears it so the next call
     * builds a fresh fragment.
     */
    public static HomeFragment mHomeFragment = null;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.layout_default)
    View defaultView;
    @BindView(R.id.btn_xuanke)
    TextView btnXuanke;
    Unbinder unbinder;

    @BindView(R.id.tv_more_dianbo)
    TextView tvMoreDianbo;
    @BindView(R.id.ll_dianboke_more)
    LinearLayout llDianbokeMore;
    @BindView(R.id.tv_more_gongkai)
    TextView tvMoreGongkai;
    @BindView(R.id.ll_gongkaige_maro)
    LinearLayout llGongkaigeMaro;
    @BindView(R.id.home_scrollView)
    ScrollView homeScrollView;
    @BindView(R.id.btn_dianbo)
    TextView btnDianbo;
    @BindView(R.id.grid_view_dianbo)
    GridView4ScrollView gridViewDianbo;
    @BindView(R.id.btn_open_class)
    TextView btnOpenClass;
    @BindView(R.id.list_view_open)
    ListView4ScrollView listViewOpen;
    @BindView(R.id.home_banner)
    Banner homeBanner;

    /**
     * Inflated once and kept for the fragment's life, so the bound views and their state survive
     * when the view hierarchy is rebuilt.
     */
    private View mView;
    private TGHomeFragmentPresenter homeFragmentPresenter;

    private HomeListAdapter gongKaiKeAdapter;
    /**
     * Backing list of the open-class rows; showGongKaikeData refills it in place and the click
     * listener reads it by row position, so its order must match the shown rows.
     */
    private ArrayList<GongKaiKeBean.LiveClasList> datas;
    private HomeGridAdapter homeGridAdapter;
    /**
     * Backing list of the recorded-course grid, refilled in place by showDianBoKeData and read by
     * position in the grid click listener.
     */
    private ArrayList<DianBoListBean.ClassList> items;

    /**
     * Exam the presenter loads for; read from TGConfig in initView, replaced by setTitle, and
     * pushed to the presenter again each time the fragment is shown.
     */
    private String examId;

    private TGCustomProgress customProgress;
    private OnLeftClickListener leftClickListener = null;
    /**
     * Captured in onCreateView after initView, so the listeners built there read it only at click
     * time, when it is already set.
     */
    private Context context;
    /**
     * Set by showBanner; banner click positions index into it, because the banner images are built
     * from it in the same order.
     */
    private List<TGAppNews.ZYAppNewsBeen> appNewsList;
    private ArrayList<String> images = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_home, null);
        }

        // A reused view may still be attached to the container of an earlier view; a View can have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }

        // Binding and initView run on every onCreateView, so the adapters, listeners and presenter
        // are recreated each time the view is handed out.
        unbinder = ButterKnife.bind(this, mView);

        initView();
        context = getContext();

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First data load; it runs here because refreshData reads the context field set in
        // onCreateView.
        refreshData();
    }

    @Override
    public void onResume() {
        // Page tracking is keyed by the simple class name; onPause ends the same key, so the two
        // calls stay paired.
        super.onResume();
        // 此处是跳转的Fragment
        StatisticsUtils.startStatis4Fragment(this.getClass().getSimpleName());

    }

    @Override
    public void onPause() {
        super.onPause();
        // 此处是跳转的Fragment
        StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
    }

    private void initView() {
        // The title falls back to the default string resource when no exam name is stored.
        String examName = TGConfig.getExamName();
        if (!TextUtils.isEmpty(examName)) {
            tvTitle.setText(examName);
        } else {
            tvTitle.setText(getString(R.string.title_home_defailt));
        }

        btnBack.setImageResource(R.drawable.kemu);
        // The back button gets an icon but is hidden, so the btn_back branch of onClick and the
        // left-click listener react only if the button is made visible again.
        btnBack.setVisibility(View.GONE);

        homeScrollView.smoothScrollTo(0, 0);

        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions match appNewsList because showBanner builds the image list from it in
                // order; link type 0 opens the news URL in TGHtmlActivity, 1 opens MainActivity on
                // page 1 as btn_xuanke does, 2 opens the open-class list, and 3 or any other value
                // does nothing.
                TGAppNews.ZYAppNewsBeen appNewsBeen = appNewsList.get(position);
                switch (appNewsBeen.getLinkType()) {
                    case "0":
                        String url = appNewsBeen.getNewSrc();
                        String title = appNewsBeen.getNewTitle();
                        Intent intent = new Intent(getContext(), TGHtmlActivity.class);
                        intent.putExtra("Title", title);
                        intent.putExtra("URL", url);
                        startActivity(intent);
                        break;
                    case "1":
                        Intent intent1 = new Intent(context, MainActivity.class);
                        intent1.putExtra("PARAS_Position", 1);
                        startActivity(intent1);
                        break;
                    case "2":
                        Intent intent2 = new Intent(getContext(), OpenClassListActivity.class);
                        startActivity(intent2);
                        break;
                    case "3":
                        break;
                    default:
                        break;
                }
            }
        });

        /* presenter */
        homeFragmentPresenter = new TGHomeFragmentPresenter(this);

        /* 弹出提示框 */
        customProgress = new TGCustomProgress(getContext());

        /* 公开课数据初始化 */
        datas = new ArrayList<>();
        gongKaiKeAdapter = new HomeListAdapter(datas, getContext());
        listViewOpen.setAdapter(gongKaiKeAdapter);
        // Unfocusable so the list does not take focus when it is filled, which could make the
        // enclosing ScrollView scroll down to it.
        listViewOpen.setFocusable(false);
        listViewOpen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final GongKaiKeBean.LiveClasList data = datas.get(position);
                // Status 1 is a live class: without a stored nickname the user goes to
                // NickNameSettingActivity with the same live extras, otherwise straight to
                // LiveActivity with the nickname added; 2 does nothing; 3 plays a recording.
                switch (data.getStatue()) {
                    case "1":
                        String nickName = TGConfig.getNickName();
                        if (TextUtils.isEmpty(nickName)) {
                            //如果昵称为空则先进入昵称设置页面
                            Intent intent = new Intent(context, NickNameSettingActivity.class);
                            intent.putExtra("LiveName", data.getLiveName());
                            intent.putExtra("Domain", data.getDomain());
                            intent.putExtra("Num", data.getNum());
                            intent.putExtra("Code", data.getCode());
                            intent.putExtra("ServiceType", data.getServiceType());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LiveActivity.class);
                            intent.putExtra("NickName", nickName);
                            intent.putExtra("LiveName", data.getLiveName());
                            intent.putExtra("Domain", data.getDomain());
                            intent.putExtra("Num", data.getNum());
                            intent.putExtra("Code", data.getCode());
                            intent.putExtra("ServiceType", data.getServiceType());
                            startActivity(intent);
                        }
                        break;
                    case "2":

                        break;
                    case "3":
                        Intent intent = new Intent(context, MediaPlayerActivity.class);
                        // The stream path puts the class's web url between a fixed host prefix and
                        // /low.m3u8; for a web url of abc the path ends in /abc/low.m3u8.
                        String strVideoPath = "http://cdn.video-host.example/" + data.getWebUrl() + "/low.m3u8";
                        intent.putExtra("lessonName", data.getLiveName());
                        intent.putExtra("strVideoPath", strVideoPath);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        /* 录播数据初始化 */
        items = new ArrayList<>();
        homeGridAdapter = new HomeGridAdapter(getContext(), items);
        gridViewDianbo.setAdapter(homeGridAdapter);
        gridViewDianbo.setFocusable(false);
        gridViewDianbo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DianBoListBean.ClassList item = items.get(position);

                Intent intent = new Intent(context, DianBoDetailActivity.class);
                intent.putExtra("PARAS_ClassId", item.ClassId);
                startActivity(intent);
            }
        });

        /* 初始化ExamId */
        examId = TGConfig.getExamID();
        // An empty stored exam id is not passed on, so the new presenter keeps its initial exam
        // id.
        if (!TextUtils.isEmpty(examId)) {
            homeFragmentPresenter.setExamId(examId);
        }
    }

    /**
     * Synchronized so concurrent callers get the same instance; it lives until onDestroy resets
     * mHomeFragment.
     */
    public static synchronized HomeFragment newInsteance() {
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        return mHomeFragment;
    }

    @OnClick({R.id.btn_back, R.id.btn_open_class, R.id.btn_dianbo, R.id.ll_gongkaige_maro, R.id.tv_more_gongkai, R.id.ll_dianboke_more,
            R.id.tv_more_dianbo, R.id.btn_xuanke, R.id.btn_default})
    public void onClick(View view) {
        // Three views open the open-class list and three the recorded-course list, each logging
        // its own analytics event; btn_xuanke opens MainActivity on page 1, and btn_default
        // retries the load from the no-network screen.
        switch (view.getId()) {
            case R.id.btn_back:
                if(null != leftClickListener) {
                    leftClickListener.onLeftClick();
                }
                break;
            case R.id.btn_open_class:
            case R.id.ll_gongkaige_maro:
            case R.id.tv_more_gongkai:
                MobclickAgent.onEvent(context, "OPEN_CLASS_MORE_ONCLICK");
                Intent intent = new Intent(getContext(), OpenClassListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_dianbo:
            case R.id.ll_dianboke_more:
            case R.id.tv_more_dianbo:
                MobclickAgent.onEvent(context, "DEMAND_CLASS_MORE_ONCLICK");
                Intent intent1 = new Intent(context, DianBoListActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_xuanke:
                Intent intent2 = new Intent(getContext(), MainActivity.class);
                intent2.putExtra("PARAS_Position", 1);
                startActivity(intent2);
                break;
            case R.id.btn_default:
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; mView is kept for the next onCreateView, which binds
        // again.
        unbinder.unbind();
    }

    /**
     * Needs the view bound and initView run first, since it uses tvTitle and the presenter.
     */
    public void setTitle(String title, String examId) {
        tvTitle.setText(title);
        this.examId = examId;

        // While hidden only the exam id is stored; onHiddenChanged pushes it to the presenter and
        // reloads once the fragment is shown.
        if (!isHidden()) {
            homeFragmentPresenter.setExamId(examId);
            refreshData();
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener){
        leftClickListener = listener;
    }

    // ------------------M层回调--------------------
    @Override
    public void showProgress() {
        TGCustomProgress.show(getContext(), getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showAppNewsData(TGAppNews appNews) {
        showBanner(appNews);
    }

    @Override
    public void showGongKaikeData(GongKaiKeBean gongKaiKeBean) {
        // Cleared first so a null or empty result leaves no old rows; the adapter is notified in
        // both branches so it also redraws after a plain clear.
        datas.clear();
        if (null != gongKaiKeBean.LiveClasList && gongKaiKeBean.LiveClasList.size() > 0) {
            showOpenClass();
            datas.addAll(gongKaiKeBean.LiveClasList);
        } else {
            hideOpenClass();
        }

        gongKaiKeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDianBoKeData(DianBoListBean dianBoListBean) {
        // Same pattern as showGongKaikeData: clear, then either refill and show the grid with its
        // more row, or hide both, then notify.
        items.clear();
        if (null != dianBoListBean.ClassList && dianBoListBean.ClassList.size() > 0) {
            showDianBoClass();
            items.addAll(dianBoListBean.ClassList);
        } else {
            hideDianBoClass();
        }

        homeGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call replaces appNewsList and rebuilds images from it, then restarts the banner with
     * the new image list.
     */
    private void showBanner(TGAppNews appNews) {
        appNewsList = appNews.getAppNewsList();
        images.clear();
        for (int i = 0; i < appNewsList.size(); i++) {
            images.add(appNewsList.get(i).getNewImage());
        }
        homeBanner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    private void hideOpenClass() {
        listViewOpen.setVisibility(View.GONE);
        llGongkaigeMaro.setVisibility(View.GONE);
    }

    private void showOpenClass() {
        listViewOpen.setVisibility(View.VISIBLE);
        llGongkaigeMaro.setVisibility(View.VISIBLE);
    }

    private void hideDianBoClass() {
        gridViewDianbo.setVisibility(View.GONE);
        llDianbokeMore.setVisibility(View.GONE);
    }

    private void showDianBoClass() {
        gridViewDianbo.setVisibility(View.VISIBLE);
        llDianbokeMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible re-sends the current exam id, which setTitle may have changed while
        // hidden, reloads all three sections and resumes the banner; hiding only stops autoplay.
        if (!hidden) {
            homeFragmentPresenter.setExamId(examId);
            refreshData();

            if (homeBanner != null) {
                homeBanner.startAutoPlay();
            }
        } else {
            if (homeBanner != null) {
                homeBanner.stopAutoPlay();
            }
        }
    }

    private void refreshData() {
        // With no network the scroll content is swapped for the default layout and nothing is
        // requested; otherwise the three requests start one after another and their results come
        // back through the show callbacks.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();

            homeFragmentPresenter.getAppNewsData();
            homeFragmentPresenter.getGongKaiKeData();
            homeFragmentPresenter.getDianBoKeData();
        }
    }

    /**
     * Fills the default layout with the no-network texts; its button calls refreshData through
     * onClick.
     */
    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        homeScrollView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout() {
        homeScrollView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomeFragment = null;
    }

    /**
     * Implemented by the host to handle a tap on btnBack; set through setOnLeftClickListener, and
     * a null listener is ignored.
     */
    public interface OnLeftClickListener {
        void onLeftClick();
    }
}
