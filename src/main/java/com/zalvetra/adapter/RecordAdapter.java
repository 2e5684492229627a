/*
 * Supplies a two-page pager of RecordFragment instances titled from the tabs array, and passes
 * each page its position as the study_record_type argument.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.RecordFragment;

public class RecordAdapter extends FragmentPagerAdapter {

    private static final String TAG = "RecordAdapter";
    private String[] tabs;
    private RecordFragment mRecordFragment;
    private Bundle mBundle;

    public RecordAdapter(FragmentManager fm) {
        super(fm);
        tabs = new String[2];
        tabs[0] = "真题";
        tabs[1] = "练习";
    }

    @Override
    public Fragment getItem(int position) {
        // Every call creates a new bundle and fragment; the fields only keep the most recent ones.
        mBundle = new Bundle();
        mBundle.putInt("study_record_type", position);
        mRecordFragment = RecordFragment.newInstance();
        mRecordFragment.setArguments(mBundle);
        return mRecordFragment;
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
