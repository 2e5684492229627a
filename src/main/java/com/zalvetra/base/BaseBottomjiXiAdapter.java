/*
 * Feeds a RecyclerView with a question's explanation rows plus one knowledge-point row. The list
 * is shifted around adapter position 1: getItemCount adds one slot, getItemViewType keeps position
 * 1 for the point row, and onBindViewHolder maps every other position back to a list index before
 * passing the holder and item to the subclass's businessLogic. The comma-separated explainPoint
 * string becomes one tag TextView per entry, and the point row collapses when that string is
 * empty. addQuestionImages is a helper a subclass can call while binding to load an explanation
 * image that opens in a dialog when tapped.
 */
package com.zalvetra.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.customView.JustifyTextView;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析栏的adapter
 */

public abstract class BaseBottomjiXiAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> listExplain;
    private Context context;
    /**
     * Comma-separated knowledge points: "a,b" gives two tags. It is set only in the constructor,
     * so a row's visibility decided at creation stays valid.
     */
    private String explainPoint;
    private LayoutInflater mInflater;

    public BaseBottomjiXiAdapter(Context context, List<T> listExplain, String explainPoint) {
        // A null list is replaced by an empty one, so the size checks below never need a null
        // test.
        if (listExplain != null) {
            this.listExplain = listExplain;
        } else {
            this.listExplain = new ArrayList<>();
        }
        this.context = context;
        this.explainPoint = explainPoint;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //进行业务逻辑 onBindViewHolder
    public abstract void businessLogic(int pos, ItemViewHolder itemViewHolder, T t);

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even the point row. Otherwise one slot is added
        // for the point row, so 3 explanations give 4 rows.
        return listExplain.size() == 0 ? 0 : listExplain.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //position为1时显示知识点相关，其余位置显示解析
        if (position == 1) {
            // The enum ordinal serves as the view type int: ITEM_TYPE_2 is 1 and ITEM_TYPE_1 is 0,
            // and onCreateViewHolder matches them again. With a one-item list, position 1 is still
            // the point row.
            return ITEM_TYPE.ITEM_TYPE_2.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_1.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_1.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiexi_item1, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_2.ordinal()) {
            // Inflating against the parent without attaching gives the item RecyclerView layout
            // params, which PointHolder.setVisibility casts and edits.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiexi_item2, parent, false);
            PointHolder pointHolder = new PointHolder(view);
            // An empty or null explainPoint collapses the row here, so the bind step never has to
            // hide it.
            if (TextUtils.isEmpty(explainPoint))
                pointHolder.setVisibility(false);
            else
                pointHolder.setVisibility(true);

            return pointHolder;
        }
        // Reached only for a view type that getItemViewType never returns, and then the result is
        // null.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (listExplain != null && listExplain.size() > 0) {
                // Position 0 binds list index 0, and positions from 2 on bind index position-1.
                // With 3 items, positions 0, 2 and 3 bind items 0, 1 and 2. businessLogic receives
                // the adapter position, not the list index.
                businessLogic(position, itemHolder, position == 0 ? listExplain.get(0) : listExplain.get(position-1));
            }
        } else if (holder instanceof PointHolder) {
            //没有知识点时该项已隐藏
            if (explainPoint == null) {
                return;
            }
            PointHolder pointHolder = (PointHolder) holder;
            // The holder may be recycled, so tags left from an earlier bind are cleared before new
            // ones are added.
            pointHolder.ll_exam_point.removeAllViews();
            String[] strings = explainPoint.split(",");
            for (int i = 0; i < strings.length; i++) {
                TextView textView = new TextView(context);
                // Each tag is 20dp high with a 16dp gap on the right. The padding below is in raw
                // pixels and the size 13 is in sp, so these two scale differently from the dp
                // values.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil.dip2px(context,20));
                layoutParams.rightMargin = DensityUtil.dip2px(context,16);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(context.getResources().getColor(R.color.color_white));
                textView.setText(strings[i]);
                textView.setTextSize(13);
                textView.setPadding(15, 0, 15, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.jiexi_point_bg);
                pointHolder.ll_exam_point.addView(textView);
            }

        }


    }

    /**
     * 显示知识点相关
     */
    public static class PointHolder extends RecyclerView.ViewHolder {
        /**
         * Receives one generated TextView per knowledge point.
         */
        private final LinearLayout ll_exam_point;

        public PointHolder(View itemView) {
            super(itemView);
            ll_exam_point = (LinearLayout) itemView.findViewById(R.id.ll_exam_point);
        }

        public void setVisibility(boolean flag) {
            // GONE alone still leaves the slot's layout params in place, so width and height are
            // also zeroed. They are restored to match/wrap when the row is shown.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (flag == true) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 题库解析的holder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jiexi;
        public JustifyTextView tv_jiexi_content;
        public ImageView iv_jiexi;
        public ItemViewHolder(View view) {
            super(view);
            tv_jiexi = (TextView) view.findViewById(R.id.tv_jiexi);
            tv_jiexi_content = (JustifyTextView) view.findViewById(R.id.tv_jiexi_content);
            iv_jiexi = (ImageView) view.findViewById(R.id.iv_jiexi);
        }
    }

    /**
     * 加载解析里面的图片
     */
    protected void addQuestionImages(final String url, final ImageView iv_image) {
        // The same drawable serves as placeholder and error image. Skipping the memory cache means
        // the decoded image is neither kept in nor read from memory.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        options.skipMemoryCache(true);//跳过内存缓存
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The bitmap's pixel width and height go to ImageUtils.scaleBitmap
                        // together with the view. The same bitmap is captured for the tap dialog.
                        final Bitmap mBitmap = ((BitmapDrawable) resource).getBitmap();
                        double width = mBitmap.getWidth();
                        double height = mBitmap.getHeight();
                        iv_image.setImageBitmap(mBitmap);
                        ImageUtils.scaleBitmap(context, width, height, iv_image);
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImageUtils.showDialog(context, mBitmap);
                            }
                        });
                    }
                });
    }

    //判断是类型 题库解析
    public enum ITEM_TYPE {
        ITEM_TYPE_1,
        ITEM_TYPE_2 //知识点相关
    }
}
