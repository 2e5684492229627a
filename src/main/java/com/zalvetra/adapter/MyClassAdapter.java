/*
 * Adapter for package entries shown in rows inflated from item_my_class. The adapter listens for
 * clicks on each row view it creates, stores the row position as the view's tag on bind, and on
 * click forwards that position to the registered listener. Binding sets only the tag. Two private
 * helpers turn a class type code into a label and load a teacher image into a round view through
 * Glide, using the view's tag to remember the last URL displayed.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.been.MyClassListBean;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.http.TGConsts;

import java.util.ArrayList;

public class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.ViewHolder>
        implements View.OnClickListener {
    public ArrayList<MyClassListBean.PackageList> datas = null;
    public MyClassListBean.PackageList item = null;
    private Context content;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public MyClassAdapter(ArrayList<MyClassListBean.PackageList> datas, Context content) {
        this.datas = datas;
        this.content = content;
    }

    @Override
    public MyClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class, parent, false);
        view.setOnClickListener(this);
        return new MyClassAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyClassAdapter.ViewHolder holder, int position) {
        if (datas != null) {
            datas.size();
        }

        // onClick casts this tag back to Integer, so it has to be set on every bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // datas must be non-null by the time the list asks for its count, because size() is called
        // on it directly.
        return datas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Without a registered listener the click is dropped; the position comes from the tag
            // set in onBindViewHolder.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_keshi;
        TextView tv_class_name;
        TextView tv_class_type1;
        TextView tv_class_type2;
        CircleImageView tv_teacher1;
        CircleImageView tv_teacher2;
        CircleImageView tv_teacher3;
        ImageView tv_teacher_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            tv_class_type1 = (TextView) itemView.findViewById(R.id.tv_class_type1);
            tv_class_type2 = (TextView) itemView.findViewById(R.id.tv_class_type2);
            tv_keshi = (TextView) itemView.findViewById(R.id.tv_keshi);
            tv_teacher1 = (CircleImageView) itemView.findViewById(R.id.tv_teacher1);
            tv_teacher2 = (CircleImageView) itemView.findViewById(R.id.tv_teacher2);
            tv_teacher3 = (CircleImageView) itemView.findViewById(R.id.tv_teacher3);
            tv_teacher_more = (ImageView) itemView.findViewById(R.id.tv_teacher_more);
        }
    }

    /**
     * Maps code "1" and "2" to two fixed labels and any other code to a third. classType must not
     * be null, since a switch on a null String throws NullPointerException.
     */
    private String getClassTyeString(String classType) {
        switch (classType) {
            case "1":
                return "录播";
            case "2":
                return "直播";
            default:
                return "未知";
        }
    }

    private void showTeacher(final String imgUrl, final CircleImageView imageView) {
        // The tag holds the URL last shown in this view. When it differs, the view is reset to the
        // default image at once, so a recycled view does not keep showing the previous teacher
        // while the new image loads.
        if (!TextUtils.equals(imgUrl, (String) imageView.getTag())) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }

        RequestOptions options = new RequestOptions();
        options.error(R.drawable.defaul_teacher);
        options.placeholder(R.drawable.defaul_teacher);
        options.circleCrop();
        options.centerCrop();

        // The address is TGConsts.Imgs_URL followed by imgUrl. The view and its tag change only in
        // onResourceReady, so if no drawable arrives, the view stays as the check above left it.
        Glide.with(content)
                .load(TGConsts.Imgs_URL + imgUrl)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        // Recording the URL after a successful load lets a later call for the same
                        // URL skip the reset to the default image.
                        imageView.setTag(imgUrl);
                    }
                });
    }


}
