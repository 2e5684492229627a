/*
 * Main screen that hosts four tab pages (question bank, live, course selection, my page) in one
 * container and switches between them by showing one and hiding the other three. onCreate builds
 * the bottom bar, starts the presenter's requests, creates or restores the fragments and shows the
 * question tab. It then asks for storage, audio and camera permissions and removes a leftover
 * downloaded package. The presenter's view methods below store subject data, offer an update or
 * show a once-a-day promotion dialog. Fragments are saved under their class simple names, the same
 * keys used to restore them, so both sides must stay in step.
 */
package com.zalvetra.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ActivitiesResult;
import com.zalvetra.been.LanMuData;
import com.zalvetra.been.VersionBeen;
import com.zalvetra.contract.TGMianActivityContract;
import com.zalvetra.customView.ActivitiesDialog;
import com.zalvetra.customView.BottomBar;
import com.zalvetra.customView.BottomBarTab;
import com.zalvetra.customView.UpgradeDialog;
import com.zalvetra.fragment.LineTestFragment;
import com.zalvetra.fragment.MyPagerFragment;
import com.zalvetra.fragment.backFragment.BackHandlerHelper;
import com.zalvetra.fragment.electivecourse.ElectiveCourseFragment;
import com.zalvetra.fragment.liveFragments.LiveFragment;
import com.zalvetra.presenter.TGMianActivityPresenter;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ThreeListManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity implements TGMianActivityContract.IMianActivityView {

    /**
     * 退出时间
     */
    private long firstExitTime = 0L;
    private LineTestFragment questionsFragment;
    private LiveFragment liveFragment;
    public ElectiveCourseFragment mElectiveCourseFragment;
    private Context mContext;
    private TGMianActivityPresenter presenter;
    private ActivitiesDialog mDialog;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    public MyPagerFragment myPagerFragment;

    private ActivitiesResult.InfoBean mInfoBean;
    /**
     * Static flag that is true between onResume and onPause, so other code can read it without an
     * instance.
     */
    public static boolean isForeground = false;

    private static final int PERMISSION_REQUEST_CODE = 10000;

    /**
     * Window in milliseconds within which a second back press quits.
     */
    private static final int EXIT_TIME = 2000;//2秒退出


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds content; requesting it
        // afterwards makes the framework throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mContext = MainActivity.this;
        ButterKnife.bind(this);
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //保存内部存储地址
        TGConfig.setinnerStorage(this.getFilesDir().getAbsolutePath());
        // initFragments must finish before showFragment below, because that method uses all four
        // fragment fields.
        initView();
        initFragments(savedInstanceState);
        //配置标签
        showFragment(questionsFragment);
        //动态权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
            // If any of the four permissions is missing, all four are requested together, and the
            // answer arrives in onRequestPermissionsResult.
            if (!checkPermission(mPermissionList)) {
                ActivityCompat.requestPermissions(this, mPermissionList, PERMISSION_REQUEST_CODE);
            }
        }
        deleDeleteApkFile();

        //先删除原有的地址
        ThreeListManager.getSingleton().deleteAll();

    }

    /**
     * 判断相关权限是否全部允许了
     *
     * @param permissionArray
     * @return false表示没有全部允许，true表示全部允许了
     */
    public boolean checkPermission(String[] permissionArray) {
        // Returns at the first permission that is not granted; an empty array yields true.
        for (String permission : permissionArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // If the request was interrupted, grantResults is empty, isAllGranted stays true
                // and no dialog is shown.
                boolean isAllGranted = true;
                //判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (!isAllGranted) {
                    //显示“发现需要的权限未授予”
                    openAppDetails();
                }
                break;
        }
    }


    /**
     * 打开 APP 的详情设置
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("部分功能需要您的“存储权限”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI points the settings screen at this app's own details page.
                // NEW_TASK opens it in its own task, and NO_HISTORY with EXCLUDE_FROM_RECENTS
                // keeps it out of the back stack and the recent list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * 初始化数据
     */
    private void initView() {

        // Tabs are added in order, so positions 0 to 3 mean question bank, live, course selection
        // and my page. onTabSelected, changeFragment and the PARAS_Position extra all rely on this
        // order.
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_questions, "题库", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_live, "直播", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_xuanke, "选课", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_my, "我的", false));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            /**
             * 根据position选择切换对应的fragment
             * @param position
             * @return
             */
            @Override
            public boolean onTabSelected(int position, int prePosition) {
                switch (position) {
                    case 0:
                        //切换到题库
                        showFragment(questionsFragment);
                        break;
                    case 1:
                        //切换到直播
                        showFragment(liveFragment);
                        break;
                    case 2:
                        // Records an analytics event each time the course tab is selected.
                        MobclickAgent.onEvent(MainActivity.this,"CHOOSE_CLASS_ONCLICK");
                        //切换到选课
                        showFragment(mElectiveCourseFragment);
                        break;
                    case 3:
                        //切换到我的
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


        // This activity serves as the presenter's view, whose display methods showDrawerLeftData,
        // showActivities, showVersions and showInfo are implemented below.
        presenter = new TGMianActivityPresenter(this, "2.9.4");
        //请求首页导航数据
        presenter.getDrawerLeftData();

        presenter.getActivities();
        presenter.getVersions();

    }

    /**
     * 初始化4个fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On a first start all four fragments are new. After recreation, the fragment manager
        // returns the instances that onSaveInstanceState stored under each class's simple name,
        // with their state kept.
        if (savedInstanceState == null) {
            //首次进入,初始化数据
            liveFragment = LiveFragment.newInsteance();
            questionsFragment = LineTestFragment.newInsteance();
            mElectiveCourseFragment = ElectiveCourseFragment.newInsteance();
            myPagerFragment = MyPagerFragment.newInstance();
        } else {
            //否则将系统缓存的Fragment取出来
            liveFragment = (LiveFragment) fragmentManager.getFragment(savedInstanceState, LiveFragment.class.getSimpleName());
            questionsFragment = (LineTestFragment) fragmentManager.getFragment(savedInstanceState, LineTestFragment.class.getSimpleName());
            mElectiveCourseFragment = (ElectiveCourseFragment) fragmentManager.getFragment(savedInstanceState, ElectiveCourseFragment.class.getSimpleName());
            myPagerFragment = (MyPagerFragment) fragmentManager.getFragment(savedInstanceState, MyPagerFragment.class.getSimpleName());

        }
        // Restored fragments are already attached, so the isAdded checks skip them and no second
        // copy enters the container. Each fragment is tagged with its class name so it can be
        // found by name.
        if (!liveFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, liveFragment, LiveFragment.class.getSimpleName()).commit();
        }
        if (!questionsFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, questionsFragment, LineTestFragment.class.getSimpleName()).commit();

        }
        if (!mElectiveCourseFragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mElectiveCourseFragment, ElectiveCourseFragment.class.getSimpleName()).commit();

        }
        if (!myPagerFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, myPagerFragment, MyPagerFragment.class.getSimpleName()).commit();
        }

    }

    /**
     * 使用show和hide 管理fragment
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each branch shows one fragment and hides the other three in a single transaction,
        // leaving one page visible. An argument of any other type changes nothing.
        if (fragment instanceof LiveFragment) {
            fragmentManager.beginTransaction().show(liveFragment)
                    .hide(questionsFragment)
                    .hide(mElectiveCourseFragment).hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof LineTestFragment) {
            fragmentManager.beginTransaction().show(questionsFragment)
                    .hide(mElectiveCourseFragment)
                    .hide(liveFragment).hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof ElectiveCourseFragment) {
            fragmentManager.beginTransaction().show(mElectiveCourseFragment)
                    .hide(liveFragment)
                    .hide(questionsFragment).hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof MyPagerFragment) {
            fragmentManager.beginTransaction().show(myPagerFragment)
                    .hide(liveFragment)
                    .hide(questionsFragment)
                    .hide(mElectiveCourseFragment)
                    .commit();
        }
    }

    /**
     * Lets other code switch tabs: it shows the page and moves the bottom bar's highlight to
     * match. Positions outside 0 to 3 are ignored.
     */
    public void changeFragment(int position) {
        switch (position) {
            case 0:
                showFragment(questionsFragment);
                bottomBar.setCurrentItem(position);
                break;
            case 1:
                showFragment(liveFragment);
                bottomBar.setCurrentItem(position);
                break;
            case 2:
                showFragment(mElectiveCourseFragment);
                bottomBar.setCurrentItem(position);
                break;
            case 3:
                showFragment(myPagerFragment);
                bottomBar.setCurrentItem(position);
                break;
        }
    }

    /**
     * 清除apk文件
     */
    private void deleDeleteApkFile() {
        // Removes a downloaded package with a fixed name from the public Downloads folder if one
        // is left there.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zalvetra2.9.4.apk");
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        StatisticsUtils.startStatis4FragmentActivity(this);
        // Runs on every resume, but reloads question data only while that tab is visible.
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of the original launch
        // intent.
        setIntent(intent);
        if (intent != null) {
            // PARAS_Position selects the tab. A missing or negative value gives -1 and falls back
            // to tab 0, so a plain relaunch returns to the question bank.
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
        isForeground = false;
        super.onPause();
        StatisticsUtils.endStatis4FragmentActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //将现在的fragment，缓存起来
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only attached fragments are stored; these keys must match the ones read back in
        // initFragments.
        if (liveFragment.isAdded()) {
            //将现在的fragment，缓存起来
            fragmentManager.putFragment(outState, LiveFragment.class.getSimpleName(), liveFragment);
        }
        if (questionsFragment.isAdded()) {
            //将现在的fragment，缓存起来
            fragmentManager.putFragment(outState, LineTestFragment.class.getSimpleName(), questionsFragment);
        }
        if (mElectiveCourseFragment.isAdded()) {
            fragmentManager.putFragment(outState, ElectiveCourseFragment.class.getSimpleName(), mElectiveCourseFragment);
        }
        if (myPagerFragment.isAdded()) {
            fragmentManager.putFragment(outState, MyPagerFragment.class.getSimpleName(), myPagerFragment);
        }
    }

    @Override
    public void showDrawerLeftData(LanMuData obj) {
        // Only the first entry is used: its directory id, its name and its exam list as JSON are
        // saved in TGConfig, so the list must hold at least one entry.
        List<LanMuData.LanMuList> lanMuList = obj.getLanMuList();
        TGConfig.setDirectoryID(lanMuList.get(0).getDirectoryID());
        TGConfig.setDirectoryName(lanMuList.get(0).getDirectoryName());
        Gson gson = new GsonBuilder().create();
        DebugUtil.i("所有科目", gson.toJson(lanMuList));
        //保存科目信息
        String examListJson = gson.toJson(lanMuList.get(0).getExamList());
        TGConfig.setKeMuXinXi(examListJson);
    }

    @Override
    public void showInfo(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVersions(VersionBeen obj) {
        //弹出更新dailog
        if (obj.getIsUpdate() == 1 && !TextUtils.isEmpty(obj.getDownloadUrl())) {
            // Shown only when isUpdate is 1 and the download URL is not empty.
            new UpgradeDialog(mContext, obj).show();
        }
    }

    @Override
    public void showActivities(ActivitiesResult result) {
        mInfoBean = result.getInfo();
        // The stored day is compared with the current day of the year (1 to 366), so the dialog
        // appears at most once a day. For example, a stored 45 with today also 45 suppresses it,
        // and the day is written back right after showing.
        Calendar calendar = Calendar.getInstance();

        //判断当前时间是否为当天第一次弹出
        boolean shownToday = TGConfig.getActivityShowDay() == calendar.get(Calendar.DAY_OF_YEAR);
        if (mInfoBean != null && mInfoBean.getIsEnabled() == 1) {

            boolean isTargetUser = mInfoBean.getTargetUser() == 0 | mInfoBean.getTargetUser() == 1 && !TGConfig.getIsLogin();

            if (isTargetUser && !shownToday) {
                mDialog = new ActivitiesDialog(mContext, mInfoBean);
                // Not cancelable, so back and outside taps leave it open. The interface forwards
                // image and dialog ids to the presenter for counting.
                mDialog.setCancelable(false);
                mDialog.setUserStaticticsInterface(new ActivitiesDialog.UserStaticticsInterface() {
                    @Override
                    public void addUserCount(int imageId, int dialogId) {
                        presenter.addActiveCount(imageId, dialogId);
                    }
                });
                mDialog.show();
                //记录弹出的时间
                TGConfig.setActivityShowDay(calendar.get(Calendar.DAY_OF_YEAR));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The press goes to BackHandlerHelper first; the exit logic runs only when it returns
        // false.
        if (!BackHandlerHelper.handleBackPress(this)) {
            // Example: a press at 10000 ms stores that time and shows the hint. A second press at
            // 11500 ms is 1500 ms later, under 2000, so the activity finishes and the process
            // exits. A second press at 12500 ms only stores the new time and shows the hint again.
            if (System.currentTimeMillis() - firstExitTime < EXIT_TIME) {
                finish();
                System.exit(0);
            } else {
                firstExitTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same list that onCreate clears, so it starts empty in each lifetime of this
        // activity.
        ThreeListManager.getSingleton().deleteAll();
    }

    /**
     * 刷新当前页面
     */
    public void refresh() {
        // Refreshes only when the question fragment exists, is attached and is visible, so hidden
        // tabs do no reload.
        if (questionsFragment != null && questionsFragment.isAdded() && questionsFragment.isVisible()) {
            questionsFragment.refreshData();
        }
    }


}
