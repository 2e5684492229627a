/*
 * RecyclerView adapter that shows free class entries as rows with a title, a learner count, a type
 * icon and a cover image loaded through Glide. onCreateViewHolder inflates free_item and sets the
 * adapter itself as the click listener of every row. onBindViewHolder fills the row through
 * businessLogic and stores the position in the row view's tag. onClick reads that tag back and
 * passes it to the optional OnRecyclerViewItemClickListener. The datas list comes from the caller
 * and is read in place, so changes to it show only after the caller notifies the adapter.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.been.FreeClassListBean;

import java.util.ArrayList;

/**
 * 点播页面
 */

public class DianBoAdapter extends RecyclerView.Adapter<DianBoAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Null or empty gives zero rows through getItemCount.
     */
    public ArrayList<FreeClassListBean.ClassList> datas = null;
    /**
     * Overwritten on every bind, so it holds the most recently bound entry, not the clicked one.
     */
    public FreeClassListBean.ClassList item = null;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public DianBoAdapter(ArrayList<FreeClassListBean.ClassList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_item, parent, false);

        // One listener serves all rows; which row was tapped comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // With a null or empty list no fields are filled, but the tag is still set below.
        if (this.datas != null && this.datas.size() > 0) {

            businessLogic(position, holder, datas);
        }

        // Set on every bind, so a recycled view reports its new position: a view moved from row 3
        // to row 10 reports 10.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return this.datas == null ? 0 : this.datas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the tag is the Integer stored in onBindViewHolder; with no listener
        // set, clicks do nothing.
        if (itemClickListener != null) {
            //注意这里使用getTag方法获取position
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //业务逻辑
    private void businessLogic(int position, final ViewHolder holder, ArrayList<FreeClassListBean.ClassList> datas) {
        item = datas.get(position);
        holder.class_title.setText(item.ClassName);
        // The number_person string is formatted with LearnCount as its argument.
        holder.class_play_count.setText(context.getString(R.string.number_person, item.LearnCount));
        holder.class_type.setBackgroundResource(R.drawable.free_class);//设置课程类型图标

        final String imgUrl = item.ClassImg;
        // The image view's tag holds the URL of the image it last showed. Only a different URL
        // resets it to the default background, so rebinding the same entry does not flash the
        // placeholder.
        String currentImgUrl = (String) holder.class_image.getTag();
        if (!TextUtils.equals(imgUrl, currentImgUrl)) {
            holder.class_image.setBackgroundResource(R.drawable.free_class_default);
        }
        // Cancels this holder's earlier request, so a slow load for the row's previous entry
        // cannot land on the recycled view.
        Glide.with(context).clear(holder.imageTarget);
        // The address is the string from TGConsts.server joined with ClassImg. The placeholder and
        // the error image are the same default picture, center-cropped.
        holder.imageTarget = Glide.with(context)
                .load(TGConsts.server("http://www.courses.example") + imgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.free_class_default)
                .error(R.drawable.free_class_default)
                .centerCrop())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        // The result goes into the background, not the image source, matching the
                        // default background set above.
                        holder.class_image.setBackgroundDrawable(resource);
                        // The tag is updated only after a successful load, so a failed load keeps
                        // the old URL and the next bind resets the placeholder.
                        holder.class_image.setTag(imgUrl);
                    }
                });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ondemand_container)
        LinearLayout ondemandContainer;
        @BindView(R.id.class_type)
        ImageView class_type;
        @BindView(R.id.class_title)
        TextView class_title;
        @BindView(R.id.class_image)
        ImageView class_image;
        @BindView(R.id.class_play)
        ImageView class_play;
        @BindView(R.id.class_play_count)
        TextView class_play_count;
        /**
         * The Glide target of the latest request, kept so the next bind can clear it.
         */
        SimpleTarget<Drawable> imageTarget;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // DianBoAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }

    //抽象接口，由它的子类实现此接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

}
