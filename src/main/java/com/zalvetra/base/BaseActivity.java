package com.zalvetra.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalvetra.activity.LeyuHtmlActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.EventBusUtil;
import com.zalvetra.utils.StatisticsUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * Page timing starts on every resume and ends on every pause, so each visible stretch is
     * measured.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keyed by the simple class name, so each subclass is tracked as its own page.
        StatisticsUtils.startStatis4Activity(getClass().getSimpleName(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same name as onResume so that start and end calls pair up.
        StatisticsUtils.endStatis4Activity(getClass().getSimpleName(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 返回true时页面在创建时注册EventBus、销毁时注销，由 onEvent 接收字符串事件
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * EventBus发来的字符串事件，注册了EventBus的子类按需重写
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    /**
     * 加载（或重新加载）页面数据，子类重写并自己调用
     */
    protected void refreshData() {
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 去登录，登录后回到当前页面（goToPageType 0）
     */
    protected void readyGoToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("goToPageType", 0);
        startActivity(intent);
    }

    /**
     * 打开乐鱼在线咨询，groupId 为接待分组
     */
    public void toLeyu(String groupId) {
        Intent intent = new Intent(this, LeyuHtmlActivity.class);
        intent.putExtra("web_url", TGConsts.LEYU_URL + "c=YOUR_COMPANY_ID&f=YOUR_F_ID&g=" + groupId + "&refer=APP");
        startActivity(intent);
    }

    /**
     * 非会员使用会员内容时的提示
     */
    protected void vipDialog(Context context) {
        new CustomDialog.Builder(context, 1)
                .setBody("该内容仅限会员使用")
                .setOKText("我知道了")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }
}
