/*
 * Supplies a ViewPager with the two live-tab fragments and their titles. TITLES sets both the page
 * count and the tab text.
 */
package com.zalvetra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.liveFragments.MyClassFragment;
import com.zalvetra.fragment.liveFragments.OpenClassFragment;

/**
 * 直播页的两个标签：公开课、我的课程。
 */
public class LiveFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The order must match getItem: index 0 is the open-class page and index 1 is my classes.
     */
    private static final String[] TITLES = {"公开课", "我的课程"};

    public LiveFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields MyClassFragment.
        if (position == 0) {
            return OpenClassFragment.newInsteance();
        }
        return MyClassFragment.newInsteance();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for 0 and 1. Any other position throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
