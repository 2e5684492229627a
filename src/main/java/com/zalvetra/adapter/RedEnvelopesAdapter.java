/*
 * Supplies a fixed three-page pager of RedEnvelopesFragment pages, titled from tabs. getItem
 * builds a new fragment and passes position + 1 as "red_envelopes_type", so pages 0, 1 and 2
 * receive types 1, 2 and 3. getCount and getPageTitle both read tabs, so the page count always
 * equals the number of titles.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.RedEnvelopesFragment;

/**
 * 我的红包的三页：可用、已使用、已过期。每页的 RedEnvelopesFragment 在 "red_envelopes_type" 中
 * 得到它的类型（1 可用，2 已使用，3 已过期）。
 */
public class RedEnvelopesAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, and each entry's index plus one is the type given to that
     * page.
     */
    private String[] tabs = new String[]{"可用红包", "已使用", "已过期"};

    public RedEnvelopesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Maps zero-based page positions to the one-based type codes; page 2 gets type 3.
        bundle.putInt("red_envelopes_type", position + 1);
        RedEnvelopesFragment fragment = RedEnvelopesFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
