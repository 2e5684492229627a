/*
 * Binds a list of elective course packages into item_chose_class rows. onBindViewHolder hands each
 * row to businessLogic, which fills in the name, the time range, a price line and a seat/deadline
 * line, then adds tag chips from showTags and teacher avatars from showRoundHeadImages. Row clicks
 * go through the adapter itself: each bind stores the row position as the view tag, and onClick
 * forwards that tag to the listener set with setOnItemClickListener. Avatars load through Glide
 * into AvatarAboveName, which puts each picture above the teacher's name as a top compound
 * drawable.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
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
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoseClassAdapter extends RecyclerView.Adapter<ChoseClassAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Must be non-null once the list is laid out, because getItemCount reads its size directly; an
     * empty list shows no rows.
     */
    public ArrayList<ElectiveListResult.InfoBean> datas = null;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the last row bound, not the row that was clicked.
     */
    public ElectiveListResult.InfoBean item = null;

    public ChoseClassAdapter(ArrayList<ElectiveListResult.InfoBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_class, parent, false);
        // The adapter is the one click listener for every row; the row that was hit is found from
        // the position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // The tag is set even when no data was bound, and it is refreshed on every bind so a
        // recycled view reports its new position.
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
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name, tv_class_desc, tv_student, tv_price;
        LinearLayout mLl_tag, ll_teachers;
        ImageView tv_teacher_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_class_desc = itemView.findViewById(R.id.tv_class_desc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_student = itemView.findViewById(R.id.tv_student);
            tv_teacher_more = itemView.findViewById(R.id.tv_teacher_more);
            ll_teachers = itemView.findViewById(R.id.ll_teachers);
            mLl_tag = itemView.findViewById(R.id.ll_tag);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //显示业务数据
    private void businessLogic(int position, final ViewHolder holder, final ArrayList<ElectiveListResult.InfoBean> data) {
        item = data.get(position);
        int lastSeat = item.getLastSeat(); //剩余人数
        int stopDay = item.getStopDay(); //距离停售
        double minPrice = item.getMinPrice();
        double maxPrice = item.getMaxPrice();
        List<ElectiveListResult.InfoBean.PkTagBean> pkTag = item.getPkTag();
        //显示标签
        showTags(holder.mLl_tag, pkTag);
        holder.tv_class_name.setText(item.getPackageName());
        holder.tv_class_desc.setText(item.getStartEndTimeStr());
        String content;
        // Level type 0 shows a struck-through original price beside the sale price, plus both
        // seats left and days until sale stops; any other level shows one price or a range and
        // only the seats left.
        if (item.getLevelType() == 0) {
            String originalPrice = "¥" + item.getOriginalPrice();
            String minPriceStr = "¥" + item.getMinPrice();
            // The three spans below cover only the original price; for "¥199 ¥99" they span
            // indices 0 to 4, so the space and "¥99" keep the view's own style.
            SpannableString span = new SpannableString(originalPrice + " " + minPriceStr);
            //颜色
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //删除线
            span.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //字体大小
            span.setSpan(new RelativeSizeSpan(0.72f), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_price.setText(span);
            //剩余人数、距离停售
            content = "还剩<font color='#f05b48'>" + lastSeat + "</font>席位" + "  距离停售<font color='#f05b48'>" + stopDay + "</font>天";
        } else {
            String priceText;
            // This is an exact double comparison: equal bounds show one price, while min 50.0 and
            // max 80.0 give "¥50.0-¥80.0".
            if (item.getMinPrice() == item.getMaxPrice()) {
                priceText = "¥" + minPrice;
            } else {
                priceText = "¥" + minPrice + "-" + "¥" + maxPrice;
            }
            holder.tv_price.setText(priceText);
            //剩余名额
            content = "还剩<font color='#f05b48'>" + lastSeat + "</font>席位";
        }

        holder.tv_student.setText(Html.fromHtml(content));
        //老师头像
        final List<ElectiveListResult.InfoBean.TeacherListBean> teacherList = item.getTeacherList();
        showRoundHeadImages(holder.ll_teachers, teacherList);
    }

    private void showTags(LinearLayout mLl_tag, List<ElectiveListResult.InfoBean.PkTagBean> pkTag) {
        // Rows are recycled, so chips from a previous bind are removed before new ones are added;
        // a null or empty tag list leaves the row without chips.
        mLl_tag.removeAllViews();
        if (pkTag != null && pkTag.size() > 0) {
            for (int i = 0; i < pkTag.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(pkTag.get(i).getTagName());
                textView.setTextSize(10);
                textView.setTextColor(context.getResources().getColor(R.color.color_3599fe));
                textView.setBackgroundResource(R.drawable.shape_download_blue_btn);
                textView.setGravity(Gravity.CENTER);
                // Padding is in raw pixels, while the height and the margin go through
                // DensityUtil.dip2px.
                textView.setPadding(8, 0, 8, 0);
                textView.setHeight(DensityUtil.dip2px(context, 16));
                mLl_tag.addView(textView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(context, 5);
                // addView gave the chip default params; these replace them to add the gap on the
                // right.
                textView.setLayoutParams(params);
            }
        }

    }

    private void showRoundHeadImages(final LinearLayout layout, final List<ElectiveListResult.InfoBean.TeacherListBean> teacherList) {
        // Every bind builds fresh TextViews, so a Glide load that finishes late lands on a view
        // that has already been removed from this layout.
        layout.removeAllViews();
        if (teacherList != null && teacherList.size() > 0) {
            for (int i = 0; i < teacherList.size(); i++) {
                // The slot width is fixed at 32 through dip2px, with one centered line, so a long
                // name is cut to that width under an avatar sized with dip2px(context, 30).
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 32), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(context, 10);
                final TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                textView.setTextSize(10);
                textView.setMaxLines(1);
                textView.setGravity(Gravity.CENTER);
                textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
                textView.setLayoutParams(params);
                textView.setText(teacherList.get(i).getTeacherName().trim());
                layout.addView(textView);

                RequestOptions options = new RequestOptions();
                options.error(R.drawable.defaul_teacher);
                options.placeholder(R.drawable.defaul_teacher);
                // The requested size matches the size handed to AvatarAboveName, which also bounds
                // the placeholder and error images.
                options.override(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
                options.circleCrop();

                //头像显示在名字上方
                Glide.with(context).load(teacherList.get(i).getUrl()).apply(options).into(new AvatarAboveName(textView, DensityUtil.dip2px(context, 30)));

            }
        }
    }

    /**
     * Draws a teacher's avatar above the name; the placeholder and the error avatar are drawn at
     * the avatar's size, as the loaded one is.
     */
    static class AvatarAboveName extends SimpleTarget<Drawable> {
        private final TextView textView;
        private final int size;

        /**
         * size is the side, in pixels, of the square that the placeholder and error drawables are
         * drawn in.
         */
        AvatarAboveName(TextView textView, int size) {
            this.textView = textView;
            this.size = size;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Only the top slot is filled; passing null for the other slots clears any left, right
            // or bottom drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            showSized(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            showSized(errorDrawable);
        }

        private void showSized(@Nullable Drawable drawable) {
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set first; a null drawable just clears the top slot.
            if (drawable != null) drawable.setBounds(0, 0, size, size);
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
