/*
 * Main screen of the app. It hosts three tab fragments in one container and switches between them
 * by show/hide, with a left drawer listing exam entries and a right drawer of filter grids. At
 * startup the exam list cached in TGConfig fills the left drawer at once, and the presenter then
 * delivers fresh data to showDrawerLeftData. That method re-finds the selection, caches the list
 * again and asks for the chosen exam's subject data, which showExamSubjectListData loads into the
 * right grids. Closing the right drawer passes the chosen grid items to XuanKeFragment, and the
 * selected exam ID and name are shared with other screens through TGConfig.
 */
package com.pelvevo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelvevo.R;
import com.pelvevo.adapter.LeftListAdapter;
import com.pelvevo.adapter.RightClassGridAdapter;
import com.pelvevo.adapter.RightKeChengGridAdapter;
import com.pelvevo.been.ExamSubjectListBean;
import com.pelvevo.been.LanMuData;
import com.pelvevo.been.VersionBeen;
import com.pelvevo.contract.TGMianActivityContract;
import com.pelvevo.customView.BottomBar;
import com.pelvevo.customView.BottomBarTab;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.fragment.HomeFragment;
import com.pelvevo.fragment.MyPagerFragment;
import com.pelvevo.fragment.XuanKeFragment;
import com.pelvevo.fragment.backFragment.BackHandlerHelper;
import com.pelvevo.presenter.TGMianActivityPresenter;
import com.pelvevo.utils.DebugUtil;
import com.pelvevo.utils.StatisticsUtils;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */

public class MainActivity extends AppCompatActivity implements TGMianActivityContract.IMianActivityView {

    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * All three fragments are added once to fragmentContainer and stay added; showFragment only
     * changes which one is visible, and after a restart they are taken from the saved bundle
     * instead of being created anew.
     */
    private HomeFragment homeFragment;
    private XuanKeFragment xuanKeFragment;
    private MyPagerFragment myPagerFragment;

    @BindView(R.id.drawer_letf)
    LinearLayout drawerLetf;
    @BindView(R.id.list_view_left)
    ListView listViewLeft;

    /**
     * Flattened exam entries from every group of the left-drawer data, in group order; this same
     * list object is handed to leftListAdapter and later refilled in place with clear/addAll.
     */
    private ArrayList<LanMuData.LanMuList.ExamList> ziKeMuItems;
    private LeftListAdapter leftListAdapter;
    /**
     * Position in ziKeMuItems of the exam shown as selected, or -1 when none; the left list click
     * handler compares against it so that tapping the current entry again does not reload
     * anything.
     */
    private int mSelectedItem = -1;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private TGMianActivityPresenter presenter;

    private static final int EXIT_TIME = 2000;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long firstExitTime = 0;
    @BindView(R.id.drawer_right)
    RelativeLayout drawerRight;

    /**
     * Kept up to date by the drawer listener from initDrawer, covering both drawers; onBackPressed
     * reads it to decide whether back only closes a drawer.
     */
    private boolean isDrawerOpen = false;
    @BindView(R.id.tv_examName)
    TextView tvExamName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.line_exam)
    View lineExam;
    @BindView(R.id.grid_view_exam)
    GridView gridViewKeCheng;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.line_class)
    View lineClass;
    @BindView(R.id.grid_view_class)
    GridView gridViewClass;
    /**
     * Backing lists for the two right-drawer grids; showExamSubjectListData clears and refills
     * these same instances rather than replacing them.
     */
    private ArrayList<ExamSubjectListBean.BxList> keChengList;
    private ArrayList<ExamSubjectListBean.BxTypeList> banXingList;
    private RightKeChengGridAdapter rightKeChengGridAdapter;
    private RightClassGridAdapter rightClassGridAdapter;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before any of the init methods below, since they all use the bound
        // fields.
        ButterKnife.bind(this);
        StatusBarCompat.compat(MainActivity.this, getResources().getColor(R.color.color_f05b48));
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initView runs before initFragments, so homeFragment and xuanKeFragment are still unset
        // while initView runs; only the click listeners it installs use them later.
        initDrawer();
        initView();
        initFragments(savedInstanceState);
        showFragment(homeFragment);
    }

    private void initView() {
        // Tabs are added in the order 0 home, 1 course selection, 2 personal page; onTabSelected
        // and the PARAS_Position extra in onNewIntent both rely on these positions.
        bottomBar.addItem(new BottomBarTab(MainActivity.this, R.drawable.selector_tab_home, "首页", false));
        bottomBar.addItem(new BottomBarTab(MainActivity.this, R.drawable.selector_tab_xuanke, "选课", false));
        bottomBar.addItem(new BottomBarTab(MainActivity.this, R.drawable.selector_tab_my, "我的", false));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, int prePosition) {
                switch (position) {
                    case 0:
                        showFragment(homeFragment);
                        break;
                    case 1:
                        // Only the course-selection tab reports an analytics event when it is
                        // selected.
                        MobclickAgent.onEvent(MainActivity.this, "CHOOSE_CLASS_ONCLICK");
                        showFragment(xuanKeFragment);
                        break;
                    case 2:
                        showFragment(myPagerFragment);
                        break;

                }
                return true;
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // The lists must exist before the adapters below are built from them and before echoDrawer
        // fills ziKeMuItems.
        ziKeMuItems = new ArrayList<>();
        keChengList = new ArrayList<>();
        banXingList = new ArrayList<>();
        //右边科程
        rightKeChengGridAdapter = new RightKeChengGridAdapter(this, keChengList);
        gridViewKeCheng.setAdapter(rightKeChengGridAdapter);
        gridViewKeCheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter tracks the selection itself; getSelecteds later reads it back as a
                // list of positions, so more than one item can be chosen.
                rightKeChengGridAdapter.setSelectedItem(position);
            }
        });
        //右边班型
        rightClassGridAdapter = new RightClassGridAdapter(this, banXingList);
        gridViewClass.setAdapter(rightClassGridAdapter);
        gridViewClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightClassGridAdapter.setSelectedItem(position);
            }
        });

        //选项点击事件
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new position stores the exam ID and name in TGConfig, updates the home title
                // and drawer header, and asks the presenter for that exam's subject data.
                // Right-drawer selections are cleared because their positions refer to the old
                // exam's lists. The drawer closes in every case.
                if (position != mSelectedItem) {
                    //设置当前选择的
                    TGConfig.setExamID(ziKeMuItems.get(position).getExamID());
                    TGConfig.setExamName(ziKeMuItems.get(position).getExamName());
                    leftListAdapter.setSelectedItem(position);
                    homeFragment.setTitle(ziKeMuItems.get(position).getExamName(), ziKeMuItems.get(position).getExamID());
                    tvExamName.setText(ziKeMuItems.get(position).getExamName());
                    presenter.setExamId(ziKeMuItems.get(position).getExamID());
                    presenter.getExamSubjectListData();
                    rightClassGridAdapter.clearSelectedItem();
                    rightKeChengGridAdapter.clearSelectedItem();
                    mSelectedItem = position;
                }
                drawerLayout.closeDrawer(drawerLetf);
            }
        });
        // The presenter gets this activity as its view and the version code string, which is
        // needed for the version check started below.
        presenter = new TGMianActivityPresenter(this, getString(R.string.versionCode));
        // Cached entries are shown at once; getDrawerLeftData then replaces them through
        // showDrawerLeftData.
        echoDrawer();
        presenter.getDrawerLeftData();
        presenter.getVersions();

    }

    /**
     * 填充左边自课目
     */
    private void echoDrawer() {
        // Holds the JSON array written by showDrawerLeftData; when it is null nothing is cached
        // and the list starts empty.
        String keMuXinXiJson = TGConfig.getKeMuXinXi();
        if (!(keMuXinXiJson == null)) {
            Gson gson = new GsonBuilder().create();
            JsonParser parser = new JsonParser();
            // Each array element is converted separately into an ExamList and appended, keeping
            // the cached order.
            JsonArray Jarray = parser.parse(keMuXinXiJson).getAsJsonArray();
            for (JsonElement obj : Jarray) {
                ziKeMuItems.add(gson.fromJson(obj, LanMuData.LanMuList.ExamList.class));
            }
        }
        leftListAdapter = new LeftListAdapter(ziKeMuItems, this);
        listViewLeft.setAdapter(leftListAdapter);
        // The loop does not stop at the first match, so with duplicate IDs the last one wins; for
        // IDs [a, b, a] and stored a, mSelectedItem becomes 2.
        String examID = TGConfig.getExamID();
        if (!TextUtils.isEmpty(examID)) {
            for (int i = 0; i < ziKeMuItems.size(); i++) {
                if (examID.equals(ziKeMuItems.get(i).getExamID())) {
                    mSelectedItem = i;
                    leftListAdapter.setSelectedItem(mSelectedItem);
                }
            }
        }
        String examName = TGConfig.getExamName();
        if (!TextUtils.isEmpty(examName)) {
            tvExamName.setText(examName);
        } else {
            // With no stored exam name the header falls back to a default title string.
            tvExamName.setText(getString(R.string.title_home_defailt));
        }


    }

    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fm = this.getSupportFragmentManager();
        // With no saved state the three fragments are created new; otherwise they are looked up
        // under the simple class names that onSaveInstanceState used as keys.
        if (savedInstanceState == null) {
            homeFragment = HomeFragment.newInsteance();
            xuanKeFragment = XuanKeFragment.newInstance();
            myPagerFragment = MyPagerFragment.newInstance();
        } else {
            homeFragment = (HomeFragment) fm.getFragment(savedInstanceState, HomeFragment.class.getSimpleName());
            xuanKeFragment = (XuanKeFragment) fm.getFragment(savedInstanceState, XuanKeFragment.class.getSimpleName());
            myPagerFragment = (MyPagerFragment) fm.getFragment(savedInstanceState, MyPagerFragment.class.getSimpleName());
        }

        // Listeners are set on both paths so that restored instances also open the drawers; the
        // home title click opens the left drawer and the course tab's button opens the right one.
        homeFragment.setOnLeftClickListener(new HomeFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                drawerLayout.openDrawer(drawerLetf);
            }
        });
        xuanKeFragment.setRightClickListener(new XuanKeFragment.OnRightClickListener() {
            @Override
            public void onRightClick() {
                drawerLayout.openDrawer(drawerRight);
            }
        });

        // The isAdded checks keep fragments restored by the FragmentManager from being added a
        // second time; each add is committed in its own transaction.
        if (!homeFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, homeFragment, HomeFragment.class.
                    getSimpleName()).commit();
        }
        if (!xuanKeFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, xuanKeFragment, XuanKeFragment.class.
                    getSimpleName()).commit();
        }
        if (!myPagerFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, myPagerFragment, MyPagerFragment.class.
                    getSimpleName()).commit();
        }
    }

    //展示 Fragment
    private void showFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        if (fragment instanceof HomeFragment) {
            fm.beginTransaction().show(homeFragment).hide(xuanKeFragment).
                    hide(myPagerFragment).commit();
            //是否显示左边
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
            //右边
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        } else if (fragment instanceof XuanKeFragment) {
            fm.beginTransaction().show(xuanKeFragment).hide(homeFragment).hide(myPagerFragment).commit();
            //是否显示左边
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
            //右边
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        } else if (fragment instanceof MyPagerFragment) {
            fm.beginTransaction().show(myPagerFragment).hide(homeFragment).hide(xuanKeFragment).commit();
            //是否显示左边
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
            //右边
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.startStatis4FragmentActivity(MainActivity.this);
    }

    /**
     * setIntent makes getIntent return this newest intent. A PARAS_Position of 0 or more picks
     * that tab; a missing or negative extra (default -1) returns to the home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            int position = intent.getIntExtra("PARAS_Position", -1);
            if (position >= 0) {
                bottomBar.setCurrentItem(position);
            } else {
                bottomBar.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4FragmentActivity(MainActivity.this);
    }

    /**
     * Fragments are saved only when added, because FragmentManager.putFragment rejects fragments
     * it does not manage; the keys match the lookups in initFragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = this.getSupportFragmentManager();
        if (homeFragment.isAdded()) {
            fm.putFragment(outState, HomeFragment.class.getSimpleName(), homeFragment);
        }
        if (xuanKeFragment.isAdded()) {
            fm.putFragment(outState, XuanKeFragment.class.getSimpleName(), xuanKeFragment);
        }
        if (myPagerFragment.isAdded()) {
            fm.putFragment(outState, MyPagerFragment.class.getSimpleName(), myPagerFragment);
        }
    }

    /**
     * 抽屉开启 关闭
     */
    private void initDrawer() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
            }

            // Closing the right drawer by any route, such as the OK button, a swipe or back,
            // pushes the current grid selections to XuanKeFragment; closing the left drawer only
            // clears the flag.
            @Override
            public void onDrawerClosed(View drawerView) {

                switch (drawerView.getId()) {
                    case R.id.drawer_right:
                        getSelecteds();
                        break;
                }
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 获取选择
     */
    private void getSelecteds() {
        // Selected positions are mapped back to items of keChengList and banXingList, so they must
        // refer to the data currently in those lists.
        List<Integer> keChengItems = rightKeChengGridAdapter.getSelectedItem();
        List<ExamSubjectListBean.BxList> keChengSelecteds = new ArrayList<>();
        for (Integer integer : keChengItems) {
            keChengSelecteds.add(keChengList.get(integer));
        }
        List<Integer> baXingItems = rightClassGridAdapter.getSelectedItem();
        List<ExamSubjectListBean.BxTypeList> banXingSelecteds = new ArrayList<>();
        for (Integer integer : baXingItems) {
            banXingSelecteds.add(banXingList.get(integer));
        }

        xuanKeFragment.setExam(keChengSelecteds, banXingSelecteds);
    }

    /**
     * 内容数据
     */
    @Override
    public void showDrawerLeftData(LanMuData lanMuData) {
        // The list is rebuilt in place from every group's exam list, so leftListAdapter sees the
        // new data after notifyDataSetChanged below.
        ziKeMuItems.clear();
        List<LanMuData.LanMuList> zongKeMu = lanMuData.getLanMuList();

        for (int i = 0; i < zongKeMu.size(); i++) {
            LanMuData.LanMuList lanMuList = zongKeMu.get(i);
            ziKeMuItems.addAll(lanMuList.getExamList());
        }
        // A previous selection is located again by the exam ID stored in TGConfig, since positions
        // may shift; if index 3 was selected and that ID is now at index 1, mSelectedItem becomes
        // 1, and if the ID is gone it becomes -1.
        if (mSelectedItem != -1) {
            int found = -1;
            for (int i = 0; i < ziKeMuItems.size(); i++) {
                if (ziKeMuItems.get(i).getExamID().equals(TGConfig.getExamID())) {
                    found = i;
                    leftListAdapter.setSelectedItem(found);
                }
            }
            mSelectedItem = found;
        }
        // With nothing selected, clicking the first entry through the list's own listener stores
        // it as the current exam exactly as a user tap would, because -1 never equals position 0.
        if (mSelectedItem == -1 && !ziKeMuItems.isEmpty()) {
            //设置默认的
            listViewLeft.performItemClick(listViewLeft.getChildAt(0), 0, listViewLeft.
                    getItemIdAtPosition(0));
        }
        // The subject data is requested for whatever exam ID TGConfig holds, so the right drawer
        // is refreshed on every left-data load.
        presenter.setExamId(TGConfig.getExamID());
        presenter.getExamSubjectListData();
        DebugUtil.i("所有子科目", ziKeMuItems.toString());
        leftListAdapter.notifyDataSetChanged();
        //保存选课的信息
        Gson gson = new GsonBuilder().create();
        // The flattened list is cached as JSON so that echoDrawer can show it on the next start
        // before the network answers.
        TGConfig.setKeMuXinXi(gson.toJson(ziKeMuItems));

    }

    /**
     * 选课 班型 科目信息
     */
    @Override
    public void showExamSubjectListData(ExamSubjectListBean examSubjectListBean) {
        // Each right-drawer section, made of a divider, a label and a grid, is hidden when its
        // list is null or empty; otherwise it is shown and its list is refilled.
        keChengList.clear();
        if (examSubjectListBean.getBxList() == null || examSubjectListBean.getBxList().size() == 0) {
            lineExam.setVisibility(View.GONE);
            tvExam.setVisibility(View.GONE);
            gridViewKeCheng.setVisibility(View.GONE);
        } else {
            lineExam.setVisibility(View.VISIBLE);
            tvExam.setVisibility(View.VISIBLE);
            gridViewKeCheng.setVisibility(View.VISIBLE);
            keChengList.addAll(examSubjectListBean.getBxList());
            rightKeChengGridAdapter.notifyDataSetChanged();
        }
        banXingList.clear();
        if (examSubjectListBean.getBxTypeList() == null || examSubjectListBean.getBxTypeList().size() == 0) {
            lineClass.setVisibility(View.GONE);
            tvClass.setVisibility(View.GONE);
            gridViewClass.setVisibility(View.GONE);
        } else {
            lineClass.setVisibility(View.VISIBLE);
            tvClass.setVisibility(View.VISIBLE);
            gridViewClass.setVisibility(View.VISIBLE);
            banXingList.addAll(examSubjectListBean.getBxTypeList());
            rightClassGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(MainActivity.this, info, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showVersions(VersionBeen baseResult) {
        // A mandatory flag of exactly "1" shows a dialog that closes the activity on OK or on
        // back; any other value shows a dialog that simply dismisses.
        CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this, 1);
        if (TextUtils.equals(baseResult.getMandatoryupdating(), "1")) {
            builder.setOKText("请前往应用市场下载").
                    setBody("发现新版本").
                    setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Only key events with no auto-repeat act. Returning false leaves the
                            // event unconsumed, although the activity is already finishing.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getRepeatCount() == 0) {
                                dialog.dismiss();
                                finish();
                            }
                            return false;
                        }
                    }).creatDialog().show();
        } else {
            builder.setOKText("知道了").
                    setBody("发现新版本").
                    setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).
                    creatDialog().show();
        }
    }

    /**
     * Cancel clears both grid selections but leaves the drawer open. OK closes the right drawer,
     * and onDrawerClosed then delivers the selections. Edit opens ChooseInterestActivity with
     * request code 1.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_ok, R.id.iv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                rightClassGridAdapter.clearSelectedItem();
                rightKeChengGridAdapter.clearSelectedItem();
                break;
            case R.id.btn_ok:
                drawerLayout.closeDrawer(drawerRight);
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(MainActivity.this, ChooseInterestActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 按返回键
     */
    @Override
    public void onBackPressed() {
        // Back first closes any open drawer. Otherwise fragments get the press through
        // BackHandlerHelper, and only if none handles it does the 2000 ms double-press rule apply.
        // A press at 10000 ms shows the toast; a second press at 11500 ms is 1500 ms later and
        // exits, while one at 12500 ms shows the toast again.
        if (isDrawerOpen) {
            drawerLayout.closeDrawers();
        } else {
            if (!BackHandlerHelper.handleBackPress(this)) {
                if (System.currentTimeMillis() - firstExitTime < 2000) {
                    super.onBackPressed();
                } else {
                    firstExitTime = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 is checked, not requestCode. The header takes the returned DirName,
        // then the entry whose ID matches TGConfig is clicked programmatically; if that entry is
        // already selected, the click only closes the left drawer.
        if (resultCode == 2) {
            tvExamName.setText(data.getStringExtra("DirName"));
            for (int i = 0; i < ziKeMuItems.size(); i++) {
                if (ziKeMuItems.get(i).getExamID().equals(TGConfig.getExamID())) {
                    listViewLeft.performItemClick(listViewLeft.getChildAt(i), i, listViewLeft.
                            getItemIdAtPosition(i));
                }
            }
        }

    }
}
