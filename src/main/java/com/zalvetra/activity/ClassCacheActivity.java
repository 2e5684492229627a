package com.zalvetra.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.adapter.ClassCacheAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 视频缓存：列出下载过的课节（下载中、暂停、等待、已完成），一条也没有时显示空白页
 */
public class ClassCacheActivity extends BaseActivity {
    private ClassCacheAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cache);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("视频缓存");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 下载状态 0 为未下载，其余都算缓存
        Cursor cursor = getContentResolver().query(TgDataApi.CONTENT_URI, null,
                XiaZaiColumns.DOWNLOAD_STATUS + ">?", new String[]{"0"}, XiaZaiColumns._ID);
        adapter = new ClassCacheAdapter(this, cursor);
        ListView listview = findViewById(R.id.listview);
        listview.setEmptyView(findViewById(R.id.tv_cache_empty));
        listview.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // 关闭游标
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
