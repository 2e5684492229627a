/*
 * Supplies two pages, a live fragment at position 0 and a playback fragment at position 1, titled
 * from tabs. Each fragment is created on its first request, kept in a field and returned again
 * after that. At creation it gets a Bundle holding the constructor's class id under "classID".
 * getCount reads the length of tabs, so tabs and the switch must stay in step.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.MyClassLivingFragment;
import com.zalvetra.fragment.MyClassPlayBackFragment;

public class LiveClassAdapter extends FragmentPagerAdapter {

    private String[] tabs = new String[]{"直播", "回放"};

    private MyClassLivingFragment mMyClassLivingFragment;
    private MyClassPlayBackFragment mMyClassPlayBackFragment;
    private String mClassID;
    private Bundle mBundle;

    public LiveClassAdapter(FragmentManager fm, String classID) {
        super(fm);
        mClassID = classID;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle is built on every call, but it is attached only when a fragment is first
        // created.
        mBundle = new Bundle();
        mBundle.putString("classID", mClassID);
        switch (position) {
            case 0:
                if (mMyClassLivingFragment == null) {
                    mMyClassLivingFragment = MyClassLivingFragment.newInstance();
                    mMyClassLivingFragment.setArguments(mBundle);
                }
                return mMyClassLivingFragment;
            case 1:
                if (mMyClassPlayBackFragment == null) {
                    mMyClassPlayBackFragment = MyClassPlayBackFragment.newInstance();
                    mMyClassPlayBackFragment.setArguments(mBundle);
                }
                return mMyClassPlayBackFragment;
            // Any position other than 0 or 1 gets no fragment.
            default:
                return null;
        }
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
