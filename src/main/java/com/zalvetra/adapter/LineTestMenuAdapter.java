/*
 * Feeds a ViewPager with two LineTestMenu fragments. Each fragment receives its page index as the
 * "position" argument.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.lineTestMenus.LineTestMenu;

/**
 * 题库首页的功能菜单：第 0 页 模拟试卷、历年真题、智能刷题、易错题；第 1 页 职位搜索
 */
public class LineTestMenuAdapter extends FragmentPagerAdapter {

    public LineTestMenuAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter asks for one only when it holds
        // no fragment for that position yet.
        LineTestMenu menu = new LineTestMenu();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        menu.setArguments(bundle);
        return menu;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, so position is always 0 or 1.
        return 2;
    }
}
