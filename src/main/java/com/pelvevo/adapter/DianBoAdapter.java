/*
 * Binds on-demand course entries to RecyclerView rows with title, learner count, price and a cover
 * image loaded by Glide. onBindViewHolder delegates to businessLogic, which formats text from
 * string resources and calls showImg. showImg records the URL last requested per image view in
 * requestedUrls, so a response meant for an earlier binding is dropped instead of overwriting the
 * current cover. Row clicks report the position stored in the row view's tag.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvevo.R;
import com.pelvevo.been.DianBoListBean;
import com.pelvevo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 点播列表适配器
 */
public class DianBoAdapter extends RecyclerView.Adapter<DianBoAdapter.ViewHolder> implements View.OnClickListener {

    public ArrayList<DianBoListBean.ClassList> datas = null;
    public DianBoListBean.ClassList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;
    /**
     * Last URL requested for each cover view. Earlier requests are not cancelled, so their
     * callbacks compare against this entry and give up if the view has since been bound to another
     * URL.
     */
    private final Map<ImageView, String> requestedUrls = new WeakHashMap<>();

    public DianBoAdapter(ArrayList<DianBoListBean.ClassList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dianbo, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Refreshed on each bind because recycled row views change position; onClick reads it back
        // as an int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dianbo_title, tv_people_num, tv_price;
        ImageView iv_dianbo;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dianbo_title = (TextView) itemView.findViewById(R.id.tv_dianbo_title);
            tv_people_num = (TextView) itemView.findViewById(R.id.tv_people_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_dianbo = (ImageView) itemView.findViewById(R.id.iv_dianbo);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    private void businessLogic(int position, ViewHolder holder, ArrayList<DianBoListBean.ClassList> datas) {
        item = datas.get(position);
        holder.tv_dianbo_title.setText(item.ClassName);
        holder.tv_people_num.setText(context.getString(R.string.number_person, item.LearnCount));
        // The price string is parsed as a float, so "0" and "0.00" both show the free label, while
        // "99" is formatted through the RMB string resource.
        if (Float.parseFloat(item.Price) == 0) {
            holder.tv_price.setText("免费");
        } else {
            holder.tv_price.setText(context.getString(R.string.RMB, item.Price));
        }
        showImg(item.ClassImg, holder.iv_dianbo);

    }

    private void showImg(final String imgUrl, final ImageView imageView) {
        // The tag is the URL last shown successfully. The grid1 image replaces the picture only
        // when a different cover is wanted, so rebinding the same item does not flicker.
        String tagUrl = (String) imageView.getTag();
        if (!TextUtils.equals(imgUrl, tagUrl)) {
            imageView.setImageResource(R.drawable.grid1);
        }
        requestedUrls.put(imageView, imgUrl);
        // Loads from a fixed host plus the relative path, resized to 165 by 105 dp and
        // center-cropped before delivery to the target.
        Glide.with(context).load("http://www.edu-school.example" + imgUrl).placeholder(R.drawable.grid2).error(R.drawable.grid1).override(DensityUtil.dip2px(context, 165), DensityUtil.dip2px(context, 105)).centerCrop().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Example: a view bound to A and then to B gets A's response late. requestedUrls
                // now holds B, so A's image is discarded.
                if (!TextUtils.equals(imgUrl, requestedUrls.get(imageView))) {
                    return;
                }
                imageView.setImageDrawable(resource);
                imageView.setTag(imgUrl);
            }

        });
    }

}
