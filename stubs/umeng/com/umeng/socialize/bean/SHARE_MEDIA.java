package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (a plain stand-in: the share service is not
 * rebuilt): the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN_CIRCLE,
    // the share board's platforms (UMShare)
    WEIXIN,
    QQ,
    QZONE
}
