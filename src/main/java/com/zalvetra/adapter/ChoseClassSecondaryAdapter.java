/*
 * Binds the same item_chose_class rows as ChoseClassAdapter, but with no branch on level type:
 * every row shows the struck-through original price beside the sale price, and both seats left and
 * days until sale stops. Rows are clicked through the adapter itself via the position tag set at
 * bind time. Teacher avatars reuse ChoseClassAdapter.AvatarAboveName so each picture sits above
 * its name.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.zalvetra.R;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoseClassSecondaryAdapter extends RecyclerView.Adapter<ChoseClassSecondaryAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * getItemCount reads its size directly, so it must be set before the list lays out; an empty
     * list shows nothing.
     */
    public ArrayList<ElectiveListResult.InfoBean> datas = null;
    private Context context;
    /**
     * Holds the last row bound, not the one that was clicked.
     */
    public ElectiveListResult.InfoBean item = null;

    public ChoseClassSecondaryAdapter(ArrayList<ElectiveListResult.InfoBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_class, parent, false);
        // One listener serves every row; onClick recovers the row from the view tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Refreshed on each bind so a recycled row reports its current position to onClick.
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
        List<ElectiveListResult.InfoBean.PkTagBean> pkTag = item.getPkTag();
        //显示标签
        showTags(holder.mLl_tag, pkTag);

        holder.tv_class_name.setText(item.getPackageName());
        holder.tv_class_desc.setText(item.getStartEndTimeStr());
        // fromHtml turns the font tags into red spans around the number of seats left and the days
        // until sale stops.
        String content = "还剩<font color='#f05b48'>" + item.getLastSeat() + "</font>席位" + "  距离停售<font color='#f05b48'>" + item.getStopDay() + "</font>天";
        holder.tv_student.setText(Html.fromHtml(content));
        String originalPrice = "¥" + item.getOriginalPrice();
        String minPriceStr = "¥" + item.getMinPrice();
        // The spans below cover only the original price; for "¥199 ¥99" that is indices 0 to 4,
        // leaving the space and the sale price unstyled.
        SpannableString span = new SpannableString(originalPrice + " " + minPriceStr);
        //颜色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //删除线
        span.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体大小
        span.setSpan(new RelativeSizeSpan(0.72f), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_price.setText(span);
        //老师头像
        final List<ElectiveListResult.InfoBean.TeacherListBean> teacherList = item.getTeacherList();
        showRoundHeadImages(holder.ll_teachers, teacherList);
    }

    private void showTags(LinearLayout mLl_tag, List<ElectiveListResult.InfoBean.PkTagBean> pkTag) {
        // Recycled rows keep their old chips unless they are cleared here first; a null or empty
        // tag list leaves the row bare.
        mLl_tag.removeAllViews();
        if (pkTag != null && pkTag.size() > 0) {
            for (int i = 0; i < pkTag.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(pkTag.get(i).getTagName());
                textView.setTextSize(10);
                textView.setTextColor(context.getResources().getColor(R.color.color_3599fe));
                textView.setBackgroundResource(R.drawable.shape_download_blue_btn);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(8, 0, 8, 0);
                textView.setHeight(DensityUtil.dip2px(context, 16));
                // The params are attached after addView, replacing the defaults to add a gap to
                // the right of each chip.
                mLl_tag.addView(textView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(context, 5);
                textView.setLayoutParams(params);
            }
        }

    }

    private void showRoundHeadImages(final LinearLayout layout, final List<ElectiveListResult.InfoBean.TeacherListBean> teacherList) {
        // New TextViews are built on every bind, so a late avatar load reaches only a view that is
        // no longer in this layout.
        layout.removeAllViews();
        if (teacherList != null && teacherList.size() > 0) {
            for (int i = 0; i < teacherList.size(); i++) {
                // The slot width is 30 through dip2px, equal to the avatar size. Unlike
                // ChoseClassAdapter, the name is neither trimmed nor limited to one line, so a
                // long name can wrap under the avatar.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(context, 10);
                final TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                textView.setTextSize(10);
                textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
                textView.setLayoutParams(params);
                textView.setText(teacherList.get(i).getTeacherName());
                layout.addView(textView);

                RequestOptions options = new RequestOptions();
                options.error(R.drawable.defaul_teacher);
                options.placeholder(R.drawable.defaul_teacher);
                // The requested size matches the size handed to AvatarAboveName, which also bounds
                // the placeholder and error images.
                options.override(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
                options.circleCrop();

                //头像显示在名字上方
                Glide.with(context).load(teacherList.get(i).getUrl()).apply(options).into(new ChoseClassAdapter.AvatarAboveName(textView, DensityUtil.dip2px(context, 30)));

            }
        }
    }
}
