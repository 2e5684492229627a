/*
 * Supplies a view pager with two fixed tabs, each backed by a lazily created fragment that
 * receives the package ID under the key "packageID". The tabs array gives both the page titles
 * and, through its length, the page count.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.LiveTvFragment;
import com.zalvetra.fragment.RecordTvFragment;

public class ClassPlayListAdapter extends FragmentPagerAdapter {
    private LiveTvFragment mLiveTvFragment;
    private RecordTvFragment mRecordTvFragment;
    private String TAG = "ClassPlayListAdapter";
    private String packageId;
    private Bundle mBundle;

    public ClassPlayListAdapter(FragmentManager fm, String packageId) {
        super(fm);
        this.packageId = packageId;
    }

    private String[] tabs = {"直播", "录播"};

    @Override
    public Fragment getItem(int position) {
        // A new bundle is built on every call but attached only when the fragment for that
        // position is first created. Later calls return the cached fragment untouched, so its
        // arguments keep the packageId from that first call.
        mBundle = new Bundle();
        mBundle.putString("packageID", packageId);
        switch (position) {
            case 0:
                if (mLiveTvFragment == null) {
                    mLiveTvFragment = LiveTvFragment.newInstance();
                    mLiveTvFragment.setArguments(mBundle);
                }
                return mLiveTvFragment;
            case 1:
                if (mRecordTvFragment == null) {
                    mRecordTvFragment = RecordTvFragment.newInstance();
                    mRecordTvFragment.setArguments(mBundle);
                }
                return mRecordTvFragment;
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
