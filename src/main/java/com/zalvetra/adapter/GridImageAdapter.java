/*
 * Adapter for a RecyclerView grid of picked LocalMedia images. While fewer than SELECT_MAX images
 * are held, a trailing add cell follows them. getItemCount and getItemViewType both compare
 * against list.size(), so the add cell is always the last position and exists only below the
 * limit. Clicks on the add cell go to the listener given in the constructor; picture clicks go to
 * an optional OnItemClickListener. The delete label removes the image from the list passed to
 * setList.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问页选中的图片网格：最多三张，未满时末尾是“添加图片”格，每张图可删除。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private static final int SELECT_MAX = 3;

    private LayoutInflater mInflater;
    /**
     * Starts empty, so until setList is called the grid shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击“添加图片”格
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击已选的图片
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * The add-picture listener is called without a null check, so a non-null one must be passed
     * here.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * 与页面共用同一个列表，删除图片也就从页面的已选列表里删掉
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example: with 2 images the count is 3 (two pictures plus the add cell); with 3 images it
        // stays 3 and no add cell appears.
        return list.size() < SELECT_MAX ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the extra cell, so at the limit
        // no position is TYPE_ADD.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout. onBindViewHolder switches the add and delete labels
        // depending on the type.
        return new ViewHolder(mInflater.inflate(R.layout.item_problem_ask_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clears any image left in the view from a recycled picture cell.
            holder.fiv.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.VISIBLE);
        LocalMedia media = list.get(position);
        // 优先显示压缩后的图片
        Object source = media.isCompressed() ? new File(media.getCompressPath()) : media.getPath();
        Glide.with(holder.itemView.getContext()).load(source)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_problem_content_default))
                .into(holder.fiv);
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bound position,
                // because earlier deletions shift items. NO_POSITION means the holder no longer
                // maps to an item.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    // A full refresh is used because a deletion can bring the add cell back. For
                    // example, going from 3 images to 2 makes the count 3 again, with the add cell
                    // at position 2.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is optional. Without one, tapping a picture does nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        TextView tvAdd;
        TextView tvDel;

        ViewHolder(View view) {
            super(view);
            fiv = (ImageView) view.findViewById(R.id.fiv);
            tvAdd = (TextView) view.findViewById(R.id.tv_add_pic);
            tvDel = (TextView) view.findViewById(R.id.tv_del_pic);
        }
    }
}
