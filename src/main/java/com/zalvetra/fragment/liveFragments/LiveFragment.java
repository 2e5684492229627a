/*
 * Hosts a tab strip over a pager of live-stream pages. The inflated view is kept across view
 * recreations and rebound each time. The pager adapter is built only once, then linked to the
 * tabs.
 */
package com.zalvetra.fragment.liveFragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.adapter.LiveFragmentAdapter;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.utils.TGConfig;

import java.util.List;

/**
 * 直播的Fragment
 */

public class LiveFragment extends Fragment {


    @BindView(R.id.tab_playlist_layout)
    TabLayout ta_eletive;
    @BindView(R.id.vp_playlist)
    ViewPager vp_elective;

    private LiveFragmentAdapter mAdapter;
    private Context mContext;
    private Unbinder mBind;
    private View mView;


    public static LiveFragment newInsteance() {

        return new LiveFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on first creation; later calls rebind the same view object.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_live, null);
        }
        mBind = ButterKnife.bind(this,mView);
        mContext = getActivity();
        initView();
        return mView;
    }

    private void initView() {
        List<PkTagBean.InfoBean> infoBeans = TGConfig.getPkTgString("pktg");
        // Setup runs only while no adapter exists, so a recreated view keeps the adapter and tab
        // wiring from the first pass.
        if (mAdapter == null) {
            mAdapter = new LiveFragmentAdapter(getChildFragmentManager());
            vp_elective.setAdapter(mAdapter);
            // The off-screen limit equals the number of tags read from config under "pktg".
            // ViewPager treats any value below 1 as 1.
            vp_elective.setOffscreenPageLimit(infoBeans.size());
            vp_elective.setCurrentItem(0);
            ta_eletive.setupWithViewPager(vp_elective);
        }
    }

}
