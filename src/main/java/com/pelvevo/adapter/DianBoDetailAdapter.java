/*
 * Feeds an AdapterView with a course's lessons, showing name, teacher and class-hour text, a
 * play-state icon and a trial badge. getView reuses row views through a tag-held ViewHolder and
 * reads isPay and selectedItem on each call, so the setters change what rows look like on the next
 * redraw. setSelectedItem and refreshList trigger that redraw themselves; setIsPay does not.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvevo.R;
import com.pelvevo.been.DianBoDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DianBoDetailAdapter extends BaseAdapter {

    private List<DianBoDetailBean.LessonList> items = new ArrayList<>();
    /**
     * "0" shows the trial badge on the first lesson; any other value hides it.
     */
    private String isPay = "0";
    /**
     * Index of the lesson marked as playing. -1 matches no position, so every row starts with the
     * waiting icon.
     */
    private int selectedItem = -1;
    private Context     context;

    public DianBoDetailAdapter(List<DianBoDetailBean.LessonList> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void refreshList(ArrayList<DianBoDetailBean.LessonList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail, null);
            holder = new ViewHolder();
            holder.iv_play_state = (ImageView) convertView.findViewById(R.id.iv_play_state);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_teacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.tv_shiting = (TextView) convertView.findViewById(R.id.tv_shiting);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only position 0 can carry the badge, and only while isPay equals "0". The else branch
        // must hide it because a recycled view may come from row 0.
        if (position == 0 && TextUtils.equals(isPay, "0")) {
            holder.tv_shiting.setVisibility(View.VISIBLE);
        } else {
            holder.tv_shiting.setVisibility(View.GONE);
        }

        DianBoDetailBean.LessonList info = items.get(position);
        holder.tv_teacher.setText(info.LessonTeacher + "  " + info.KeShi);
        holder.tv_name.setText(info.LessonName);
        // Only the row whose position equals selectedItem shows play_on; all others show
        // play_wait.
        if (selectedItem == position) {
            holder.iv_play_state.setImageResource(R.drawable.play_on);
        } else {
            holder.iv_play_state.setImageResource(R.drawable.play_wait);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_play_state;
        TextView  tv_name;
        TextView  tv_teacher;
        TextView  tv_shiting;
    }
}
