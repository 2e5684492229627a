package com.youth.banner.listener;

/**
 * Stand-in for the banner library's OnBannerListener (the library is not served by the registry),
 * written from the app's calls: told the index, in the given image list, of the page clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
