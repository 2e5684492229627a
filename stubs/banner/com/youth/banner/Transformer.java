package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the banner library's page animations (the library is not served by the registry),
 * written from the app's calls. Default: pages slide by as they are.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
