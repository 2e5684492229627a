/*
 * Binds a cursor of rows describing locally stored PDFs to list items, each showing a name cut
 * from the row's local_pdf_path and a status icon. An edit mode (compileState) turns the icons
 * into selection marks. Selection is kept as server_id values in selectedItems: setSelectedItems
 * toggles one row, and selectAll fills or empties the list. Every change to the mode or the
 * selection calls notifyDataSetChanged, so bindView redraws the icons from that shared list.
 * getItem turns a row's server_id into data fetched through TgDataApi.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.DataCleanManager;

import java.util.ArrayList;

public class HandoutCachingAdapter extends CursorAdapter {
    private Context mContext;
    /**
     * When true, rows show red or grey selection marks; when false, every row shows the same
     * finished icon.
     */
    private boolean compileState = false;
    /**
     * Reassigned on every bindView call and read only within that call.
     */
    private HandoutCachingAdapter.ViewHolder holder;
    /**
     * Holds server_id values, not list positions. The toggle in setSelectedItems and the clear in
     * selectAll keep each id in the list at most once.
     */
    private ArrayList<Integer> selectedItems = new ArrayList<>();

    public HandoutCachingAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.mContext = context;
    }

    public void setCompileState(boolean compileState) {
        this.compileState = compileState;
        // Entering edit mode starts from an empty selection; leaving it keeps the list as it was.
        if (compileState) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the cursor to pos and adds that row's server_id, or removes it if it is already
     * present. Does nothing outside edit mode or when the cursor is null or closed.
     */
    public void setSelectedItems(int pos) {
        if (compileState) {
            final Cursor cursor = getCursor();
            if (null != cursor && !cursor.isClosed()) {
                cursor.moveToPosition(pos);
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                if (selectedItems.contains(serverId)) {
                    // The cast makes remove(Object) drop the value; without it, an id of 7 would
                    // be taken as index 7.
                    selectedItems.remove((Integer) serverId);
                } else {
                    selectedItems.add(serverId);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Always clears first, so false empties the selection; true then collects the server_id of
     * every row in cursor order.
     */
    public void selectAll(boolean select) {
        selectedItems.clear();
        if (select) {
            final Cursor cursor = getCursor();
            if (null != cursor) {
                // moveToFirst returns false on an empty cursor, which leaves the selection empty.
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                        selectedItems.add(serverId);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectedAll() {
        // Compares the number of selected ids with the row count; with 5 rows and 5 ids it returns
        // true. With no rows and no selection, 0 == 0 also gives true.
        return selectedItems.size() == getCount();
    }

    public ArrayList<Integer> getSelectItems() {
        // Returns the adapter's own list, so a caller changing it changes what bindView marks.
        return selectedItems;
    }

    /**
     * 获取目标额课程
     *
     * @param position
     */
    @Override
    public Object getItem(int position) {
        // Looks up the row's server_id and returns what TgDataApi.getCursorData gives for it, or
        // null when there is no open cursor.
        final Cursor cursor = getCursor();
        if (null != cursor && !cursor.isClosed()) {
            cursor.moveToPosition(position);
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            return TgDataApi.getCursorData(mContext, serverId);
        }
        return null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdf_cache, viewGroup, false);
        holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        holder.ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The class name is the text between the last '/' and the last '.' of the local path; for
        // "/sdcard/pdf/Lesson1.pdf" it is "Lesson1". If either character is missing, it stays
        // "未知".
        holder = (ViewHolder) view.getTag();
        String name = cursor.getString(cursor.getColumnIndex("name"));
        long pdfSize = cursor.getLong(cursor.getColumnIndex("total_pdf_size"));
        int state = cursor.getInt(cursor.getColumnIndex("download_pdf"));
        String teacherName = cursor.getString(cursor.getColumnIndex("teacher_name"));
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        String pdfPath = cursor.getString(cursor.getColumnIndex("local_pdf_path"));
        int start = pdfPath.lastIndexOf("/");
        int end = pdfPath.lastIndexOf(".");
        String className = "未知";
        if (start != -1 && end != -1) {
            className = pdfPath.substring(start + 1, end);
        }
        holder.tvClassName.setText(className);
        if (pdfSize != 0) {
            DataCleanManager.getFormatSize(0.788 * pdfSize);
        }
        // Outside edit mode the icon is always the finished one; inside it, the icon shows whether
        // this row's server_id is in selectedItems.
        if (compileState) {
            if (selectedItems.contains(serverId)) {
                holder.ivChoose.setImageResource(R.drawable.choose_red);
            } else {
                holder.ivChoose.setImageResource(R.drawable.choose_grey);
            }
        } else {
            holder.ivChoose.setImageResource(R.drawable.handoupfinsh);
        }
    }

    private class ViewHolder {
        TextView tvClassName;
        ImageView ivChoose;
    }
}
