/*
 * Lists note entries, each with a title and an ExportButton. On every bind the button's state
 * comes from whether a PDF for the entry's URL already exists locally, as found through
 * TGConfig.getPdf. The button's state callbacks are sent on to the registered listener together
 * with the row position: loading goes to onExportClick, pause to onPause and finish to onFinish. A
 * listener must be set before a button fires, since the callbacks use it without a null check.
 */
package com.zalvetra.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.NotesBean;
import com.zalvetra.customView.ExportButton;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by getItemCount, so it must be non-null when the list is laid out.
     */
    List<NotesBean.InfoBean> mDatas;

    public NotesAdapter(List<NotesBean.InfoBean> mDatas) {
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes, parent, false);
        // Only one view type exists, so every row is an ItemViewHolder.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Content and tag are set only for ItemViewHolder rows, which are the only kind
        // onCreateViewHolder makes.
        if (holder instanceof ItemViewHolder) {
            if (mDatas != null && mDatas.size() > 0) {
                businessLogic(position, (ItemViewHolder) holder, mDatas);
            }
            holder.itemView.setTag(position);
        }

    }

    /**
     * 处理业务逻辑
     *
     * @param position
     * @param itemViewHolder
     * @param datas
     */
    private void businessLogic(int position, ItemViewHolder itemViewHolder, List<NotesBean.InfoBean> datas) {
        //拿到当前的数据
        NotesBean.InfoBean infoBean = datas.get(position);
        //设置标题
        itemViewHolder.tv_notes_title.setText(infoBean.getJiangyiTitle());

        // The exported state is set only when the PDF for this URL already exists on disk;
        // otherwise a reused row goes back to the not-exported state.
        String pdf = TGConfig.getPdf(infoBean.getJiangyiUrl());
        File file = new File(pdf);
        // Both checks must pass: an empty path counts as not exported, whatever the file lookup
        // returns.
        if (!TextUtils.isEmpty(pdf) && file.exists()) {
            // 3: 已导出
            itemViewHolder.tv_export.setCurrentState(3);
        } else {
            itemViewHolder.tv_export.setCurrentState(0);
        }

        //设置导出笔记开始导出点击监听
        itemViewHolder.tv_export.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                // The position is the one captured when this row was bound, and a new listener
                // replaces it on every rebind.
                NotesAdapter.this.itemClickListener.onPause(itemViewHolder.tv_export, position);
            }

            @Override
            public void onFinishTask() {
                NotesAdapter.this.itemClickListener.onFinish(itemViewHolder.tv_export, position);
            }

            @Override
            public void onLoadingTask() {
                NotesAdapter.this.itemClickListener.onExportClick(itemViewHolder.tv_export, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts mDatas directly, with no null check of its own.
        return mDatas.size();
    }

    /**
     * 导出笔记内部接口回调
     */
    public interface OnRecyclerViewItemClickListener {
        void onExportClick(View view, int position);

        void onPause(View view, int position);

        void onFinish(View view, int position);
    }

    /**
     * Set through setOnItemClickListener and used by every export-button callback.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Caches the title view and the export button of a row, looked up once when the row is
     * created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_notes_title;
        private final ExportButton tv_export;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_notes_title = itemView.findViewById(R.id.tv_notes_title);
            tv_export = itemView.findViewById(R.id.tv_export);

        }
    }

}
