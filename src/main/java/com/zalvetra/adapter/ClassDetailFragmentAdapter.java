/*
 * Pager adapter with two tabs, live and recorded. Each tab's fragment is created on first request,
 * given the package id under "packageID" and cached in a field, so later requests return the same
 * instance.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.MyClassLiveFragment;
import com.zalvetra.fragment.MyClassRecordFragment;

public class ClassDetailFragmentAdapter extends FragmentPagerAdapter {
    private String TAG = "ClassDetailFragmentAdapter";
    /**
     * The titles double as the page count through getCount.
     */
    private String[] tabs = new String[]{"直播", "录播"};
    private Bundle mBundle;
    private String packageId; //班级ID
    private MyClassLiveFragment mMyClassLiveFragment;
    private MyClassRecordFragment mMyClassRecordFragment;

    public ClassDetailFragmentAdapter(FragmentManager fm, String id) {
        super(fm);
        this.packageId = id;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle is built on every call, but it is only attached when the fragment is first
        // created.
        mBundle = new Bundle();
        mBundle.putString("packageID", packageId);
        switch (position) {
            //直播
            case 0:
                if (mMyClassLiveFragment == null) {
                    mMyClassLiveFragment = MyClassLiveFragment.newInstance();
                    mMyClassLiveFragment.setArguments(mBundle);
                }
                return mMyClassLiveFragment;
            //录播
            case 1:
                if (mMyClassRecordFragment == null) {
                    mMyClassRecordFragment = MyClassRecordFragment.newInstance();
                    mMyClassRecordFragment.setArguments(mBundle);
                }
                return mMyClassRecordFragment;

        }
        // Reached only for positions other than 0 and 1, which getCount keeps out of range.
        return null;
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
