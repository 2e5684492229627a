/*
 * Shows one course's current live session, its upcoming sessions and a paged list of recorded
 * playbacks, all fetched through a presenter that calls back into this screen's view methods.
 * onResume calls refreshAll, which clears two completion flags and asks for both the live list and
 * a page of playbacks. Each callback sets its own flag and calls showData, which lays out the
 * sections only after both responses have arrived. Pull-to-refresh and load-more re-request only
 * the playback list, using pageIndex and direct to decide whether rows are replaced or appended. A
 * shared default panel covers the content when offline, when both lists are empty or when login
 * has expired, and btnDefaultState records which of these it shows so its button knows what to do.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.adapter.PlayBackAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.HuiFangListBean;
import com.pelvevo.been.LiveClassDetailBean;
import com.pelvevo.contract.TGLiveClassDetailContract;
import com.pelvevo.customView.CircleImageView;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGLiveClassDetailPresenter;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class LiveClassDetailActivity extends BaseActivity implements TGLiveClassDetailContract.ILiveClassDetailView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_wait_live)
    RelativeLayout itemWaitLive;
    @BindView(R.id.civ_teacher)
    CircleImageView civTeacher;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_zhibo_zhuangtai)
    TextView tvZhiboZhuangtai;
    @BindView(R.id.btn_left)
    RelativeLayout btnLeft;
    @BindView(R.id.btn_right)
    RelativeLayout btnRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_middle)
    View lineMiddle;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.item_living)
    RelativeLayout itemLiving;
    @BindView(R.id.item_huifang)
    LinearLayout itemHuifang;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_more_download)
    TextView tvMoreDownload;

    private Context context;
    private TGCustomProgress progress;
    private String title;
    private String classId;
    private TGLiveClassDetailPresenter presenter;

    /**
     * One-based page of the playback list, sent to the presenter as a string. It is reset to 1 on
     * refresh and on resume, and incremented on load-more.
     */
    private int pageIndex = 1;
    private int maxRecordNum = 20;

    /**
     * Playback rows. PlayBackAdapter is given this same list instance, so it is always changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<HuiFangListBean.ClassList> datas;
    /**
     * Latest live-list response. Only its first entry decides whether a session is shown as live.
     */
    private ArrayList<LiveClassDetailBean.ClassList> waitAndLive;
    /**
     * Sessions handed to the waiting-list screen. It holds all of waitAndLive when the first entry
     * is waiting, or every entry after the first when the first is live.
     */
    private ArrayList<LiveClassDetailBean.ClassList> waitLiveList;
    private View defaultView;

    private PlayBackAdapter adapter;
    /**
     * Default panel mode: -1 hidden, 0 offline (button retries), 1 nothing to show (button
     * hidden), 2 logged out (button opens login).
     */
    private int btnDefaultState = -1;
    /**
     * Set by the two data callbacks and cleared by refreshAll. showData waits for both so that
     * emptiness is never judged from only half the data.
     */
    private boolean liveFinishi = false;
    private boolean huiFangFinishi = false;
    /**
     * Live session shown in itemLiving. It is assigned in showData only when the first live-list
     * entry has Statue "1", and the join and handout click handlers read it.
     */
    private LiveClassDetailBean.ClassList item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_detail);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        // initData must run first because initView builds the presenter from classId and sets the
        // title text.
        initData();
        initView();
    }

    public void initData() {
        context = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("PARAS_TITLE");
        classId = intent.getStringExtra("PARAS_ClassId");
    }

    public void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The left button's drawable is cast to AnimationDrawable and started here, so the layout
        // must supply an animation-list for it.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLeft.getDrawable();
        animationDrawable.start();

        recyclerview.setLayoutManager(layoutManager);
        Drawable divider = ContextCompat.getDrawable(context,R.drawable.divider_thick);
        // DividerItemDecoration is an inner class of XRecyclerView, so it is created through the
        // recyclerview instance.
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(divider));

        recyclerview.setRefreshProgressStyle(ProgressStyle.SquareSpin);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.SquareSpin);
        recyclerview.setLoadingListener(loadingListener);

        datas = new ArrayList<>();
        adapter = new PlayBackAdapter(context, datas);
        adapter.setOnItemClickListener(new PlayBackAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, MediaPlayerActivity.class);
                // The low-quality stream URL is built from TSTopUrl plus a fixed playlist suffix,
                // while the other quality variants append their row fields directly. Each variant
                // travels as a separate extra, together with the lesson name and id.
                String strVideoPath = "http://cdn.video.example/" + datas.get(position).TSTopUrl + "/low.m3u8";

                String highPath = "http://cdn.video.example/" + datas.get(position).HighPath;
                String midPath = "http://cdn.video.example/" + datas.get(position).MidPath;
                String onePointHalfPath = "http://cdn.video.example/" + datas.get(position).OnePointHalfPath;
                String twoPath = "http://cdn.video.example/" + datas.get(position).TwoPath;

                intent.putExtra("lessonName", datas.get(position).ClassName);
                intent.putExtra("strVideoPath", strVideoPath);
                intent.putExtra("highPath", highPath);
                intent.putExtra("midPath", midPath);
                intent.putExtra("onePointHalfPath", onePointHalfPath);
                intent.putExtra("twoPath", twoPath);
                intent.putExtra("lesson_id", datas.get(position).ClassId);

                startActivity(intent);
            }

            @Override
            public void onLeftClick(View view, int position) {

            }

            @Override
            public void onRightClick(View view, int position) {

            }
        });
        recyclerview.setAdapter(adapter);

        // The presenter receives the class id and user credentials once at construction. Only the
        // page index changes later, set just before each request.
        String UserAuthKey = TGConfig.getUserAuthKey();
        String UserTableId = TGConfig.getUserTableId();
        progress = new TGCustomProgress(context);
        presenter = new TGLiveClassDetailPresenter(this, classId, UserTableId, UserAuthKey);
        waitLiveList = new ArrayList<>();
        waitAndLive = new ArrayList<>();
    }

    /**
     * onRefresh goes back to page 1 with PULL_DOWN, so showHuiFangData replaces the rows.
     * onLoadMore moves to the next page with PULL_UP, so it appends them. Neither clears the
     * completion flags, so showData runs again with the live data it already holds.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            ++pageIndex;
            refreshData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the nickname or login screens.
        // Page 1 and PULL_DOWN make the fresh playback response replace the old rows.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshAll();
    }

    @OnClick({R.id.btn_back, R.id.item_wait_live, R.id.item_living, R.id.btn_left, R.id.btn_right, R.id.btn_default, R.id.tv_more_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_wait_live:
                Intent intent = new Intent(context, WaitLiveListActivity.class);
                // The list is passed as a Serializable extra with the contents from the last
                // showData call.
                intent.putExtra("waitLiveList", waitLiveList);
                startActivity(intent);
                break;
            case R.id.item_living:
            // Tapping the live card and tapping its left button both join the session in item. The
            // nickname check picks between the nickname setup screen and the live screen, and both
            // receive the same session fields.
            case R.id.btn_left:
                String nickName = TGConfig.getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    //去设置昵称界面
                    Intent intent1 = new Intent(context, NickNameSettingActivity.class);
                    intent1.putExtra("LiveName", item.ClassName);
                    intent1.putExtra("Domain", item.Domain);
                    intent1.putExtra("Num", item.Num);
                    intent1.putExtra("Code", item.Code);
                    intent1.putExtra("ServiceType", item.ServiceType);
                    startActivity(intent1);
                } else {
                    //直接进入直播页面
                    Intent intent2 = new Intent(context, LiveActivity.class);
                    intent2.putExtra("NickName", nickName);
                    intent2.putExtra("LiveName", item.ClassName);
                    intent2.putExtra("Domain", item.Domain);
                    intent2.putExtra("Num", item.Num);
                    intent2.putExtra("Code", item.Code);
                    intent2.putExtra("ServiceType", item.ServiceType);
                    startActivity(intent2);
                }
                break;
            case R.id.btn_right:
                if (TextUtils.isEmpty(item.JiangYiUrl)) {
                }
                break;
            case R.id.tv_more_download:
                Intent intent1 = new Intent(context, DownloadMoreListActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_default:
                // Acts according to the mode the default panel was last shown in. The offline mode
                // retries the full load, and the empty mode does nothing.
                switch (btnDefaultState) {
                    case 0:
                        refreshAll();
                        break;
                    case 1:
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, LoginActivity.class);
                        // Opens login with page type 2, which differs from the 3 used by the login
                        // dialog in exitLogin.
                        intent2.putExtra("goToPageType", 2);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        // Shows the shared progress dialog with the loading text. hideProgress closes that same
        // instance.
        progress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showLivingData(LiveClassDetailBean data) {
        // Replaces the whole live list with the response. Sessions are not paged, so there is
        // nothing to append.
        liveFinishi = true;
        waitAndLive.clear();
        waitAndLive.addAll(data.ClassList);
        showData();
    }

    @Override
    public void showHuiFangData(HuiFangListBean data) {
        huiFangFinishi = true;

        // A PULL_DOWN response stops the refresh animation and clears old rows, while PULL_UP
        // stops the load-more spinner and keeps them.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(data.ClassList);

        // TotalCount arrives as a string, so it is parsed here. For example, with pages of 20 and
        // TotalCount "45", datas holds 20 and then 40 rows, both below 45, so load-more stays
        // enabled. After the third page it holds 45, and load-more is switched off.
        if (datas.size() >= Integer.parseInt(data.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();
        showData();
    }

    private void showData() {
        // Does nothing until both responses of the current refreshAll have arrived. After that,
        // each section is shown or hidden according to its own list.
        if (liveFinishi && huiFangFinishi) {
            if (datas.size() == 0 && waitAndLive.size() == 0) {
                showEmptyDefaultLayout();
            } else {
                hideDefaultLayout();
                if (datas.size() <= 0) {
                    itemHuifang.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    itemHuifang.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                }

                if (waitAndLive.size() <= 0) {
                    itemLiving.setVisibility(View.GONE);
                    itemWaitLive.setVisibility(View.GONE);
                } else {
                    //直播中非直播状态
                    if ("1".equals(waitAndLive.get(0).Statue)) {
                        itemLiving.setVisibility(View.VISIBLE);
                        item = waitAndLive.get(0);
                        tvClassName.setText(item.ClassName);
                        tvZhiboZhuangtai.setText(item.StatueText);
                        // The right button label reflects whether the session has a handout URL:
                        // an empty one shows "no handout yet", otherwise "download handout".
                        if (TextUtils.isEmpty(item.JiangYiUrl)) {
                            tvRight.setText("暂无讲义");
                        } else {
                            tvRight.setText("下载讲义");
                        }
                        showTeacher(item.TeacherImg, civTeacher);
                    } else {
                        itemLiving.setVisibility(View.GONE);
                    }

                    if ("0".equals(waitAndLive.get(0).Statue)) {
                        itemWaitLive.setVisibility(View.VISIBLE);
                        waitLiveList.clear();
                        waitLiveList.addAll(waitAndLive);
                    } else {
                        if (waitAndLive.size() > 1) {
                            itemWaitLive.setVisibility(View.VISIBLE);
                            waitLiveList.clear();
                            waitLiveList.addAll(waitAndLive.subList(1, waitAndLive.size()));
                        } else {
                            itemWaitLive.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void exitLogin(String mg) {
        TGConfig.exitToLogin(context, mg, 1);
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(mg)
                    .setCancleText("取消").setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            })
                    .setOKText("立即登录").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 3);
                    startActivity(intent);
                }
            }).creatDialog()
                    .show();
        } else {
            showExitLoginDefaultLayout();
        }

        TGConfig.exitToLogin(context, mg, 1);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    private void showTeacher(String imgUrl, CircleImageView imageView) {
        // The view's tag holds the URL of the image it last displayed. The view falls back to the
        // default picture only when the URL differs, so showing the same teacher again does not
        // flash the placeholder.
        String tag = (String) imageView.getTag();
        if (!TextUtils.equals(imgUrl, tag)) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }

        Glide.with(context)
                .load("http://www.school.example" + imgUrl)
                .placeholder(R.drawable.defaul_teacher)
                .error(R.drawable.defaul_teacher)
                .into(new SimpleTarget<GlideDrawable>(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                        imageView.setTag(imgUrl);
                    }
                });
    }

    private void refreshData() {
        // Reloads only the playback page for the current pageIndex. When the network is down, it
        // shows the offline panel and sends no request.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.getHuiFangData();
        }
    }

    /**
     * Clears both flags before requesting, so showData waits for both new responses instead of
     * drawing with one fresh list and one stale list.
     */
    private void refreshAll() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            huiFangFinishi = false;
            liveFinishi = false;
            presenter.setPageIndex(String.valueOf(pageIndex));
            presenter.getHuiFangData();
            presenter.getLivingData();
        }
    }

    /**
     * Offline mode hides every content section and shows a message and a retry button, which the
     * onClick dispatch routes to refreshAll.
     */
    private void showDefaultLayout() {
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);

        recyclerview.setVisibility(View.GONE);
        itemWaitLive.setVisibility(View.GONE);
        itemLiving.setVisibility(View.GONE);
        itemHuifang.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * Empty mode shows only the title. The message and button are hidden, so mode 1 has no action.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);

        recyclerview.setVisibility(View.GONE);
        itemWaitLive.setVisibility(View.GONE);
        itemLiving.setVisibility(View.GONE);
        itemHuifang.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_lesson_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * Logged-out mode shows the title and a button that opens the login screen.
     */
    private void showExitLoginDefaultLayout() {
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);

        recyclerview.setVisibility(View.GONE);
        itemWaitLive.setVisibility(View.GONE);
        itemLiving.setVisibility(View.GONE);
        itemHuifang.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_null_class_title);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    /**
     * Resets the mode to -1 so that button clicks fall through to the default case. The content
     * sections are not restored here; showData decides their visibility.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * Values for direct that tell showHuiFangData whether the pending response replaces or extends
     * the list.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;

    /**
     * Set by the loading listener and onResume before each request, and read when the playback
     * response arrives.
     */
    private int direct;
}
