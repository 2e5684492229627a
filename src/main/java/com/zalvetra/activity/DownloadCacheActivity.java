/*
 * A menu screen for cached downloads: it opens either the class cache list or the handout cache
 * list, and closes on back.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;

public class DownloadCacheActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_cache);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("缓存下载");
    }

    @OnClick({R.id.btn_back, R.id.item_handouts_cache, R.id.item_class_cache})
    public void onClick(View view) {
        // Each row starts its screen without extras, and this activity stays on the back stack
        // beneath it.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_class_cache:
                Intent intent = new Intent(mContext, ClassCacheActivity.class);
                startActivity(intent);
                break;
            case R.id.item_handouts_cache:
                Intent intent1 = new Intent(mContext, HandoutCacheActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
