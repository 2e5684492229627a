/*
 * Binds live classes into rows that show the class name, play time, teacher avatar and two
 * buttons. onBindViewHolder hands each row to businessLogic, which fixes the left button in a grey
 * "暂未开始" state. It sets the right button from the course record that TgDataApi returns for the
 * class id, through updatePdfUI. showTeacher loads avatars with Glide and keeps one target per
 * image view, so a recycled row drops its earlier request. The row and both buttons share this
 * adapter as click listener. onClick forwards the tagged position to the listener from
 * setOnItemClickListener without a null check, so that setter must run before any click.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WaitLiveAdapter extends RecyclerView.Adapter<WaitLiveAdapter.ViewHolder> implements View.OnClickListener {
    private Context context=null;
    /**
     * Held by reference, not copied, so changes the caller makes to the list show on the next
     * bind. getItemCount reads its size directly, so the list must not be null.
     */
    private ArrayList<LiveClassDetailBean.ClassList> datas=null;
    public WaitLiveAdapter(Context context, ArrayList<LiveClassDetailBean.ClassList> datas) {
        this.context=context;
        this.datas=datas;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(datas!=null&&datas.size()>0){
            businessLogic(position,holder,datas);
        }
        // The tag stores the position as of this bind. onClick unboxes it when the whole row is
        // clicked.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView civTeacher;
        TextView tvClassName;
        TextView tvZhiboZhuangtai;
        ImageView ivLeft;
        ImageView ivLeftGif;
        TextView tvLeft;
        RelativeLayout btnLeft;
        View lineMiddle;
        ImageView ivRight;
        ImageView ivRightGif;
        TextView tvRight;
        RelativeLayout btnRight;
        View lineBottom;

        public ViewHolder(View view){
            super(view);
            civTeacher=view.findViewById(R.id.civ_teacher);
            tvClassName=view.findViewById(R.id.tv_class_name);
            tvZhiboZhuangtai=view.findViewById(R.id.tv_zhibo_zhuangtai);
            ivLeft=view.findViewById(R.id.iv_left);
            ivLeftGif=view.findViewById(R.id.iv_left_gif);
            tvLeft=view.findViewById(R.id.tv_left);
            btnLeft=view.findViewById(R.id.btn_left);
            lineMiddle=view.findViewById(R.id.line_middle);
            ivRight=view.findViewById(R.id.iv_right);
            ivRightGif=view.findViewById(R.id.iv_right_gif);
            tvRight=view.findViewById(R.id.tv_right);
            btnRight=view.findViewById(R.id.btn_right);
            lineBottom=view.findViewById(R.id.line_bottom);
        }
    }
    private LiveClassDetailBean.ClassList item=null;
    private void businessLogic(int position, ViewHolder holder, ArrayList<LiveClassDetailBean.ClassList> list) {
        item= list.get(position);
        holder.tvClassName.setText(item.ClassName);
        // Each button is tagged with its own position because onClick receives the button, not the
        // row, and reads the position from the clicked view.
        holder.btnLeft.setTag(position);
        holder.btnLeft.setOnClickListener(this);
        holder.btnRight.setTag(position);
        holder.btnRight.setOnClickListener(this);
        // Every row gets the same grey text, color and icon on the left button; nothing in the
        // item changes it.
        holder.tvLeft.setText("暂未开始");
        holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
        holder.ivLeft.setBackgroundResource(R.drawable.download_grey);
        // getClassId must be a numeric string, or parseInt throws NumberFormatException. With no
        // local course record, the right-hand views show the not-started "下载讲义" state.
        TgCourseData tgCourseData = TgDataApi.getCursorData(context, Integer.parseInt(item.getClassId()));
        if (tgCourseData != null) {
            updatePdfUI(holder, tgCourseData);
        } else {
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText("下载讲义");
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            holder.ivRight.setBackgroundResource(R.drawable.download_red);
        }
        holder.tvZhiboZhuangtai.setText(item.PlayTime);
        //教师头像
        showTeacher(item.TeacherImg, holder.civTeacher);
    }

    private OnRecyclerViewItemClickListener itemClickListener=null;
    @Override
    public void onClick(View v) {
        // Dispatching on the clicked view's id lets the row and both buttons share this one
        // listener. Each case unboxes the Integer tag set during binding, and views with any other
        // id are ignored.
        switch (v.getId()){
            case R.id.btn_left:
                itemClickListener.onLeftClick(v, (int) v.getTag());
                break;
            case R.id.btn_right:
                itemClickListener.onRightClick(v, (int) v.getTag());
                break;
            case R.id.item_class_detail:
                itemClickListener.onItemClick(v, (int) v.getTag());
                break;
            default:
                break;
        }
    }


    //pdf下载显示对应的item
    private void updatePdfUI(ViewHolder holder, TgCourseData data) {
        // An empty PDF URL gives a grey "暂无讲义". Otherwise status 1 or 3 shows the animated view
        // with "正在下载", 4 gives "查看讲义" with the finished icon, and 0 gives a red "下载讲义". For
        // example, a record with a URL and status 4 hides the gif and shows download_finish with
        // red text.
        if (TGCommonUtils.isUrlEmpty(data.downloadPdfUrl)) {
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivRight.setBackgroundResource(R.drawable.download_grey);
            holder.tvRight.setText("暂无讲义");
        } else {
            if (data.downloadPdfStatus == 1) {
                holder.ivRightGif.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.tvRight.setText("正在下载");
            } else {
                holder.ivRightGif.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                if (data.downloadPdfStatus == 4) {
                    holder.tvRight.setText("查看讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivRight.setBackgroundResource(R.drawable.download_finish);
                } else if (data.downloadPdfStatus == 0) {
                    holder.tvRight.setText("下载讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                } else if (data.downloadPdfStatus == 3) {
                    // Status 3 looks like status 1, with the gif shown and the static icon hidden.
                    // The red icon set here therefore stays unseen until the row shows the icon
                    // again.
                    holder.ivRightGif.setVisibility(View.VISIBLE);
                    holder.ivRight.setVisibility(View.INVISIBLE);
                    holder.tvRight.setText("正在下载");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                }
            }
        }
    }




    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View manageclasses, int pos);
        void onRightClick(View view, int pos);
        void onLeftClick(View view, int pos);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }
    /**
     * Keyed by image view because RecyclerView reuses holders, so one avatar view receives loads
     * for different rows. The stored target lets the next load clear the earlier one. Its size is
     * bounded by the number of avatar views created.
     */
    private final Map<ImageView, SimpleTarget<Drawable>> teacherTargets = new HashMap<>();
    private void showTeacher(final String imgUrl, final CircleImageView imageView) {
        // The tag holds the URL last drawn into this view. A different URL resets the view to the
        // default, so the previous teacher isn't shown while loading. The same URL keeps the
        // current image and so avoids a flash.
        if (!TextUtils.equals(imgUrl, (String) imageView.getTag())) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.defaul_teacher);//异常
        options.placeholder(R.drawable.defaul_teacher);//正在加载的图片
        options.fitCenter();
        // Clearing the previous target cancels its pending request, so an older, slower load
        // cannot overwrite this row's avatar.
        SimpleTarget<Drawable> previous = teacherTargets.get(imageView);
        if (previous != null) {
            Glide.with(context).clear(previous);
        }
        // The full URL is TGConsts.Imgs_URL with imgUrl appended. into returns the target passed
        // to it, and that target is what the map stores.
        teacherTargets.put(imageView, Glide.with(context)
                .load(TGConsts.Imgs_URL + imgUrl)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        // The tag is set only when a drawable arrives, so after a failed load it
                        // still holds the URL that last succeeded.
                        imageView.setTag(imgUrl);
                    }
                }));
    }
}
