/*
 * Lists free classes in a RecyclerView. Each row shows the class title, a learner count, a cover
 * image loaded by Glide from TGConsts.Imgs_URL plus ClassImg, and a playback-record line. That
 * line comes from the local SQLite table dianbo, looked up by class_id. The adapter is itself the
 * click listener for every row: onBindViewHolder stores the position in the row's tag and onClick
 * reads it back. The database is opened once in the constructor and queried on every bind.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.zalvetra.been.FreeClassListBean;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.http.TGConsts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FreeClassAdapter extends RecyclerView.Adapter<FreeClassAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Opened writable once per adapter instance and used for the per-row dianbo lookups in
     * businessLogic.
     */
    private final SQLiteDatabase db;
    /**
     * getItemCount calls size() on this without a null check, so it must be non-null, although it
     * may be empty.
     */
    public ArrayList<FreeClassListBean.ClassList> datas = null;//集合
    /**
     * Overwritten on each bind, so it holds whichever row was bound last, not a particular row.
     */
    public FreeClassListBean.ClassList item = null;

    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public FreeClassAdapter(ArrayList<FreeClassListBean.ClassList> datas, Context context) {
        this.datas = datas;
        this.context = context;
        TgOpenHelper tgOpenHelper = new TgOpenHelper(context);
        db = tgOpenHelper.getWritableDatabase();

    }

    @Override
    public FreeClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_item, parent, false);
        // One shared listener serves all rows. It depends on the position tag that
        // onBindViewHolder sets.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreeClassAdapter.ViewHolder holder, final int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Set even when the list is empty, because onClick casts this tag to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ondemand_container)
        LinearLayout ondemandContainer;
        @BindView(R.id.class_title)
        TextView class_title;
        @BindView(R.id.class_image)
        ImageView class_image;
        @BindView(R.id.class_play)
        ImageView class_play;
        @BindView(R.id.class_play_count)
        TextView class_play_count;
        @BindView(R.id.tv_play_record)
        TextView tv_play_record;
        /**
         * Remembers the Glide target of this holder's last request so the next bind can cancel it.
         */
        SimpleTarget<Drawable> imageTarget;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the boxed Integer stored at bind time, unboxed here to the row position.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    private void businessLogic(final int position, FreeClassAdapter.ViewHolder holder, final ArrayList<FreeClassListBean.ClassList> datas) {
        item = datas.get(position);
        holder.class_title.setText(item.ClassName);
        holder.class_play_count.setText(context.getString(R.string.number_person, item.LearnCount));
        final String url_tmp = item.ClassImg;
        final ViewHolder finalHolder = holder;

        // The tag holds the URL whose image was last applied (set in onResourceReady). When it
        // differs, the background is reset to the default cover so a recycled row does not briefly
        // show another class's image.
        final String url = (String) holder.class_image.getTag();
        if(!TextUtils.equals(url_tmp, url)){
            holder.class_image.setBackgroundResource(R.drawable.free_class_default);
        }

        RequestOptions options = new RequestOptions();
        options.error(R.drawable.defaul_teacher);
        options.placeholder(R.drawable.defaul_teacher);
        options.centerCrop();

        // Clearing the previous target cancels a load still in flight for this holder's former
        // row, so its result cannot land on the new row.
        if (finalHolder.imageTarget != null) {
            Glide.with(context).clear(finalHolder.imageTarget);
        }
        finalHolder.imageTarget = Glide.with(context)
                .load(TGConsts.Imgs_URL + url_tmp)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        finalHolder.class_image.setBackgroundDrawable(resource);
                        finalHolder.class_image.setTag(url_tmp);
                    }
                });


        //播放记录
        Cursor cursor = db.query("dianbo", null, "class_id=?", new String[]{item.ClassId}, null, null, null);
        // Only exactly one matching row counts as a record. Zero or several rows both fall through
        // to the not-started display.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            int play_position = cursor.getInt(cursor.getColumnIndex("play_position"));
            // A stored position of 0 is shown the same as having no record at all.
            if (play_position == 0) {
                holder.tv_play_record.setText("还未开始学习");
                holder.tv_play_record.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.tv_play_record.setCompoundDrawablesWithIntrinsicBounds(R.drawable.not_learn, 0, 0, 0);
            } else {
                int play_time = cursor.getInt(cursor.getColumnIndex("play_time"));
                // play_time is a duration in milliseconds, shown as minutes and seconds. For
                // example, 125000 gives "02:05".
                String duration = String.format("%02d:%02d", play_time / 60000, play_time / 1000 % 60);
                holder.tv_play_record.setText("已学习到第" + play_position + "节" + duration);
                holder.tv_play_record.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.tv_play_record.setCompoundDrawablesWithIntrinsicBounds(R.drawable.has_learn, 0, 0, 0);
            }
        } else {
            holder.tv_play_record.setText("还未开始学习");
            holder.tv_play_record.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tv_play_record.setCompoundDrawablesWithIntrinsicBounds(R.drawable.not_learn, 0, 0, 0);
        }
        // Closed on every bind, since a new cursor is opened for each row bound.
        cursor.close();
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }
}
