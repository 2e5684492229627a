/*
 * Lists a course's playback lessons as a multi-select list, showing each title with a red or grey
 * check icon. selectedItems holds the positions currently checked. Row clicks toggle one position,
 * while chooseAll and cancleAll replace the whole set. Every change redraws all rows so the icons
 * follow the list, and callers read the selection through getSelectedItems and isChooseAll.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvevo.R;
import com.pelvevo.been.DianBoInfo;

import java.util.ArrayList;
import java.util.List;

public class DownLoadMoreAdapter extends RecyclerView.Adapter<DownLoadMoreAdapter.ViewHolder> implements View.OnClickListener {
    private Context                         context            = null;
    private ArrayList<DianBoInfo.PlayBackClassDetailInfo> datas              = null;
    private DianBoInfo.PlayBackClassDetailInfo item               = null;
    /**
     * Positions of checked rows, each at most once: onClick adds only absent positions, and
     * chooseAll clears before refilling. They refer to datas by index and are not adjusted when
     * datas changes.
     */
    private List<Integer>                   selectedItems      = new ArrayList<>();
    private OnRecyclerViewItemClickListener itemClickListener  = null;

    public DownLoadMoreAdapter(Context context, ArrayList<DianBoInfo.PlayBackClassDetailInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_more, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Refreshed on each bind; onClick reads this position to toggle the row's selection.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView  tvClassName;
        ImageView ivChoose;
        TextView  tvSize;

        public ViewHolder(View itemView) {
            super(itemView);
            tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_choose);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }

    private void businessLogic(int position, ViewHolder holder, ArrayList<DianBoInfo.PlayBackClassDetailInfo> datas) {
        item = datas.get(position);
        holder.tvClassName.setText(item.getTitle());

        // The icon is decided from selectedItems on every bind, so a recycled view always shows
        // the current choice.
        if (selectedItems.contains(position)) {
            holder.ivChoose.setImageResource(R.drawable.choose_red);
        } else {
            holder.ivChoose.setImageResource(R.drawable.choose_grey);
        }

    }

    @Override
    public void onClick(View v) {
        if (selectedItems.contains((int) v.getTag())) {
            // Boxing with Integer.valueOf makes this call remove(Object) rather than remove(int
            // index). With [0, 5] selected, tapping row 5 removes the value 5, whereas remove(5)
            // would treat 5 as an index.
            selectedItems.remove(Integer.valueOf((int) v.getTag()));
        } else {
            selectedItems.add((int) v.getTag());
        }

        // The listener is told after the set has changed, so it sees the new selection.
        itemClickListener.onItemClick(v, (int) v.getTag());
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void chooseAll() {
        selectedItems.clear();
        for (int i = 0; i < datas.size(); i++) {
            // For three rows the set becomes [0, 1, 2].
            selectedItems.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void cancleAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedItems() {
        // Returns the adapter's own list, so changes made by the caller alter the selection
        // directly.
        return selectedItems;
    }

    /**
     * 是否已全选
     */
    public boolean isChooseAll() {
        // Compares sizes only, which is enough because entries are unique. An empty list with
        // nothing selected counts as all chosen.
        if (datas.size() == selectedItems.size()) {
            return true;
        } else {
            return false;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
