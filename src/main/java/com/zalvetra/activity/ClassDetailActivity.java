/*
 * Builds a tabbed pager for one course. ClassDetailFragmentAdapter supplies the pages and receives
 * the PARAS_PackageId extra. The TabLayout is built from that same pager, so the tabs and pages
 * always stay in step.
 */
package com.zalvetra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.adapter.ClassDetailFragmentAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 我的课程详情：标题为课程名（PARAS_TITLE），“直播”“录播”两页为该课程（PARAS_PackageId）下的直播班与录播班
 * （ClassDetailFragmentAdapter）。
 */
public class ClassDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing extra leaves the title empty.
        tvTitle.setText(getIntent().getStringExtra("PARAS_TITLE"));
        // Selecting the title lets a TextView styled as a marquee scroll a long course name.
        tvTitle.setSelected(true);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ClassDetailFragmentAdapter adapter = new ClassDetailFragmentAdapter(getSupportFragmentManager(),
                getIntent().getStringExtra("PARAS_PackageId"));
        ViewPager vpPlaylist = findViewById(R.id.vp_playlist);
        vpPlaylist.setAdapter(adapter);
        // Keeping getCount() pages offscreen means every tab's fragment is created up front and
        // kept, so switching tabs does not rebuild them.
        vpPlaylist.setOffscreenPageLimit(adapter.getCount());
        ((TabLayout) findViewById(R.id.tab_playlist_layout)).setupWithViewPager(vpPlaylist);
    }
}
