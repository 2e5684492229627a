package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's UMWeb (a plain stand-in: the share service is not rebuilt):
 * the web link the app would share, with its title and description (UMShare).
 */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
