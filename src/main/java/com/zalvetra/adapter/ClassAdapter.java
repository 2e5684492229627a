/*
 * Binds the user's class packages into swipeable new_item_my_class rows. Each bind shows the name,
 * a cover image, an expired badge, teacher avatars from a comma-separated URL list and a pin
 * state. A SideslipView reveals a pin button: tapping it closes the swipe and reports
 * onBtnTopClick, while tapping the row either closes an open swipe or reports onItemClick. The
 * cover loads through a Glide target that checks leftImageUrls, so only the latest request for an
 * ImageView gets shown.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.been.MyClassListBean;
import com.zalvetra.customView.SideslipView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {
    public ArrayList<MyClassListBean.PackageList> datas = null;
    private Context context;
    public MyClassListBean.PackageList item = null;
    /**
     * Holds the latest cover URL requested for each ImageView; weak keys let dropped views be
     * collected without clearing the map.
     */
    private final Map<ImageView, String> leftImageUrls = new WeakHashMap<>();

    public ClassAdapter(ArrayList<MyClassListBean.PackageList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_my_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Unlike the chose-class adapters, clicks here use the position captured by the listeners
        // in businessLogic, not this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private OnRecyclerViewItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View caller, int position);

        void onBtnTopClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_left, iv_live_icon, iv_guoqi;
        LinearLayout ll_round_imgs;
        Button btn_top;
        RelativeLayout ll_item;
        SideslipView sv;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            sv = itemView.findViewById(R.id.sv);
            iv_left = itemView.findViewById(R.id.iv_left);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_round_imgs = itemView.findViewById(R.id.ll_round_imgs);
            iv_live_icon = itemView.findViewById(R.id.iv_live_icon);
            btn_top = itemView.findViewById(R.id.btn_top);
            iv_guoqi = itemView.findViewById(R.id.iv_guoqi);
        }
    }

    //显示业务数据
    private void businessLogic(final int position, final ViewHolder holder, final ArrayList<MyClassListBean.PackageList> data) {
        item = data.get(position);
        holder.tv_name.setText(item.PackageName.trim());
        showLeftImage(holder.iv_left, item.PackageImage);
        String imgUrl = item.ImgUrl;
        // TeacherNum must be decimal integer text; anything else throws NumberFormatException out
        // of the bind.
        int teacherNum = Integer.parseInt(item.TeacherNum);
        if (item.IsExpire) {
            holder.iv_guoqi.setVisibility(View.VISIBLE);
        } else {
            holder.iv_guoqi.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            // "a.png,b.png" gives two avatars, while "," splits into an empty array because
            // trailing empty strings are dropped, so no avatars and no "more" icon appear.
            String[] split = imgUrl.split(",");
            showRoundHeadImages(holder.ll_round_imgs, split, teacherNum);
        } else {
            holder.ll_round_imgs.removeAllViews();
        }

        holder.sv.setTag(position);
        // Settop 1 marks a pinned row: the icon shows and the button offers to unpin, with its
        // text on two lines.
        if (item.Settop == 1) {
            holder.iv_live_icon.setVisibility(View.VISIBLE);
            holder.btn_top.setText("取消\n置顶");
        } else {
            holder.iv_live_icon.setVisibility(View.GONE);
            holder.btn_top.setText("置顶");
        }

        // Listeners are replaced on each bind, so a recycled row reports its new position;
        // itemClickListener must be set before any tap, because it is called without a null check.
        holder.btn_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.sv.close();
                itemClickListener.onBtnTopClick(position);
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the swipe is open, a tap only closes it, so a tap on an open row never
                // reaches onItemClick.
                if ("OPEN".equals(holder.sv.getToggleState())) {
                    holder.sv.close();
                } else {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    private void showRoundHeadImages(LinearLayout showImageLayout, String[] content, int teacherNum) {
        showImageLayout.removeAllViews();
        if (content != null && content.length > 0) {
            for (int i = 0; i < content.length; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
                params.rightMargin = DensityUtil.dip2px(context, 10);
                imageView.setLayoutParams(params);
                showImageLayout.addView(imageView);
                String resultImgUrl = content[i];

                RequestOptions options = new RequestOptions()
                        .error(R.drawable.defaul_teacher)
                        .placeholder(R.drawable.defaul_teacher)
                        .circleCrop();
                // Each avatar URL is appended to TGConsts.Imgs_URL without trimming, so spaces
                // after commas stay in the request.
                Glide.with(context).load(TGConsts.Imgs_URL + resultImgUrl).apply(options).into(imageView);
            }

            // More than two teachers adds a "more" icon after the avatars; TeacherNum "5" with two
            // URLs shows three images. The icon is added only when the split found at least one
            // URL.
            if (teacherNum > 2) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
                params.rightMargin = DensityUtil.dip2px(context, 10);
                imageView.setLayoutParams(params);
                showImageLayout.addView(imageView);
                imageView.setBackgroundResource(R.drawable.more_teacher);
            }
        }
    }

    private void showLeftImage(final ImageView mImageView, final String imgUrl) {
        // The tag holds the last cover URL actually shown. A different URL first resets the view
        // to the default cover, so a recycled view does not keep the previous row's picture; the
        // same URL leaves the current image in place.
        if (!TextUtils.equals(imgUrl, (String) mImageView.getTag())) {
            mImageView.setImageResource(R.drawable.myclass_defaut);
        }
        // The tag comparison above uses the untrimmed imgUrl, while the request uses the trimmed
        // one.
        final String url = TGConsts.Imgs_URL + imgUrl.trim();
        leftImageUrls.put(mImageView, url);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.myclass_defaut)
                .placeholder(R.drawable.myclass_defaut)
                .centerCrop();
        // Only onResourceReady is overridden, so a failed load leaves whatever the view already
        // showed, usually the default cover set above.
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A recycled ImageView may have been given a newer URL since this load began; the
                // older result is dropped so it cannot overwrite the newer cover.
                if (!url.equals(leftImageUrls.get(mImageView))) {
                    return;
                }
                mImageView.setImageDrawable(resource);
                mImageView.setTag(imgUrl);
            }
        });
    }
}
