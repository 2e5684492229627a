/*
 * Reads cached lessons from the content provider into a cursor-backed list. An edit mode lets the
 * user select those lessons and remove them. compileStatc is the shared edit flag. changeCompile
 * flips it, shows or hides the delete bar and passes the flag to the adapter, and item clicks
 * change the selection only while the flag is set. Deleting may cancel downloads through the
 * binder. bindService in onCreate supplies that binder asynchronously, so cancels are skipped
 * until the service has connected. onDestroy unbinds and hands the adapter a null cursor.
 */
package com.zalvetra.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.adapter.ClassCacheAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.utils.ZYFileUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频缓存：列出下载过的课节（下载中、暂停、等待、已完成），一条也没有时显示空白页；
 * 编辑状态下选中的课节可删除（正在下载的先通过下载服务取消）
 */
public class ClassCacheActivity extends BaseActivity implements View.OnClickListener {
    private ClassCacheAdapter adapter;
    private TextView btnCompile;
    private TextView tvAll;
    private View itemClear;
    //是否为编辑状态
    private boolean compileStatc = false;
    /**
     * Stays null until onServiceConnected runs. deleteItems checks for null before cancelling.
     */
    private TGDownloadService.DownloadBinder binder;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (TGDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cache);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("视频缓存");
        btnCompile = findViewById(R.id.btn_compile);
        tvAll = findViewById(R.id.tv_all);
        itemClear = findViewById(R.id.item_clear);
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnCompile.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        // The first query runs here, and the adapter keeps that cursor until changeCursor replaces
        // it.
        adapter = new ClassCacheAdapter(this, queryCached());
        ListView listview = findViewById(R.id.listview);
        // The empty view takes the list's place whenever the cursor has no rows.
        listview.setEmptyView(findViewById(R.id.tv_cache_empty));
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //编辑状态下切换选中，全选按钮跟随
                if (compileStatc) {
                    adapter.setSelectedItems(position);
                    tvAll.setText(adapter.isSelectedAll() ? "取消全选" : "全选");
                }
            }
        });
        // BIND_AUTO_CREATE starts the download service if needed, and the binder arrives later
        // through serviceConnection.
        bindService(new Intent(this, TGDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 下载状态 0 为未下载，其余都算缓存
     */
    private Cursor queryCached() {
        // The selection DOWNLOAD_STATUS > ? with "0" drops rows at status 0 and keeps every higher
        // status, sorted by _ID.
        return getContentResolver().query(TgDataApi.CONTENT_URI, null,
                XiaZaiColumns.DOWNLOAD_STATUS + ">?", new String[]{"0"}, XiaZaiColumns._ID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                changeCompile();
                break;
            case R.id.tv_all:
                // The label always names what the next tap will do. After a select-all it reads
                // 取消全选, and after clearing it reads 全选.
                if (adapter.isSelectedAll()) {
                    tvAll.setText("全选");
                    adapter.selectAll(false);
                } else {
                    tvAll.setText("取消全选");
                    adapter.selectAll(true);
                }
                break;
            case R.id.tv_clear:
                deleteItems();
                break;
        }
    }

    /**
     * 删除选中的课节：正在下载的先取消，再删除本地文件，恢复为未下载
     */
    private void deleteItems() {
        // Each selected value is used as a server id for the row lookup, the cancel and the status
        // update.
        ArrayList<Integer> posList = adapter.getSelectItems();
        // With nothing selected, edit mode stays on and the list is not queried again.
        if (posList.size() > 0) {
            for (int serverId : posList) {
                TgCourseData data = TgDataApi.getCursorData(this, serverId);
                // A selected id with no matching row is skipped, and the loop goes on to the rest.
                if (data == null) {
                    continue;
                }
                // A row with status 4 skips the cancel. Every other row is cancelled, but only
                // once the service has connected.
                if (data.downloadStatus != 4 && binder != null) {
                    binder.cancel(serverId);
                }
                // An empty or null localPath skips deletion. Otherwise the whole parent directory
                // of the file is removed.
                if (!TextUtils.isEmpty(data.localPath)) {
                    //删除本地视频目录
                    ZYFileUtils.DeleteFile(new File(data.localPath).getParentFile());
                }
                // Status 0 takes the row out of queryCached's results, so it disappears after the
                // query below.
                TgDataApi.updateCursorStatus(this, serverId, 0);
            }
            //退出编辑状态，刷新列表
            changeCompile();
            // Querying again after the status updates is what removes the cleared rows from the
            // list.
            adapter.changeCursor(queryCached());
        }
    }

    /**
     * 编辑按钮变化状态，删除按钮显示隐藏
     */
    private void changeCompile() {
        // Leaving edit mode resets the select-all label, while entering it leaves the label
        // unchanged.
        if (compileStatc) {
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        } else {
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");
        }
        compileStatc = !compileStatc;
        // Called after the flip, so the adapter receives the new state.
        adapter.setCompileState(compileStatc);
    }

    @Override
    protected void onDestroy() {
        // The service is unbound before the cursor is released and before the superclass teardown.
        unbindService(serviceConnection);
        // 关闭游标
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
