/*
 * Interview page fragment that only inflates its layout without attaching it to the container;
 * newInstance returns a new fragment on every call.
 */
package com.zalvetra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvetra.R;

/**
 * 面试页面
 */

public class InterviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mian_shi, container,false);
    }

    public static InterviewFragment newInstance(){
        return new InterviewFragment();
    }
}
