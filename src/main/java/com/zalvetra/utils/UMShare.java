/*
 * Builds a UMWeb page from a URL, title and description, and opens the share library's panel with
 * four platforms through ShareAction. The shorter overloads fill in defaults and end in the
 * four-argument share, which does the work: the two-argument form reuses the title as the
 * description, and the three-argument form attaches a listener that only toasts the outcome.
 * mActivity hosts both the panel and those toasts.
 */
package com.zalvetra.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页链接：打开分享面板（微信、朋友圈、QQ、QQ空间），用户选平台后分享
 */
public class UMShare {

    private Activity mActivity;

    public UMShare(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 没有描述时用标题作描述
     */
    public void share(String url, String title) {
        share(url, title, title);
    }

    /**
     * 结果只提示给用户
     */
    public void share(String url, String title, String description) {
        // onStart is left empty, so the user hears nothing until a result, an error or a cancel
        // arrives.
        share(url, title, description, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(mActivity, "分享成功了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(mActivity, "分享失败了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mActivity, "分享取消了", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void share(String url, String title, String description, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(listener)
                .open();
    }
}
