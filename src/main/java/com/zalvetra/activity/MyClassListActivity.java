/*
 * Shows the user's course packages in a pull-to-refresh list, loading them page by page through
 * TGMyClassListPresenter, which reports back through the view callbacks below. pageIndex and
 * direct are shared state: every reload path (onResume, pull down, load more, the pin toggle) sets
 * them before a request, and showMyClassLisstData reads direct to decide whether to replace or
 * append. One default layout switches among no network, no courses and expired login, and
 * btnDefaultState records which one is showing for the default button. Touch dispatch closes open
 * swipe-reveal rows, and both back paths open MainActivity first when the screen came from a push
 * notification.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.ClassAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.MyClassListBean;
import com.zalvetra.contract.TGMyClassListContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.OverdueDialog;
import com.zalvetra.customView.SideslipView;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.customView.UserInfoDialog;
import com.zalvetra.presenter.TGMyClassListPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.TGPreferences;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class MyClassListActivity extends BaseActivity implements TGMyClassListContract.IMyClassListView {

    //记载通知消息进入的标识
    private boolean mJpushTag;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //我的课程接口的参数，pageIndex页数，direct方向
    private int pageIndex = 1;
    /**
     * PULL_UP means load the next page and append it; PULL_DOWN means reload from page 1 and
     * replace the list.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    /**
     * Set before each request and read when the response arrives, so a response is handled
     * according to whichever direction was set last.
     */
    private int direct;
    private Context context;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    /**
     * Looked up by id in initView rather than through ButterKnife.
     */
    View defaultView;
    //0 表示无网络，1表示没有课程，2表示登录失效，需要重新登录
    private int btnDefaultState = -1;
    /**
     * The same list object is passed to ClassAdapter, so it is changed in place and the adapter is
     * told through notifyDataSetChanged.
     */
    private ArrayList<MyClassListBean.PackageList> datas;
    private ClassAdapter adapter;
    private TGCustomProgress progress;
    private TGMyClassListPresenter presenter;
    /**
     * Created once and reused, so repeated page-1 responses show the same dialog rather than
     * stacking new ones.
     */
    private UserInfoDialog dialog;

    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        // Binding must follow setContentView so that the ids resolve against the inflated layout.
        mBind = ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }


    @OnClick({R.id.btn_default, R.id.btn_back})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.btn_back:
                // When started with the JPUSH_TAG extra set, MainActivity is opened before this
                // screen finishes.
                if (mJpushTag) {
                    readyGo(MainActivity.class);
                }
                finish();
                break;
            case R.id.btn_default:
                // State 1 (no courses) hides the button, so its case has nothing to do.
                switch(btnDefaultState){
                    case 0:
                        refreshData();
                        break;
                    case 1:
                        break;
                    case 2:
                        Intent i = new Intent(context, LoginActivity.class);
                        i.putExtra("goToPageType", 0);
                        startActivity(i);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no request, so this also performs the first load; each later resume
        // reloads from page 1 and replaces the list.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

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
            // pageIndex is incremented before the request; for example, after page 1 is shown,
            // load more asks for page 2 and the response is appended.
            pageIndex++;
            refreshData();
        }
    };

    private void initView() {
        mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_class);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(llm);
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        adapter = new ClassAdapter(datas, context);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyClassListBean.PackageList pkList = datas.get(position);
                if(pkList==null) {
                    return;
                }
                // Expired packages open an OverdueDialog with the package's jump state, remark and
                // read id instead of the detail screen.
                if(pkList.IsExpire){
                    OverdueDialog overdueDialog=new OverdueDialog(context,pkList.JumpState,pkList.Remark,pkList.reApplyReadID);
                    overdueDialog.show();
                }else{
                    String classid = pkList.PackageId;
                    String classname = pkList.PackageName;
                    Intent intent = new Intent(context, ClassDetailActivity.class);
                    intent.putExtra("PARAS_TITLE",classname);
                    intent.putExtra("PARAS_PackageId",classid);
                    startActivity(intent);
                }
            }
            @Override
            public void onBtnTopClick(int position) {
                MyClassListBean.PackageList pkList = datas.get(position);
                String packageID = pkList.PackageId;
                // Settop 1 sends "2" and any other value sends "1", so each tap toggles pinning;
                // paging is reset so the next list response replaces the list from page 1.
                if (pkList.Settop == 1) {
                    direct = PULL_DOWN;
                    pageIndex = 1;
                    presenter.setTop(String.valueOf(1), packageID, "2");
                } else {
                    direct = PULL_DOWN;
                    pageIndex = 1;
                    presenter.setTop(String.valueOf(1), packageID, "1");
                }
            }
        });

        // The guide overlay hides itself on the first touch and returns true, so that touch never
        // reaches the list beneath.
        iv_guide_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_guide_mask.setVisibility(View.GONE);
                return true;
            }
        });

        progress = new TGCustomProgress(context);
        // Created after progress and the views, since its callbacks use them.
        presenter = new TGMyClassListPresenter(MyClassListActivity.this);
    }



    @Override
    public void showProgress() {
        progress.show(MyClassListActivity.this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showMyClassLisstData(MyClassListBean bean) {
        // A pull-down response ends the refresh spinner and clears old rows; any other response
        // ends the load-more spinner and keeps them.
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
            datas.clear();
        } else {
            recyclerview.loadMoreComplete();
        }
        datas.addAll(bean.PackageList);
        //判断是否加载更多
        if (datas.size() >= Integer.parseInt(bean.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        //判断课程多少
        if(datas.size()==0){
            //显示无课程页面
            showEmptyDefaultLayout();
        }else{
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            // The default layouts hide the list, so it is shown again once there is data.
            if (recyclerview.getVisibility() == View.GONE) {
                recyclerview.setVisibility(View.VISIBLE);
            }
        }

        // The guide overlay appears only the first time any rows are shown, and the preference
        // flag stops it from appearing again.
        if (datas.size() > 0 && !TGPreferences.getIsFirstMyClass("firstToMyclass")) {
            iv_guide_mask.setVisibility(View.VISIBLE);
            TGPreferences.putIsFirstMyClass("firstToMyclass", true);
        }

        // The profile dialog is checked only on page-1 responses, so loading more pages never
        // brings it up.
        if (pageIndex == 1) {
            if (bean.IsAlter == 1) {
                if (dialog == null) {
                    dialog = new UserInfoDialog(context);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void exitLogin(String baseMessage) {

        // If the login flag is still set, a dialog offers to log in or leave the screen; otherwise
        // the expired-login default layout is shown. In both cases exitToLogin then runs with the
        // message.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(baseMessage)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent goIntent = new Intent(context, LoginActivity.class);
                            goIntent.putExtra("goToPageType", 0);
                            startActivity(goIntent);
                        }
                    }).creatDialog().show();
        }else{
            showExitLoginDefaultLayout();
        }
        TGConfig.exitToLogin(context, baseMessage, 1);
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void refreshData() {//加载数据
        // When offline, no request is sent; the no-network layout's button calls this method again
        // with the current pageIndex.
        if (TGCommonUtils.isNetworkConnected(this)) {
            hideDefaultLayout();
            presenter.getMyClassLisstData(String.valueOf(pageIndex));
        } else {
            showDefaultLayout();
        }
    }

    //页面处于无网络状态
    private void showDefaultLayout() {
        // State 0: the default button retries the load.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    //页面处于无课状态
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class_title);
        // The button text is set even though the button is hidden in this state.
        btnDefault.setText(R.string.default_null_btn);
    }

    //页面处于退出登录状态
    private void showExitLoginDefaultLayout() {
        // State 2: the default button opens LoginActivity.
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }
    private void hideDefaultLayout(){
        btnDefaultState = -1;
        // The list is not made visible here; showMyClassLisstData does that once rows arrive.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        RelativeLayout rl;
        boolean inside;
        // Only rows currently attached to the RecyclerView are checked, not every item in datas.
        int itemCount = recyclerview.getChildCount();
        SideslipView sv;
        if (datas.size() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    DebugUtil.e("位置", ev.getX() + "---" + ev.getY());
                    // Every attached child is checked, starting at child 0.
                    for (int i = 0; i < itemCount; i++) {
                        View view = recyclerview.getChildAt(i);
                        if (view instanceof RelativeLayout) {
                            // Each RelativeLayout row is expected to contain a SideslipView with
                            // id sv, and the cast relies on that.
                            sv = (SideslipView) ((RelativeLayout) view).findViewById(R.id.sv);

                            // On a down event, the first open row that does not contain the touch
                            // point is closed, and the event is consumed, so it is not passed on
                            // to any view; later rows are not checked for that event.
                            if (sv.getToggleState().equals("OPEN")) {
                                rl = (RelativeLayout) view;
                                inside = TGCommonUtils.inRangeOfView(rl, ev);
                                if (!inside) {
                                    sv.close();
                                    return true;
                                }
                            }

                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // On an up event, every open attached row is closed, and the event is still
                    // dispatched normally afterwards.
                    for (int i = 0; i < itemCount; i++) {
                        View view = recyclerview.getChildAt(i);
                        if (view instanceof RelativeLayout) {
                            sv = (SideslipView) ((RelativeLayout) view).findViewById(R.id.sv);
                            if (sv.getToggleState().equals("OPEN")) {
                                sv.close();
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    break;

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Behaves like the back button: MainActivity is opened first when the screen came from a
        // push notification.
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }
}
