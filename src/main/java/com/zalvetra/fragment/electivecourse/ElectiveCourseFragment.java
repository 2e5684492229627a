/*
 * Hosts the elective-course tabs: a ViewPager filled by ElectiveCourseAdapter from the tag list
 * stored under "pktg", linked to a TabLayout whose tabs are then shrunk to their text width by
 * reflection. The inflated view and the adapter are kept in fields, so the views are rebound on
 * each onCreateView but the pager is set up only once. The my-class entry opens the class list
 * activity.
 */
package com.zalvetra.fragment.electivecourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.activity.MyClassListActivity;
import com.zalvetra.adapter.ElectiveCourseAdapter;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGConfig;

import java.lang.reflect.Field;
import java.util.List;

//选课中心
public class ElectiveCourseFragment extends Fragment {
    private View mView;
    private Context mContext;
    private Unbinder mBind;
    @BindView(R.id.item_myclass)
    TextView itemMyclass;
    @BindView(R.id.ta_eletive)
    TabLayout ta_eletive;
    @BindView(R.id.vp_elective)
    ViewPager vp_elective;
    private static final String TAG = "ElectiveCourseFragment";
    private ElectiveCourseAdapter mAdapter;


    public static ElectiveCourseFragment newInsteance() {
        ElectiveCourseFragment electiveCourseFragment = new ElectiveCourseFragment();
        return electiveCourseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // The view is inflated once and reused when the fragment's view is recreated.
            mView = inflater.inflate(R.layout.elective_course, null);
        }
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        return mView;
    }

    private void initView() {
        // The offscreen limit equals the tag count, so every tab page stays alive once created;
        // with 4 tags, a limit of 4 keeps all of them.
        List<PkTagBean.InfoBean> datas = TGConfig.getPkTgString("pktg");
        if (mAdapter == null){
            // The child fragment manager nests the tab pages inside this fragment.
            mAdapter = new ElectiveCourseAdapter(getChildFragmentManager());
            mAdapter.setTabData(datas);
            vp_elective.setAdapter(mAdapter);
            vp_elective.setOffscreenPageLimit(datas.size());
            vp_elective.setCurrentItem(0);
            ta_eletive.setupWithViewPager(vp_elective);
            // The 25 is assigned straight to leftMargin and rightMargin, so it is in pixels, not
            // dp.
            setTabWidth(ta_eletive
                    ,25);
        }

    }

    //采用反射的方法动态设置TabLayout的下划线
    @SuppressLint("NewApi")
    public void setTabLine(TabLayout mTabLayout, int leftDip, int rightDip) {
        // getDeclaredField finds only fields declared on the exact runtime class; if "mTabStrip"
        // is absent, the stack trace is printed and no tab is changed.
        Class<?> tabLayout = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout linearLayout;
            linearLayout = (LinearLayout) tabStrip.get(mTabLayout);

            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // setMarginStart and setMarginEnd come from API 17, which the NewApi suppression
                // covers; left and right are given in dp and converted.
                params.setMarginStart(DensityUtil.dip2px(mContext,leftDip));
                params.setMarginEnd(DensityUtil.dip2px(mContext,rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //采用反射的方法动态设置TabLayout的宽度（选项宽度）
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting defers the loop until after the current UI pass, when the tabs created by
        // setupWithViewPager exist and may already be measured.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is taken to be the LinearLayout that holds
                    // the tab views.
                    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View child = linearLayout.getChildAt(i);
                        Field field = child.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);
                        TextView textView = (TextView) field.get(child);
                        child.setPadding(0, 0, 0, 0);
                        // 计算文字宽度
                        int width = textView.getWidth();
                        if (width == 0) {
                            // Measuring with 0 specs (UNSPECIFIED) yields the natural width of the
                            // text when it has not been laid out yet.
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes exactly as wide as its label, plus padding on each
                        // side: a 120px label gives a 120px tab with 25px margins, 170px in all.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.item_myclass)
    public void onClick(View view) {
        switch (view.getId()) {
            // item_myclass is the only bound click id.
            case R.id.item_myclass:
                startActivity(new Intent(getContext(),MyClassListActivity.class));
                break;
        }
    }
}
