/*
 * Backs a ListView of a class's lessons. Each row shows the lesson name, the teacher joined with
 * KeShi, a play-state icon that highlights selectedItem, and a download button. The button's label
 * and style come from the download status that TgDataApi.getCursorData returns for the lesson id.
 * setDownload toggles the button's visibility and setSelectedItem moves the highlight, and both
 * redraw every row through notifyDataSetChanged. Tapping a download button reports that row's
 * position to the registered listener.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;

import java.util.ArrayList;
import java.util.List;

public class FreeClassDetailAdapter extends BaseAdapter {


    private Context context;
    private OnDownloadClickListener onDownloadClickListener;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;
    /**
     * Download buttons start hidden.
     */
    private boolean isDownload = false;
    /**
     * The empty list is replaced by the constructor argument, which may be null. getCount then
     * reports 0.
     */
    private List<FreeClassDetailBean.LessonList> items = new ArrayList<>();

    public FreeClassDetailAdapter(List<FreeClassDetailBean.LessonList> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setDownload(boolean download) {
        isDownload = download;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        this.notifyDataSetChanged();
    }

    /**
     * Swaps in the new list reference without copying and redraws.
     */
    public void refreshList(ArrayList<FreeClassDetailBean.LessonList> mList) {
        this.items = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView never calls getView for it.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (items != null && items.size() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when refreshList replaces the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated. The holder is kept in the row's
        // tag, and recycled rows reuse it.
        if (convertView == null) {
            // With a null root, the layout_* attributes on the item layout's root view are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail, null);
            holder = new ViewHolder();
            holder.iv_play_state = (ImageView) convertView
                    .findViewById(R.id.iv_play_state);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_teacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.btn_download = (TextView) convertView.findViewById(R.id.btn_download);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FreeClassDetailBean.LessonList item = items.get(position);

        // The teacher and KeShi are joined with two spaces.
        holder.tv_teacher.setText(item.LessonTeacher + "  " + item.KeShi);
        holder.tv_name.setText(item.LessonName);

        // Both branches set the icon and the text color, because a recycled row may carry the
        // highlight from another position.
        if (selectedItem == position) {
            holder.iv_play_state.setImageResource(R.drawable.play_on);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_f05b48));
        } else {
            holder.iv_play_state.setImageResource(R.drawable.play_waiting);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        // Re-set on every getView so a recycled row reports its current position. The listener is
        // called without a null check, so it must be set before buttons are shown and tapped.
        holder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClickListener.onDownloadClick(position);
            }
        });
        if (isDownload) {
            holder.btn_download.setVisibility(View.VISIBLE);
        } else {
            holder.btn_download.setVisibility(View.GONE);
        }
        // LessonId must parse as an int, or parseInt throws. The status is fetched on every
        // getView, so the buttons reflect the latest state after each redraw.
        TgCourseData cursorData = TgDataApi.getCursorData(context, Integer.parseInt(items.get(position).LessonId));
        updateVideoUI(holder, cursorData);

        return convertView;
    }

    /**
     * Statuses 1, 3 and 2 each get their own label with blue styling. Status 4 switches to grey
     * text and a grey background. Null or any other value falls back to the plain download label.
     * Every branch sets the color, background and text, so recycled rows carry nothing over.
     */
    private void updateVideoUI(ViewHolder holder, TgCourseData cursorData) {
        if (cursorData != null && cursorData.downloadStatus == 1) {
            holder.btn_download.setTextColor(context.getResources().getColor(R.color.color_3599fe));
            holder.btn_download.setBackgroundResource(R.drawable.shape_download_blue_btn);
            holder.btn_download.setText("下载中");
        } else if (cursorData != null && cursorData.downloadStatus == 4) {
            holder.btn_download.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.btn_download.setBackgroundResource(R.drawable.shape_download_grey_btn);
            holder.btn_download.setText("已缓存");
        } else if (cursorData != null && cursorData.downloadStatus == 3) {
            holder.btn_download.setTextColor(context.getResources().getColor(R.color.color_3599fe));
            holder.btn_download.setBackgroundResource(R.drawable.shape_download_blue_btn);
            holder.btn_download.setText("等待中");
        } else if (cursorData != null && cursorData.downloadStatus == 2) {
            holder.btn_download.setTextColor(context.getResources().getColor(R.color.color_3599fe));
            holder.btn_download.setBackgroundResource(R.drawable.shape_download_blue_btn);
            holder.btn_download.setText("已暂停");
        } else {
            holder.btn_download.setTextColor(context.getResources().getColor(R.color.color_3599fe));
            holder.btn_download.setBackgroundResource(R.drawable.shape_download_blue_btn);
            holder.btn_download.setText("下载");
        }
    }


    /**
     * Holds a row's child views, stored in the row view's tag so that lookups happen once per
     * inflated row.
     */
    class ViewHolder {
        ImageView iv_play_state;
        TextView tv_name;
        TextView tv_teacher;
        TextView btn_download;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }


    /**
     * i is the position of the row whose download button was tapped.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(int i);
    }
}
