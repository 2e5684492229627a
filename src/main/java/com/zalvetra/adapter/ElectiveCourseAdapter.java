/*
 * Pager adapter with one page per tag in tabList. Each getItem call creates a new CourseFragment
 * whose arguments hold that tag's id under "elective_tag", and page titles come from the tag
 * names.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.been.PkTagBean;
import com.zalvetra.fragment.electivecourse.CourseFragment;

import java.util.ArrayList;
import java.util.List;

public class ElectiveCourseAdapter extends FragmentPagerAdapter {
    private final static String TAG = "ElectiveCourseAdapter";
    private Bundle mBundle;
    private List<PkTagBean.InfoBean> tabList = new ArrayList<>();

    public ElectiveCourseAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list reference, so the page count and titles follow the new list.
     */
    public void setTabData(List<PkTagBean.InfoBean> list) {
        this.tabList = list;
    }

    @Override
    public Fragment getItem(int position) {
        mBundle = new Bundle();
        // The position must be within tabList, or get throws IndexOutOfBoundsException.
        mBundle.putInt("elective_tag", tabList.get(position).getTagId());

        CourseFragment fragment = CourseFragment.newInstance();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getTagName();
    }

}
