/*
 * Bridges calls from WebView page script to screen changes in the wrapped Activity. The
 * @JavascriptInterface annotation is what lets script invoke these methods once an instance is
 * registered on a WebView. Android calls them on the WebView's bridge thread, not the UI thread.
 * ToLogin opens login only when logged out. The other three open a list screen and close the
 * current page.
 */
package com.zalvetra.http;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalvetra.activity.DingdanListActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.MyClassListActivity;
import com.zalvetra.utils.TGConfig;

public class PurchaseInterface {
    private Activity mActivity;
    public PurchaseInterface(Activity mActivity) {
        this.mActivity = mActivity;
    }

    //1.登录接口loginOrRegister
    @JavascriptInterface
    public void ToLogin() {
        // A call made while already logged in does nothing.
        if (!TGConfig.getIsLogin()) {
            // 跳转到登录的Activity。 建议通过startActivityForResult启动。
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("goToPageType", 5);
            // The login result comes back to mActivity's onActivityResult with request code 1.
            mActivity.startActivityForResult(intent, 1);
        }
    }

    //2.购买成功，返回到我的课程
    @JavascriptInterface
    public void Tosuccess() {
        Intent intent=new Intent(mActivity, MyClassListActivity.class);
        mActivity.startActivity(intent);
        // Calling finish() after startActivity takes this page off the back stack, so pressing
        // Back on the class list skips it.
        mActivity.finish();
    }

    //3.去学习接口
    @JavascriptInterface
    public void ToLearn() {
        Intent intent=new Intent(mActivity, MyClassListActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    //4.去支付接口
    @JavascriptInterface
    public void Topay() {
        Intent intent=new Intent(mActivity, DingdanListActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }


}
