/*
 * Shows AppBannerResult.InfoBean course items as RecyclerView rows. Each row has a teacher avatar
 * loaded through Glide, tag chips built at bind time, a new-course badge, a title, a description
 * and a formatted learner count. Taps on a row go to the registered listener with the bound
 * position. The avatar ImageView's tag holds the URL last requested for it, and the Glide callback
 * compares against that tag so a late result cannot overwrite a recycled row.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.been.AppBannerResult;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页课程适配器
 */

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. A null or empty list yields zero rows through getItemCount.
     */
    private ArrayList<AppBannerResult.InfoBean> items;
    /**
     * Stays null until setOnItemClickListener is called. The row click handler calls it without a
     * null check, so a listener must be set before any row can be tapped.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;
    @BindView(R.id.relayout_playclass)
    RelativeLayout relayoutPlayclass;

    public FreeAdapter(Context context, ArrayList<AppBannerResult.InfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FreeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the item's layout params are resolved, while attachToRoot is
        // false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_free, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(FreeAdapter.ViewHolder holder, final int position) {
        // getItemCount reports zero for a null or empty list, so this guard only matters if
        // binding is requested anyway.
        if (items != null && items.size() > 0 ) {
            AppBannerResult.InfoBean item = items.get(position);

            //老师头像
            showTeacherImage(holder.iv_teacher, item.getTeacherUrl());

            //老师头像覆盖标签
            List<String> urls = item.getTeacherUrls();
            showTags(holder.layout_tag,item.getTags());

            //新课标签
            int isShowUpdate = item.getIsShowUpdate();
            // Any non-zero isShowUpdate shows the badge. The view is set both ways because a
            // recycled holder may still carry the previous row's visibility.
            if(isShowUpdate == 0){
                holder.iv_new_tag.setVisibility(View.GONE);
            }else{
                holder.iv_new_tag.setVisibility(View.VISIBLE);
            }

            //设置课程名称
            holder.tv_name.setText(item.getTitle());
            //设置课程描述
            holder.tv_des.setText(item.getRemark());

            holder.itemView.setTag(position);

            // The string resource is used as a format pattern and filled with the item's learn
            // count.
            String learn_count = context.getResources().getString(R.string.learn_count);
            String learn_count_format  = String.format(learn_count, item.getLearnCount());
            holder.tv_learn_count.setText(learn_count_format);

            // A new listener is created on every bind and captures the position of that bind.
            // Recycling therefore reports the row's current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Mirrors the guard in onBindViewHolder: a null list counts as empty.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }


    /**
     * Non-static inner holder whose annotated fields are filled by ButterKnife.bind through
     * FreeAdapter$ViewHolder_ViewBinding, matched by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.layout_tag)
        LinearLayout layout_tag;
        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;
        @BindView(R.id.iv_new_tag)
        ImageView iv_new_tag;
        @BindView(R.id.tv_learn_count)
        TextView tv_learn_count;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An empty URL resets the view to the default avatar and clears its tag.
     */
    private void showTeacherImage(final ImageView imageView, final String imgUrl ){
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.drawable.icon_teacher_default_home);
            imageView.setTag(null);
            return;
        }

        // The tag holds the URL last requested for this view. A different URL resets it to the
        // default avatar so a recycled row does not show another teacher while loading.
        final String url = (String) imageView.getTag();
        if(!TextUtils.equals(imgUrl, url)){
            imageView.setImageResource(R.drawable.icon_teacher_default_home);
            imageView.setTag(imgUrl);
        }

        // Only the loaded URL is trimmed. The untrimmed imgUrl stays the tag key, so the tag set
        // above and the check in the callback compare the same string.
        String url_tmp = imgUrl.trim();

        // Both the placeholder and the error image are the default avatar, so a failed load looks
        // the same as an empty URL.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.icon_teacher_default_home);
        options.placeholder(R.drawable.icon_teacher_default_home);
        options.fitCenter();

        // The result goes to a standalone target rather than the ImageView. The tag comparison in
        // the callback is therefore what keeps a response for a previous row out of this view.
        Glide.with(context)
                .load(url_tmp)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Applied only if this URL is still the one requested for the view.
                        if (TextUtils.equals(imgUrl, (String) imageView.getTag())) {
                            imageView.setImageDrawable(resource);
                            imageView.setTag(imgUrl);
                        }
                    }
                });
    }


    /**
     * Rebuilds the chip row from scratch. removeAllViews comes first because a recycled holder
     * still holds the previous item's chips. A null or empty list leaves the row empty.
     */
    private void showTags(LinearLayout layout, List<String> tags){
        layout.removeAllViews();
        if(tags != null && tags.size() > 0){
            for (int i = 0; i < tags.size(); i++) {
                TextView view = new TextView(context);
                view.setText(tags.get(i));
                // setTextSize(float) takes scaled pixels, so the chips use 10sp text. The padding
                // below is 8 raw pixels, while the height is converted from 16dp.
                view.setTextSize(10);
                view.setTextColor(context.getResources().getColor(R.color.color_3599fe));
                view.setBackgroundResource(R.drawable.shape_download_blue_btn);
                view.setGravity(Gravity.CENTER);
                view.setPadding(8, 0, 8, 0);//设置控件的padding

                view.setHeight(DensityUtil.dip2px(context, 16));

                // The chip is added first, and its default params are then replaced. The 5dp right
                // margin is what spaces neighbouring chips apart.
                layout.addView(view);

                //设置动态布局的参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(context, 5);//设置控件的间隔
                //设置给控件
                view.setLayoutParams(params);
            }
        }


    }


    /**
     * postion is the adapter position that was captured when the clicked row was bound.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

}
