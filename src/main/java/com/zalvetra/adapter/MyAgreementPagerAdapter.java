/*
 * Supplies two pages titled from tabs ("待签协议" and "已签协议"). Each request builds a new
 * AgreementFragment with no caching. The fragment receives its page position under
 * "AGREEMENT_TAG", so 0 stands for the pending tab and 1 for the signed tab.
 */
package com.zalvetra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvetra.fragment.AgreementFragment;

public class MyAgreementPagerAdapter extends FragmentPagerAdapter {
    private String TAG = "MyAgreementPagerAdapter";

    private String[] tabs = new String[]{"待签协议", "已签协议"};

    public MyAgreementPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The fragment tells the two lists apart only by this index, so its order must match tabs.
        args.putInt("AGREEMENT_TAG", position);
        AgreementFragment fragment = AgreementFragment.newInstance();
        fragment.setArguments(args);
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
