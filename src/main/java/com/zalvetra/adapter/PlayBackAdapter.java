/*
 * Binds a list of course entries to rows that show a teacher avatar, the course name, watch
 * progress and two download sections: video on the left and handout on the right. Taps are
 * forwarded to a listener registered through setOnItemClickListener. For each row,
 * onBindViewHolder calls businessLogic, which uses TgDataApi.getCursorData and the parsed class id
 * to look up the local course record. That record sets the progress label and, through
 * updateVideoUI and updatePdfUI, the icon, text colour and animation of each section. The row and
 * its two buttons carry their adapter position as a tag, which the shared onClickListener reads
 * back and passes to the matching callback.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.StringUtils;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;

/**
 * Keeps the list it is given by reference rather than copying it, so changes the caller makes to
 * that list appear once the caller notifies the adapter.
 */
public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used to inflate rows, to read colours from resources and to look up local course records.
     */
    private Context context = null;

    /**
     * Source rows; getItemCount reads its size, so it must be non-null from construction on.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;

    /**
     * Overwritten on every bind, so it only ever holds the entry most recently passed through
     * businessLogic, which may not be the visible row.
     */
    private LuBoAndHuiFangListBean.ClassList item = null;

    /**
     * 事件点击类
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches by view id: a tap on the row root (item_class_detail) goes to onItemClick
            // and taps on the two button containers go to onLeftClick or onRightClick. The
            // position comes from the tag set while binding, and any other id is ignored.
            switch (view.getId()) {
                // 点击条目
                case R.id.item_class_detail:
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                    break;
                // 左侧按钮
                case R.id.btn_left:
                    itemClickListener.onLeftClick(view, (Integer) view.getTag());
                    break;
                // 右侧按钮
                case R.id.btn_right:
                    itemClickListener.onRightClick(view, (Integer) view.getTag());
                    break;
            }
        }
    };

    /**
     * Receives row and button taps; it stays null until setOnItemClickListener is called, and the
     * dispatchers call it directly.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * 初始化
     * @param context 　上下文
     * @param datas    数据源
     */
    public PlayBackAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the row itself. The row root
        // gets the shared listener once, here, while the two buttons get it again on every bind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail,
                parent, false);
        view.setOnClickListener(onClickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are only filled when the list has entries, but the position tag is always set so
        // that a row click reports the position bound last.
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The item count is the list size, so the list passed to the constructor has to be
        // non-null.
        return datas.size();
    }

    /**
     * 条目视图持有者
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView  civTeacher;    // 老师图片
        TextView         tvClassName;   // 课程名称
        TextView         tvZhiboZhuangtai;  // 直播状态
        ImageView        ivLeft;        // 左侧图片Icon
        ImageView        ivLeftGif;     // 左侧GIF
        TextView         tvLeft;        // 左侧文本值
        RelativeLayout btnLeft;      // 左侧按钮
        View             lineMiddle;    // 中间线
        ImageView        ivRight;        // 右侧图片Icon
        ImageView        ivRightGif;     // 右侧GIF
        TextView         tvRight;        // 右侧文本值
        RelativeLayout btnRight;      // 右侧按钮
        View             lineBottom;    // 底部线

        /**
         * Looks up every child once per inflated row. Both animation backgrounds are started here
         * and keep running; binding only toggles the visibility of the GIF views to show or hide
         * the animation.
         */
        public ViewHolder(View view) {
            super(view);
            civTeacher = view.findViewById(R.id.civ_teacher);
            tvClassName = view.findViewById(R.id.tv_class_name);
            tvZhiboZhuangtai = view.findViewById(R.id.tv_zhibo_zhuangtai);
            ivLeft = view.findViewById(R.id.iv_left);
            ivLeftGif = view.findViewById(R.id.iv_left_gif);
            tvLeft = view.findViewById(R.id.tv_left);
            btnLeft = view.findViewById(R.id.btn_left);
            lineMiddle = view.findViewById(R.id.line_middle);
            ivRight = view.findViewById(R.id.iv_right);
            ivRightGif = view.findViewById(R.id.iv_right_gif);
            tvRight = view.findViewById(R.id.tv_right);
            btnRight = view.findViewById(R.id.btn_right);
            lineBottom = view.findViewById(R.id.line_bottom);

            ((AnimationDrawable) ivLeftGif.getBackground()).start();
            ((AnimationDrawable) ivRightGif.getBackground()).start();
        }
    }

    /**
     * 具体执行业务逻辑
     */
    private void businessLogic(int position, ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        //视频标题
        item = datas.get(position);
        // The title comes from the entry's ClassName; the entry is also stored in the shared item
        // field.
        holder.tvClassName.setText(item.ClassName);

        // 左侧按钮
        holder.btnLeft.setTag(position);
        // Holders are reused for other positions, so each button is re-tagged and re-registered on
        // every bind to report the current position rather than the one it was first bound to.
        holder.btnLeft.setOnClickListener(onClickListener);

        // 右侧按钮
        holder.btnRight.setTag(position);
        holder.btnRight.setOnClickListener(onClickListener);

        // getClassId must parse as an int. A null result means there is no local record yet, and
        // both the progress label and the download sections handle that case.
        TgCourseData data = TgDataApi.getCursorData(context, Integer.parseInt(item.getClassId()));

        //[观看进度]
        if (data == null) {
            // The not-watched label appears both when there is no record and when the recorded
            // play time is zero.
            holder.tvZhiboZhuangtai.setText("未观看");
        } else if (data.playTime == 0) {
            holder.tvZhiboZhuangtai.setText("未观看");
        } else {
            // Progress is played time divided by total time, formatted with zero decimal places.
            // For example, playTime 300 and totalTime 1200 give the ratio 0.25. The double
            // division does not throw when totalTime is 0.
            String percentage = StringUtils.formattedDecimalToPercentage((double) data.playTime / (double) data.totalTime, 0);
            holder.tvZhiboZhuangtai.setText("观看" + percentage);
        }

        // 图片[老师头像]
        showTeacher(item.TeacherImg, holder.civTeacher);

        // [单课程的视频下载状态] 视频----设置当前的下载状态
        if (data == null) {
            // Without a local record, both download sections show the not-started state.
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setText("下载视频");
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            holder.ivLeft.setBackgroundResource(R.drawable.download_red);
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText("下载讲义");
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            holder.ivRight.setBackgroundResource(R.drawable.download_red);
            // Returning here means updateVideoUI and updatePdfUI, which read fields of data, are
            // only reached with a non-null record.
            return;
        } else {
            // The video and handout sections are updated independently from the same record, each
            // with its own URL and status field.
            updateVideoUI(holder, data);
            updatePdfUI(holder, data);
        }
    }


    /**
     * 更新下载状态的UI 视频部分
     * @param holder
     */
    private void updateVideoUI(ViewHolder holder, TgCourseData data) {
        // 视频部分
        if (TGCommonUtils.isUrlEmpty(data.tsTopUrl)) {
            // A missing video URL takes priority over any download status: the grey icon and the
            // no-video text are shown, then the method returns.
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivLeft.setBackgroundResource(R.drawable.download_grey);
            holder.tvLeft.setText("暂无视频");
            return;
        }

        // Status 1 shows the running animation in place of the static icon; the icon background is
        // left as it was because the icon is hidden.
        if (data.downloadStatus == 1) {
            // 当前显视频动画
            holder.ivLeftGif.setVisibility(View.VISIBLE);
            holder.ivLeft.setVisibility(View.INVISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            holder.tvLeft.setText("正在下载");
        } else {
            // 当前显示静使图片
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            // All other statuses show the static icon. Statuses 4, 0, 3 and 2 each set the text,
            // colour and icon, and any other value keeps whatever the holder showed after its
            // previous bind.
            holder.ivLeft.setVisibility(View.VISIBLE);

            if (data.downloadStatus == 4) {
                holder.tvLeft.setText("下载完成");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivLeft.setBackgroundResource(R.drawable.download_finish);
            } else if (data.downloadStatus == 0) {
                // 还没有开始
                holder.tvLeft.setText("下载视频");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivLeft.setBackgroundResource(R.drawable.download_red);
            } else if (data.downloadStatus == 3) {
                // 进入等待状态
                holder.tvLeft.setText("等待下载");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivLeft.setBackgroundResource(R.drawable.download_padding);
            } else if (data.downloadStatus == 2) {
                // 暂停状态
                holder.tvLeft.setText("已暂停");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.ivLeft.setBackgroundResource(R.drawable.download_pause);
            }
        }

    }

    /**
     * 更新下载PDF的UI 另外一部分
     * @param holder
     */
    private void updatePdfUI(ViewHolder holder, TgCourseData data) {
        // 如果暂无地址 则显示暂无地址
        if (TGCommonUtils.isUrlEmpty(data.downloadPdfUrl)) {
            // With no handout URL, the static grey icon and "no handout" are shown.
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivRight.setBackgroundResource(R.drawable.download_grey);
            holder.tvRight.setText("暂无讲义");
            return;
        }

        // PDF状态显示 正在下载
        if (data.downloadPdfStatus == 1) {
            // Status 1 swaps the static icon for the animation and shows the downloading text in
            // the accent colour.
            holder.ivRightGif.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.INVISIBLE);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            holder.tvRight.setText("正在下载");
        } else {
            // 当前不是动画状态
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);

            // 下载完成
            if (data.downloadPdfStatus == 4) {
                // Status 4 shows the view-handout label with the finished icon.
                holder.tvRight.setText("查看讲义");
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivRight.setBackgroundResource(R.drawable.download_finish);
            } else if (data.downloadPdfStatus == 0) {
                // 可以点击
                holder.tvRight.setText("下载讲义");
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivRight.setBackgroundResource(R.drawable.download_red);
            } else if (data.downloadPdfStatus == 3){
                // Status 3 makes the animation visible again after the lines above hid it, so a
                // handout with status 3 looks the same as one with status 1. The red icon set
                // below stays hidden behind it.
                holder.ivRightGif.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvRight.setText("正在下载");
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_f05b48));

                holder.ivRight.setBackgroundResource(R.drawable.download_red);
            }
        }
    }

    /**
     * Uses the same id-to-callback dispatch as the onClickListener field, but only views that
     * register the adapter itself as their listener reach it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击条目
            case R.id.item_class_detail:
                itemClickListener.onItemClick(view, (Integer) view.getTag());
                break;
            // 左侧按钮
            case R.id.btn_left:
                itemClickListener.onLeftClick(view, (Integer) view.getTag());
                break;
            // 右侧按钮
            case R.id.btn_right:
                itemClickListener.onRightClick(view, (Integer) view.getTag());
                break;
        }
    }

    /**
     * 设置监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Replaces any earlier listener. Both dispatchers read this field when a tap happens, so
        // it can be set after rows are bound.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 事件点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 条目点击事件
         */
        void onItemClick(View view, int position);

        /**
         * 左侧按钮点击事件
         */
        void onLeftClick(View view, int position);

        /**
         * 右侧按钮点击事件
         */
        void onRightClick(View view, int position);
    }

    /**
     * Resets the avatar to the default image unless the view's tag already holds this URL. An
     * untagged view has a null tag, so any non-null URL resets it, while a null URL leaves the
     * image unchanged.
     */
    private void showTeacher(String imgUrl, CircleImageView imageView) {
        if (!TextUtils.equals(imgUrl, (String) imageView.getTag())) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
    }
}
