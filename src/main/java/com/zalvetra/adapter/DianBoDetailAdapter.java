/*
 * Fills a ListView with lessons, each row showing the lesson name, the teacher with KeShi, a state
 * icon and a name colour. Two flags decide the look: selectedItem marks the row drawn as active,
 * and isShare chooses between play icons and no_share icons for rows after the first.
 * setSelectedItem, setShare and refreshList each store their value and call notifyDataSetChanged,
 * so getView redraws every visible row from the current state.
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

import java.util.ArrayList;
import java.util.List;

public class DianBoDetailAdapter extends BaseAdapter {

    private List<FreeClassDetailBean.LessonList> items = new ArrayList<>();
    private Context context;
    /**
     * -1 matches no position, so until setSelectedItem is called every row is drawn in its
     * unselected look.
     */
    private int selectedItem = -1;
    private boolean isShare;

    public DianBoDetailAdapter(List<FreeClassDetailBean.LessonList> items, Context context, boolean isShare) {
        this.items = items;
        this.context = context;
        this.isShare = isShare;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference. A null list makes getCount return 0, so the ListView shows
     * no rows.
     */
    public void refreshList(ArrayList<FreeClassDetailBean.LessonList> lists) {
        this.items = lists;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as 0 rows, so the ListView never asks getView for a row in
        // that case.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (items != null && items.size() > 0) ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder as its tag, so findViewById runs
        // once per row view rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_play_state = convertView.findViewById(R.id.iv_play_state);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_teacher = convertView.findViewById(R.id.tv_teacher);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FreeClassDetailBean.LessonList info = items.get(position);
        viewHolder.tv_teacher.setText(info.LessonTeacher + "  " + info.KeShi);
        viewHolder.tv_name.setText(info.LessonName);
        // Position 0 always gets play icons, and later rows get no_share icons unless isShare is
        // true. Example: isShare false, selectedItem 2 gives row 0 play_waiting, row 2 no_share in
        // color_f05b48, and row 3 no_share_gray. Every branch sets both the icon and the colour,
        // so a recycled row keeps nothing from its last use.
        if (position >= 1 && !isShare) {
            if (selectedItem == position) {
                viewHolder.iv_play_state.setImageResource(R.drawable.no_share);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            } else {
                viewHolder.iv_play_state.setImageResource(R.drawable.no_share_gray);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_222222));
            }
        } else {
            if (selectedItem == position) {
                viewHolder.iv_play_state.setImageResource(R.drawable.play_on);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            } else {
                viewHolder.iv_play_state.setImageResource(R.drawable.play_waiting);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_222222));
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_play_state;
        TextView tv_name, tv_teacher;
    }
}
