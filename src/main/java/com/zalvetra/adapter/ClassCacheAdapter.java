/*
 * Binds each row of a cursor of cached lessons to a list item showing its name, teacher text,
 * size, estimated length, download progress and a download speed, plus a choose icon in edit mode.
 * Selection is kept as a list of the rows' "server_id" values. setCompileState, setSelectedItems
 * and selectAll change that list and call notifyDataSetChanged so that bindView redraws the icons.
 * newView builds a ViewHolder once per row view, and bindView keeps the last seen downloaded size
 * and time in it so it can compute speed between two binds of the same server_id.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.DataCleanManager;
import com.zalvetra.utils.StringUtils;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

/**
 * 缓存页面适配器
 */
public class ClassCacheAdapter extends CursorAdapter {
    /**
     * Last holder handed to bindView; only bindView writes it, replacing it on every bind.
     */
    private ViewHolder holder;
    /**
     * Edit mode flag: when true, bindView shows the red or grey choose icon and setSelectedItems
     * records taps; when false, taps are ignored and the play icon is shown.
     */
    private boolean compileState = false;
    private Context mContext;
    //存放被选中item的server_id的List
    private ArrayList<Integer> selectedItems = new ArrayList<>();

    /**
     * The context is kept for the network checks in bindView and the TgDataApi lookup in getItem.
     */
    public ClassCacheAdapter(Context context, Cursor c) {
        super(context, c);
        this.mContext = context;
    }

    /**
     * 设置编辑状态
     */
    public void setCompileState(boolean compileState) {
        // Turning edit mode off keeps the old selections; they are only dropped when edit mode is
        // turned on again or selectAll is called.
        this.compileState = compileState;
        //如果是编辑状态的话，清空之前的被选中的状态
        if (compileState)
            selectedItems.clear();
        //刷新适配器
        notifyDataSetChanged();
    }

    /**
     * 存放被选中的item
     */
    public void setSelectedItems(int position) {
        //判断是否为编辑状态，如果是编辑状态则将选中/取消的item加入队列中
        if (compileState) {
            // A null or closed cursor leaves the selection unchanged, as does a call outside edit
            // mode.
            Cursor cursor = getCursor();
            if (cursor == null || cursor.isClosed()) {
                return;
            }
            //移动cursor，以便获得当前条目
            cursor.moveToPosition(position);
            //获得当前条目的server_id，被选中Item的判断依据就是server_id
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            // A tap toggles the row's id, so the same id is not added twice by taps. Example:
            // tapping a row whose server_id is 57 adds 57, and tapping it again removes it.
            if (selectedItems.contains(serverId)) {
                selectedItems.remove(Integer.valueOf(serverId));//按对象删除，而不是按下标删除
            } else {
                selectedItems.add(serverId);
            }
            //刷新适配器数据
            notifyDataSetChanged();
        }

    }

    /**
     * 全选和全不选
     *
     * @param isSelectAll 传入全选或者全不选的状态
     */
    public void selectAll(boolean isSelectAll) {
        //先清空缓存的被选中的集合
        selectedItems.clear();
        // Passing false only clears the list; passing true rebuilds it from every cursor row, and
        // an empty cursor (moveToFirst false) leaves it empty.
        if (isSelectAll) {//当全选时，遍历cursor，将id存储到selectedItems当中
            Cursor cursor = getCursor();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // This loop leaves the shared cursor on the last row, which does not disturb
                    // display because CursorAdapter positions the cursor itself before each
                    // bindView.
                    for (int position = 0; position < cursor.getCount(); position++) {
                        cursor.moveToPosition(position);//移动到当前游标位置
                        //获得当前条目的server_id，被选中Item的判断依据就是server_id
                        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                        selectedItems.add(serverId);//将数据加入到selectedItems当中
                    }
                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * 判断是否为全选
     */
    public boolean isSelectedAll() {
        // Compares the count of stored ids with the row count, so an empty cursor with an empty
        // selection counts as all selected (0 == 0).
        if (selectedItems.size() == getCount()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前被选中的Item列表
     */
    public ArrayList<Integer> getSelectItems() {
        // Returns the adapter's own list, so changes the caller makes to it change the selection
        // bindView shows.
        return selectedItems;
    }

    //根据当前条目的server_id从数据库获得对象
    @Override
    public Object getItem(int position) {
        // Returns null for a missing or closed cursor; otherwise it returns whatever TgDataApi
        // gives for the row's server_id, not the cursor row itself.
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        //移动cursor，以便获得当前条目
        cursor.moveToPosition(position);
        //获得当前条目的server_id
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        return TgDataApi.getCursorData(mContext, serverId);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_class_cache, parent, false);
        holder.tvClassName = convertView.findViewById(R.id.tv_class_name);
        holder.ivChoose = convertView.findViewById(R.id.iv_choose);
        holder.tvClassInfo = convertView.findViewById(R.id.tv_class_info);
        holder.tvDownloadSpeed = convertView.findViewById(R.id.tv_download_speed);
        holder.tvTotalSize = convertView.findViewById(R.id.tv_total_size);
        holder.pb_download = convertView.findViewById(R.id.pb_download);
        // The tag lets bindView reach the child views without searching the layout on every bind.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 绑定数据
     *
     * @param cursor 已经将位置移动好的cursor当前数据存储集
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        holder = (ViewHolder) view.getTag();
        int boundServerId = cursor.getInt(cursor.getColumnIndex("server_id"));
        // A recycled row view may now show a different download, so the speed baseline is reset.
        // Example: a view that held id 5 with starSize 2,000,000 is bound to id 9, so starSize,
        // startTime and speed go back to 0.
        if (holder.boundServerId != boundServerId) {
            holder.boundServerId = boundServerId;
            holder.starSize = 0;
            holder.startTime = 0;
            holder.speed = 0.0;
        }
        //获取cursor存储的缓存数据
        String className = cursor.getString(cursor.getColumnIndex("name"));
        long downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        long nowTime = System.currentTimeMillis();
        // The math is done in long and truncates, then the result is cast to int. For
        // example, 5,120,000 / 500 = 10,240, then / 1024 = 10, then * 5 = 50 seconds.
        int second = (int) (totalSize / 500 / 1024 * 5);
        int isExpire = cursor.getInt(cursor.getColumnIndex("is_expire"));
        int cacheState = cursor.getInt(cursor.getColumnIndex("download_status"));
        String txtInfo = cursor.getString(cursor.getColumnIndex("teacher_name"));
        // These defaults stay when total_size is 0, since size and time are only computed for a
        // nonzero total.
        String size = "未知大小", time = "未知";
        // A nonzero is_expire appends "*" to the name, and the ImageSpan then draws the expired
        // icon in place of that one character.
        if (isExpire != 0) {
            SpannableStringBuilder span = new SpannableStringBuilder(className + "*");
            Drawable yiguoqi = context.getDrawable(R.drawable.icon_yiguoqi);
            yiguoqi.setBounds(20, 0, 20 + yiguoqi.getMinimumWidth(), yiguoqi.getMinimumHeight());//设置边界
            span.setSpan(new ImageSpan(yiguoqi, ImageSpan.ALIGN_BOTTOM), className.length(), className.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//用已过期图标替换末尾的*
            holder.tvClassName.setText(span);
        } else holder.tvClassName.setText(className);
        if (totalSize != 0) {
            // The formatted size is totalSize scaled by 0.788. For example, 1,000,000 is passed to
            // getFormatSize as 788,000.0.
            size = (DataCleanManager.getFormatSize(totalSize * 0.788)); //获取视频文件大小
            time = StringUtils.second2HD(second);//获取时长
        }

        holder.tvTotalSize.setText(size);

        // For a finished row, the progress bar, speed and size views are hidden, and the size
        // moves into the info line instead.
        if (cacheState == 4) {
            //下载完成状态
            holder.pb_download.setVisibility(View.GONE);
            holder.tvDownloadSpeed.setVisibility(View.GONE);
            holder.tvTotalSize.setVisibility(View.GONE);
            String info = String.format("%s 时长%s %s", txtInfo, time, size);
            holder.tvClassInfo.setText(info);

        } else {
            String info = String.format("%s 时长%s", txtInfo, time);
            holder.tvClassInfo.setText(info);
            //未下载完成
            holder.pb_download.setVisibility(View.VISIBLE);
            holder.tvDownloadSpeed.setVisibility(View.VISIBLE);
            holder.tvTotalSize.setVisibility(View.VISIBLE);
            // The grey color is set again on every bind because a recycled view may still carry
            // the red color of a paused row.
            holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_999999));
            // The checks run in this order, so a downloading row with no network shows the
            // searching text, and one on mobile data without permission shows the
            // paused-on-carrier text, instead of a speed.
            if (!TGCommonUtils.isNetworkConnected(mContext)) {
                //无网络
                holder.tvDownloadSpeed.setText("搜索网络...");
            } else if (!TGCommonUtils.isWifiConnected(mContext) && !TGConfig.get4gDawnload()) {
                //非wifi状态并且不允许使用运营商网络下载
                holder.tvDownloadSpeed.setText("运营商网络下暂停");
            } else if (cacheState == 1) {
                //正在下载
                if (holder.starSize != downloadSize) {
                    // Speed is only recomputed when the downloaded size has changed since the last
                    // bind, and the first change after a reset gives 0 because there is no
                    // baseline yet. Example: a baseline of 1,000,000 at 10,000 ms and 1,394,000 at
                    // 12,000 ms gives 394,000 / (2.0 × 0.788) = 250,000.
                    if (holder.startTime == 0 || holder.starSize == 0) {
                        holder.speed = 0;
                    } else {
                        holder.speed = (downloadSize - holder.starSize) / ((nowTime - holder.startTime) / 1000.0 * 0.788);// 根据上次记录的大小和时间计算下载速度
                    }
                    // The current size and time become the baseline for the next bind; if the size
                    // has not changed, the previous speed is shown again.
                    holder.startTime = nowTime;
                    holder.starSize = downloadSize;

                }
                holder.tvDownloadSpeed.setText(StringUtils.getFormatSpeed(holder.speed));

            } else if (cacheState == 3) {
                //等待下载
                holder.tvDownloadSpeed.setText("等待下载");

            } else if (cacheState == 2) {
                //下载暂停
                holder.tvDownloadSpeed.setText("已暂停");
                holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            }
        }
        // Progress is an integer percent computed in long and truncated: 333 of 1000 gives 33300 /
        // 1000 = 33. A total of 0 leaves it at 0.
        int progress = 0;
        if (totalSize != 0)
            progress = (int) ((downloadSize * 100 / totalSize));
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        holder.pb_download.setProgress(progress);
        if (compileState) {
            if (selectedItems.contains(serverId)) {
                holder.ivChoose.setImageResource(R.drawable.choose_red);
            } else {
                holder.ivChoose.setImageResource(R.drawable.choose_grey);
            }
        } else {
            holder.ivChoose.setImageResource(R.drawable.play_waiting);//默认显示播放图标
        }
    }

    /**
     * Holds the row's child views plus the speed state, which lives as long as the row view
     * itself.
     */
    private class ViewHolder {
        TextView tvClassName;
        ImageView ivChoose;
        TextView tvClassInfo;
        TextView tvDownloadSpeed;
        TextView tvTotalSize;
        ProgressBar pb_download;

        //当前绑定条目的server_id
        int boundServerId = 0;
        //记录上一次的文件大小
        long starSize = 0;
        //记录上一次的时间戳
        long startTime = 0;
        //下载速度
        double speed = 0.0;

    }
}
