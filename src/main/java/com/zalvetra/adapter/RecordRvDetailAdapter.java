/*
 * Shows replay lessons from LuBoAndHuiFangListBean.ClassList, each with class name, teacher and a
 * left-hand button whose label reflects a locally stored download status. For each bound row it
 * parses ClassId as an int, looks up TgCourseData through TgDataApi.getCursorData, and uses that
 * record's downloadStatus as an index into R.array.download_states; a non-numeric ClassId throws
 * NumberFormatException during binding. The adapter is the one click listener for both the row and
 * the button. It tells the two apart by view id and forwards the position stored in the tapped
 * view's tag to onItemClick or onLeftClick.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;

/**
 * 回放课节列表：点击条目播放，点击左侧按钮下载/暂停视频，按钮文字为本地记录的下载状态
 */
public class RecordRvDetailAdapter extends RecyclerView.Adapter<RecordRvDetailAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas;
    private Context context;
    /**
     * Null until setOnItemClickListener; while null, both row taps and button taps are dropped.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public RecordRvDetailAdapter(ArrayList<LuBoAndHuiFangListBean.ClassList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_detail, parent, false);
        view.setOnClickListener(this);
        ViewHolder holder = new ViewHolder(view);
        // The button shares the adapter as listener; onClick routes it separately by checking for
        // R.id.tv_left.
        holder.tv_left.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LuBoAndHuiFangListBean.ClassList item = datas.get(position);
        holder.tv_class_name.setText(item.ClassName);
        holder.tv_teacher.setText(item.TeacherName);
        // Both tags carry the same position, so a tap on the row or on its button reports the same
        // index.
        holder.itemView.setTag(position);
        holder.tv_left.setTag(position);
        // 下载状态：0 未下载，1 下载中，2 已暂停，3 等待下载，4 下载完成
        TgCourseData data = TgDataApi.getCursorData(context, Integer.parseInt(item.ClassId));
        // With no local record the status is 0. Because the status is used directly as an array
        // index, any value outside the length of R.array.download_states throws
        // ArrayIndexOutOfBoundsException.
        int status = data == null ? 0 : data.downloadStatus;
        // An empty video URL overrides the status label, but the colour below still follows the
        // status.
        if (TGCommonUtils.isUrlEmpty(item.TSTopUrl)) {
            holder.tv_left.setText("暂无视频");
        } else {
            holder.tv_left.setText(context.getResources().getStringArray(R.array.download_states)[status]);
        }
        // Only status 2 is shown in grey (666666); all other statuses, and the fixed no-video
        // label, are shown in red (f05b48). For example, status 1 takes label download_states[1]
        // in red.
        holder.tv_left.setTextColor(context.getResources().getColor(status == 2 ? R.color.color_666666 : R.color.color_f05b48));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        // Both click kinds need the listener, so one early return covers both.
        if (itemClickListener == null) {
            return;
        }
        // Only the button has id R.id.tv_left; every other view that reaches here is a row, which
        // goes to onItemClick.
        if (v.getId() == R.id.tv_left) {
            itemClickListener.onLeftClick(v, (Integer) v.getTag());
        } else {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * onItemClick handles a tap on the row body and onLeftClick a tap on the download/pause
     * button. Both receive the bound position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onLeftClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;
        TextView tv_teacher;
        TextView tv_left;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_teacher = itemView.findViewById(R.id.tv_teacher);
            tv_left = itemView.findViewById(R.id.tv_left);
        }
    }
}
