/*
 * Shows the user's own page: an account row and a level row that are refreshed from TGConfig on
 * every resume, plus rows and buttons that start other activities. A single instance lives in a
 * static field from newInstance until onDestroy clears it. The inflated view in mView is reused
 * across onCreateView calls, so each call detaches it from any old parent and binds it again with
 * ButterKnife. onResume and onPause bracket the visible period with StatisticsUtils start and end
 * calls keyed by the simple class name. Both @OnClick handlers switch on the clicked view's id,
 * and onActivityResult updates the level text when a result with code 2 arrives.
 */
package com.pelvevo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvevo.R;
import com.pelvevo.activity.DingdanListActivity;
import com.pelvevo.activity.LoginActivity;
import com.pelvevo.activity.MediaPlayerActivity;
import com.pelvevo.activity.MyClassListActivity;
import com.pelvevo.activity.OpenClassListActivity;
import com.pelvevo.activity.PasswordSettingActivity;
import com.pelvevo.activity.SettingActivity;
import com.pelvevo.utils.StatisticsUtils;
import com.pelvevo.utils.TGConfig;

public class MyPagerFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_zhonghao_right)
    ImageView ivZhonghaoRight;
    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;
    @BindView(R.id.item_zhanghao)
    LinearLayout itemZhanghao;
    @BindView(R.id.tv_kaoshileixing)
    TextView tvKaoshileixing;
    @BindView(R.id.item_kaoshi_leixing)
    LinearLayout itemKaoshiLeixing;
    @BindView(R.id.tv_zhanghaoxinxi)
    TextView tvZhanghaoxinxi;
    /**
     * Read and written by newInstance and onDestroy, and both do so while holding the class lock.
     */
    private static MyPagerFragment mMyPagerFragment;
    /**
     * Inflated once and kept for the life of the instance, so later onCreateView calls return the
     * same view tree with whatever text onResume last set.
     */
    private View mView;
    /**
     * Replaced on every onCreateView and released in onDestroyView, so the bound fields are only
     * valid between those two calls.
     */
    Unbinder unbinder;
    private Context context;
    @BindView(R.id.item_dingdan)
    LinearLayout itemDingdan;
    @BindView(R.id.item_kecheng)
    LinearLayout itemKecheng;
    @BindView(R.id.item_setting)
    LinearLayout itemSetting;
    @BindView(R.id.item_jiangyi_huancun)
    LinearLayout itemJiangyiHuancun;
    @BindView(R.id.item_kecheng_cache)
    LinearLayout itemKechengCache;
    private String examName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_zhibo)
    Button btnZhibo;
    @BindView(R.id.btn_gongkai)
    Button btnGongkai;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_zhuce)
    Button btnZhuce;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * One shared instance is kept in a static field, so every call returns the same fragment
     * until that fragment is destroyed. The method is synchronized so that concurrent first calls still create only
     * one instance.
     */
    public static synchronized MyPagerFragment newInstance() {
        if (mMyPagerFragment == null) {
            mMyPagerFragment = new MyPagerFragment();
        }
        return mMyPagerFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated with a null root, so no layout params from the container are applied here;
            // the fragment manager attaches the view after it is returned.
            mView = inflater.inflate(R.layout.fragment_mypager, null);
        }
        // A reused view may still be a child of the container from an earlier view creation, and a
        // view that has a parent cannot be added again, so it is removed first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Binding is redone each time because onDestroyView released the previous binder.
        unbinder = ButterKnife.bind(this, mView);
        // Kept for the click handlers, which build their intents from it.
        context = getContext();
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());

        // This runs on every resume, so coming back from another screen picks up any login change
        // stored in TGConfig without extra callbacks.
        if (TGConfig.getIsLogin()) {
            tvZhanghaoxinxi.setText("账号信息");
            tvZhanghao.setVisibility(View.VISIBLE);
            tvZhanghao.setText(TGConfig.getUserPhone());
            // The arrow is hidden while logged in because tapping the account row then does
            // nothing (see onClick).
            ivZhonghaoRight.setVisibility(View.INVISIBLE);
        } else {
            tvZhanghao.setVisibility(View.INVISIBLE);
            tvZhanghaoxinxi.setText("登录/注册");
            ivZhonghaoRight.setVisibility(View.VISIBLE);
        }
        examName = TGConfig.getExamName();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing exam name falls back to
        // the fixed default label.
        if (TextUtils.isEmpty(examName)) {
            tvKaoshileixing.setText("初级");
        } else {
            tvKaoshileixing.setText(examName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the period started in onResume under the same key.
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    private void gotoLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; mView stays in the field and is reused by the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same lock as newInstance, and only this instance clears the field, so a newer
        // instance stored there is left in place.
        synchronized (MyPagerFragment.class) {
            if (mMyPagerFragment == this) {
                mMyPagerFragment = null;
            }
        }
    }

    @OnClick({R.id.item_zhanghao, R.id.item_dingdan, R.id.item_kecheng, R.id.item_setting, R.id.item_kaoshi_leixing
            , R.id.item_jiangyi_huancun, R.id.item_kecheng_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_zhanghao:
                if (!TGConfig.getIsLogin()) {
                    // 没有登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Unlike gotoLogin, this path passes goToPageType with value 1 to
                    // LoginActivity.
                    intent.putExtra("goToPageType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.item_kaoshi_leixing:
                break;
            case R.id.item_dingdan:
                // 跳转到订单列表
                Intent intent = new Intent(context, DingdanListActivity.class);
                startActivity(intent);
                break;
            case R.id.item_kecheng:
                // 跳转到我的课程
                Intent intentKecheng = new Intent(getContext(), MyClassListActivity.class);
                startActivity(intentKecheng);
                break;
            case R.id.item_setting:
                // 跳转到设置

                Intent intentSetting = new Intent(context, SettingActivity.class);
                startActivity(intentSetting);
                break;
            case R.id.item_jiangyi_huancun:
                break;
            case R.id.item_kecheng_cache:
                break;
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_zhibo, R.id.btn_zhuce, R.id.btn_gongkai
    })
    public void test(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                gotoLogin();
                break;
            case R.id.btn_zhibo:
                Intent intentStudio = new Intent(getContext(), MediaPlayerActivity.class);
                startActivity(intentStudio);
                break;
            case R.id.btn_zhuce:
                // The typed text is sent as it is, with no checks, so an empty field sends an
                // empty string.
                String phone = etPhone.getText().toString();
                Intent intentRegister = new Intent(getContext(), PasswordSettingActivity.class);
                intentRegister.putExtra("RegisterPhone", phone);
                startActivity(intentRegister);
                break;
            case R.id.btn_gongkai:
                Intent intentOpen = new Intent(getContext(), OpenClassListActivity.class);
                startActivity(intentOpen);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries the chosen name in the DirName extra. The label holds it only
        // until onResume next rewrites it from TGConfig.
        if (resultCode == 2) {
            String dirName = data.getStringExtra("DirName");
            tvKaoshileixing.setText(dirName);
        }
    }
}
