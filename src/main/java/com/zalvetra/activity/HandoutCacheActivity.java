/*
 * Lists finished handout downloads from TgDataApi.getPdfDone in a ListView, opens a tapped one as
 * a PDF, and in edit mode lets the user select rows and delete their local files and records. The
 * cursor from getPdfDone feeds HandoutCachingAdapter. updateDefaultLayout switches between the
 * list and an empty placeholder by row count, and notifyDataChange re-queries and hands the
 * adapter a fresh cursor. The compileStatc flag, flipped only by changeCompile and copied into the
 * adapter, decides whether a row tap selects or opens. A receiver live between onResume and
 * onPause refreshes the list and placeholder on the download-finished broadcast.
 */
package com.zalvetra.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.adapter.HandoutCachingAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ZYFileUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;

public class HandoutCacheActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    View defaultView;
    private Context context;
    /**
     * The first cursor from getPdfDone, handed to the adapter in initView; later refreshes pass
     * new cursors straight to the adapter and leave this field as it was.
     */
    private Cursor cursor;
    private HandoutCachingAdapter handoutCachingAdapter;
    private ZYDataChangeBroadCastReceiver mReceiver;//讲义下载完成的广播接收器
    private static final String TAG = "HandoutcachingActivity调试网络";
    //初始状态未显示强制赋值一个非显示状态
    private int btnDefaultState = -1;
    /**
     * True while in edit mode; it changes how row taps behave and whether the clear bar is shown.
     */
    private boolean compileStatc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handout_cache);
        ButterKnife.bind(this);
        this.context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Registering on every resume and unregistering on every pause keeps at most one receiver
        // live; broadcasts sent while paused are not received.
        registerBroadcastReceiver();
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterBroadcastReceiver();
        super.onPause();
    }

    /**
     * 初始化
     */
    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText("讲义缓存");
        // This cursor is kept open because the adapter reads from it; the same call also picks the
        // list or the placeholder.
        cursor = updateDefaultLayout();
        tvStorageSpaceSize.setText(getsize());
        handoutCachingAdapter = new HandoutCachingAdapter(HandoutCacheActivity.this, cursor);
        listview.setAdapter(handoutCachingAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles that row's selection, then the select-all label is
                // recomputed so it offers cancel-all only when every row is selected.
                if (compileStatc) {
                    //半选，全选  状态切换
                    handoutCachingAdapter.setSelectedItems(position);
                    if (handoutCachingAdapter.isSelectedAll()) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } else {
                    //打开pdf文件
                    String pdfPath = ((TgCourseData)handoutCachingAdapter.getItem(position)).localPdfPath;
                    TGCommonUtils.openPdfFile(pdfPath,HandoutCacheActivity.this);
                }
            }
        });
    }

    /**
     * 刷新数据的广播
     */
    private void registerBroadcastReceiver() {
        mReceiver = new ZYDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelvevo.service.pdfdownloaded");
        context.registerReceiver(mReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        if (mReceiver != null) {
            // Nulling the field makes a second unregister call a no-op.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Shows the placeholder when the cursor is null or has no rows, otherwise the list. The caller
     * owns the returned cursor and closes it when it does not go to the adapter, as deleteItems
     * and the receiver do.
     */
    @Nullable
    private Cursor updateDefaultLayout() {
        Cursor cursor = TgDataApi.getPdfDone(context);
        if (cursor == null ||
                cursor.getCount() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
        }
        return cursor;
    }

    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                changeCompile();
                break;
            case R.id.tv_all:
                // Acts as a toggle: when every row is selected it clears all, otherwise it selects
                // all, with the label set to the opposite action.
                if (handoutCachingAdapter.isSelectedAll()) {
                    tvAll.setText("全选");
                    handoutCachingAdapter.selectAll(false);
                } else {
                    tvAll.setText("取消全选");
                    handoutCachingAdapter.selectAll(true);
                }
                break;
            case R.id.tv_clear:
                deleteItems();
                break;
            default:
                break;
        }
    }

    /**
     * 删除选中的已下载完成的讲义
     */
    public void deleteItems() {
        // Does nothing unless at least one row is selected; with none, edit mode stays on and
        // nothing is refreshed.
        ArrayList<Integer> posList = handoutCachingAdapter.getSelectItems();
        if (posList != null && posList.size() > 0) {
            for (int i = 0; i < posList.size(); i++) {
                // Each selected position is turned into a record by TgDataApi.getCursorData, so
                // positions must line up with the row order of the current query.
                TgCourseData tgData = TgDataApi.getCursorData(context,posList.get(i));
                // Rows with any other status are skipped, yet edit mode is still left and the list
                // refreshed below.
                if (tgData.downloadPdfStatus == 4) { //已完成
                    deletePdf(tgData);
                }
            }
            //退出编辑状态
            changeCompile();
            // The placeholder check only needs the row count, so its cursor is closed at once;
            // notifyDataChange then runs its own query for the adapter.
            Cursor checked = updateDefaultLayout();
            if (checked != null) {
                checked.close();
            }
            tvStorageSpaceSize.setText(getsize());
            notifyDataChange();
        }
    }

    /**
     * 刷新适配器
     */
    private void notifyDataChange() {
        // Runs a new query each time and passes it to changeCursor so the adapter reads the rows
        // left after deletes or downloads.
        Cursor cursor = TgDataApi.getPdfDone(context);
        handoutCachingAdapter.changeCursor(cursor);
        handoutCachingAdapter.notifyDataSetChanged();
    }


    /**
     * 删除pdf文件，恢复状态
     */
    private void deletePdf(TgCourseData data) {
        // With an empty path there is no local file to remove; the record is still removed through
        // TgDataApi.deletePdf using serverId and path.
        if (data.localPdfPath.length() > 0) {
            //删除本地文件
            ZYFileUtils.DeleteFile(new File(data.localPdfPath));
        }
        TgDataApi.deletePdf(context, data.serverId, data.localPdfPath);
    }

    /**
     * 编辑按钮变化状态，删除按钮显示隐藏
     */
    private void changeCompile() {

        // Leaving edit mode hides the clear bar and resets both labels; entering it shows the bar.
        // The flag is flipped after the views change, and the adapter gets the new value.
        if (compileStatc) {
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        } else {
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");

        }
        compileStatc = !compileStatc;
        handoutCachingAdapter.setCompileState(compileStatc);
    }

    /**
     * 隐藏空白
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        layoutStorage.setVisibility(View.VISIBLE);
        btnCompile.setVisibility(View.VISIBLE);
    }
    /**
     * 显示空白default
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        layoutStorage.setVisibility(View.GONE);
        btnCompile.setVisibility(View.GONE);
        // The placeholder's message and button are hidden; only its title text is set.
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_Handoutcache_title);

    }

    /**
     * Chooses the external-card or phone figures by TGConfig.getExternalStorage; both return the
     * same used/available sentence.
     */
    public String getsize() {
        //判断是不是使用扩展卡进行存储
        if (TGConfig.getExternalStorage()) {
            //扩展卡存储
            return getSDcardStorageSize();
        } else {
            //手机存储
            return getStorageSize();
        }
    }

    private String getStorageSize() {
        long availableMb = TGCommonUtils.getSDcardAvailaleSize();
        float usedMb = TGCommonUtils.getSDUsedSize();
        // Used size is shown in G once it reaches 1024: 1536 gives "1.5G", while 512 gives
        // "512.0M".
        float usedGb = usedMb / (float) 1024;
        String size2 = "";
        if (usedGb >= 1) {
            size2 = String.format("%.1fG", usedGb);
        } else {
            size2 = String.format("%.1fM", usedMb);
        }
        String size1;
        // Integer division decides the unit: 2048/1024 is 2, shown as "2.0G"; 900/1024 is 0, so
        // 900 is shown as "900.0M".
        if (availableMb / 1024 > 0) {
            size1 = String.format("%.1fG", availableMb / (float) 1024);
        } else {
            size1 = String.format("%.1fM", (float) availableMb);
        }
        return String.format("已使用%s，可用空间%s", size2, size1);
    }

    /**
     * Same formatting rules as getStorageSize, applied to the external storage figures.
     */
    private String getSDcardStorageSize() {

        long availableMb = TGCommonUtils.getExternalAvailaleSize();
        float cache = TGCommonUtils.getExternalUsedSize();
        float usedGb = (cache / (float) 1024);
        String gb2Str, gb1Str;
        if (usedGb >= 1) {
            gb2Str = String.format("%.1fG", usedGb);
        } else {
            gb2Str = String.format("%.1fM", cache);
        }
        if (availableMb / 1024 > 0) {
            gb1Str = String.format("%.1fG", availableMb / (float) 1024);
        } else {
            gb1Str = String.format("%.1fM", (float) availableMb);
        }
        return String.format("已使用%s，可用空间%s", gb2Str, gb1Str);
    }

    /**
     * 讲义下载完成广播监听
     */
    private class ZYDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The refresh is posted to the UI thread: the adapter is re-queried first, then a
            // second cursor is opened only to update the placeholder and is closed.
            if ("com.pelvevo.service.pdfdownloaded".equals(intent.getAction())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChange();
                        Cursor checked = updateDefaultLayout();
                        if (checked != null) {
                            checked.close();
                        }
                    }
                });
            }
        }

    }
}
