package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's ShareAction (a plain stand-in: the share service is not
 * rebuilt). Nothing is ever shared: share() tells the callback onStart, then onError, since no
 * platform to share to is here (UMShareAPI.isInstall answers false).
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    /** The platforms the share board offers; the first stands for the one a user would pick. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platform = platforms.length > 0 ? platforms[0] : null;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Opens the share board: with no platform here it ends as share() does. */
    public void open() {
        share();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException("not shared: no share platform in this build"));
        }
    }
}
