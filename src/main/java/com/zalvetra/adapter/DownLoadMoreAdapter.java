/*
 * Multi-select list of lessons for downloading, showing each lesson's name with a red or grey
 * choose icon. Tapping a row toggles its adapter position in selectedItems, tells the listener and
 * redraws. chooseAll and cancleAll set every position or none. Selection is stored as positions in
 * datas, not as ids, so it refers to indices of the current list.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.LuBoAndHuiFangListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选下载适配器
 */
public class DownLoadMoreAdapter extends RecyclerView.Adapter<DownLoadMoreAdapter.ViewHolder> implements View.OnClickListener {

    private Context context = null;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;
    private LuBoAndHuiFangListBean.ClassList item = null;
    //存放被选中item位置的List
    private List<Integer> selectedItems = new ArrayList();
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public DownLoadMoreAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        this.context = context;
        this.datas = datas;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为ViewHolder指定布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_more, parent, false);
        // One listener on each row root. onClick relies on the itemView tag that onBindViewHolder
        // sets to the position.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) businessLogic(position, holder, datas);
        holder.itemView.setTag(position);
    }

    //返回Item的个数
    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void businessLogic(int index, ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        item = datas.get(index);
        holder.tvClassName.setText(item.getClassName());
        if (selectedItems.contains(index)) {//依据是否包含该position加载图片
            holder.ivChoose.setImageResource(R.drawable.choose_red);
        } else {
            holder.ivChoose.setImageResource(R.drawable.choose_grey);
        }
    }

    @Override
    public void onClick(View v) {
        // Removal goes through indexOf so remove(int) deletes by index, not by value. Example:
        // with [0, 3] selected, tapping row 3 finds it at index 1 and leaves [0].
        if (selectedItems.contains(((Integer) v.getTag()))) {
            selectedItems.remove(selectedItems.indexOf((Integer) v.getTag()));
        } else {
            selectedItems.add((Integer) v.getTag());
        }

        // The listener is called without a null check, so it must be set before rows can be
        // tapped.
        itemClickListener.onItemClick(v, (int) v.getTag()); //点击列表item
        notifyDataSetChanged();
    }


    public void chooseAll() {
        selectedItems.clear();
        // Fills positions 0 to size-1 in order, after clearing so none appear twice.
        for (int i = 0; i < datas.size(); i++) {
            selectedItems.add(i);
        }
        notifyDataSetChanged();
    }

    public void cancleAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedItems() {
        // Returns the live list, so callers see and can change the current selection.
        return selectedItems;
    }

    public boolean isChooseAll() {
        // Compares counts only, so an empty list with no selection counts as all chosen (0 == 0).
        return datas.size() == selectedItems.size() ? true : false;
    }

    //设置点击监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        //RecyclerView.ViewHolder本身就是一个抽象类，可以直接继承……
        TextView tvClassName, tvSize;
        ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);

            tvClassName = view.findViewById(R.id.tv_class_name);
            ivChoose = view.findViewById(R.id.iv_choose);
            tvSize = view.findViewById(R.id.tv_size);

        }
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);


    }
}
