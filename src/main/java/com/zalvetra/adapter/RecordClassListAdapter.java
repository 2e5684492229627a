/*
 * Binds recorded course entries to rows that show a teacher avatar loaded through Glide, the
 * course and teacher names, watch progress and one video download section. Taps are forwarded to a
 * listener set through setOnItemClickListener. businessLogic uses TgDataApi and the parsed class
 * id to read the local course record, and updateVideoUI draws the download section from that
 * record plus the entry's own TS URL, accepting a null record. The adapter itself is the click
 * listener for the row and for the three views of the download section, each tagged with its
 * position. teacherTargets links each avatar view to its pending Glide target so that a rebind
 * cancels the earlier load.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.http.TGConsts;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.StringUtils;
import com.zalvetra.utils.TGCommonUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class RecordClassListAdapter extends RecyclerView.Adapter<RecordClassListAdapter.ViewHolder> implements View.OnClickListener {
    private Context                              context                = null;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas                  = null;

    private RecordClassListAdapter.OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * Maps each avatar view to its current Glide target; because WeakHashMap keys are weak,
     * discarded views can be collected without being removed here.
     */
    private final Map<ImageView, SimpleTarget<Drawable>> teacherTargets = new WeakHashMap<>();

    /**
     * 初始化
     * @param context 　上下文
     * @param datas    数据源
     */
    public RecordClassListAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecordClassListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row root gets the adapter as its listener once, at creation. Row taps reach
        // onItemClick only if this root carries the id rl_myclass_detail that onClick matches.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_class_detail_live, parent,
                false);
        view.setOnClickListener(this);
        return new RecordClassListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordClassListAdapter.ViewHolder holder, int position) {
        // Rows are only filled when there are entries; the root always receives its position tag.
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The item count is the list size, so the constructor's list must be non-null.
        return datas.size();
    }

    /**
     * 条目视图持有者
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  ivTeacher;    // 老师图片
        TextView   tvClassName;   // 课程名称
        ImageView  ivLeft;        // 左侧图片Icon
        ImageView  ivLeftGif;     // 左侧GIF
        TextView   tvLeft;        // 左侧文本值

        TextView   tv_zhibo_zhuangtai;  // 教师名称
        TextView   tv_live_state;  // 观看状态


        public ViewHolder(View view) {
            super(view);
            ivTeacher = view.findViewById(R.id.iv_teacher);
            tvClassName = view.findViewById(R.id.tv_class_name);
            ivLeft = view.findViewById(R.id.iv_left);
            ivLeftGif = view.findViewById(R.id.iv_left_gif);
            tvLeft = view.findViewById(R.id.tv_left);
            tv_zhibo_zhuangtai = view.findViewById(R.id.tv_zhibo_zhuangtai);
            // Reads the teacher-name and watch-state text views; businessLogic fills them on every
            // bind.
            tv_live_state = view.findViewById(R.id.tv_live_state);
            ((AnimationDrawable) ivLeftGif.getBackground()).start();
        }
    }

    /**
     * 具体执行业务逻辑
     */
    private void businessLogic(int position, RecordClassListAdapter.ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> classLists) {
        //视频标题
        LuBoAndHuiFangListBean.ClassList classList = classLists.get(position);
        holder.tvClassName.setText(classList.ClassName);
        holder.tv_zhibo_zhuangtai.setText(classList.getTeacherName());
        holder.tvClassName.setText(classList.ClassName);

        // [离线]左侧按钮（点击事件）
        holder.ivLeft.setTag(position);
        // The icon, the animation and the text of the download section are all tagged and routed
        // to onLeftClick, so a tap on any of them reports the same position.
        holder.ivLeft.setOnClickListener(this);

        // [离线]左侧按钮（动画）
        holder.ivLeftGif.setTag(position);
        holder.ivLeftGif.setOnClickListener(this);

        // [离线]左侧按钮（文字）
        holder.tvLeft.setTag(position);
        holder.tvLeft.setOnClickListener(this);

        // The avatar is requested before the record lookup and does not depend on it.
        showTeacher(classList.TeacherImg, holder.ivTeacher);

        // getClassId must parse as an int. A null record is passed on as is, because updateVideoUI
        // checks for null itself.
        TgCourseData data = TgDataApi.getCursorData(context, Integer.parseInt(classList.getClassId()));
        updateVideoUI(holder, data, classList);

        // Without a local record, tv_live_state is cleared.
        if (data == null) {
            holder.tv_live_state.setText("");
        } else {
            //[观看进度]
            if (data.playTime == 0) {
                holder.tv_live_state.setText("未观看");
            } else {
                // Progress is played time over total time with zero decimal places; for example,
                // 600 of 2400 gives the ratio 0.25.
                String percentage = StringUtils.formattedDecimalToPercentage((double) data.playTime / (double) data.totalTime, 0);
                holder.tv_live_state.setText("观看" + percentage);
            }
        }
    }

    /**
     * 更新下载状态的UI 视频部分
     * @param holder
     */
    private void updateVideoUI(ViewHolder holder, TgCourseData data, LuBoAndHuiFangListBean.ClassList classList) {
        // 视频部分
        if (TGCommonUtils.isUrlEmpty(classList.getTSTopUrl())) {
            // The URL check reads the list entry rather than the local record, so it applies even
            // when no record exists.
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivLeft.setBackgroundResource(R.drawable.download_grey);
            holder.tvLeft.setText("暂无视频");
            return;
        }

        // Every status test also checks data for null. With no record, each branch except the last
        // fails and the row shows the not-started state.
        if (data != null && data.downloadStatus == 1) {
            // 当前显视频动画
            holder.ivLeftGif.setVisibility(View.VISIBLE);
            holder.ivLeft.setVisibility(View.INVISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
            holder.tvLeft.setText("正在下载");
        } else {
            // 当前显示静使图片
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);

            if (data != null && data.downloadStatus == 4) {
                holder.tvLeft.setText("下载完成");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivLeft.setBackgroundResource(R.drawable.download_finish);
            } else if (data != null && data.downloadStatus == 3) {
                // 进入等待状态
                holder.tvLeft.setText("等待下载");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivLeft.setBackgroundResource(R.drawable.download_padding);
            } else if (data != null && data.downloadStatus == 2) {
                // 暂停状态
                holder.tvLeft.setText("已暂停");
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.ivLeft.setBackgroundResource(R.drawable.download_pause);
            } else {
                // 还没有开始
                holder.tvLeft.setText("下载视频");
                // Any status other than 1, 2, 3 and 4, including 0 and unknown values, ends here
                // and shows the download prompt.
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                holder.ivLeft.setBackgroundResource(R.drawable.download_red);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three download views share one case, and ids not listed are ignored.
        switch (view.getId()) {
            // 点击条目
            case R.id.rl_myclass_detail:
                itemClickListener.onItemClick(view, (Integer) view.getTag());
                break;
            // 左侧按钮
            case R.id.iv_left:
            case R.id.iv_left_gif:
            case R.id.tv_left:
                itemClickListener.onLeftClick(view, (Integer) view.getTag());
                break;
        }
    }

    /**
     * 设置监听
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Read when a tap happens, so it can be set after rows are bound; it must be set before
        // the first tap.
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
    }

    /**
     * 显示老师图片
     * @param imgUrl
     * @param imageView
     */
    private void showTeacher(final String imgUrl, final ImageView imageView) {
        // Switches to the default image when the view last showed a different URL, so a reused row
        // does not briefly show the previous teacher. The tag is only written once a load
        // succeeds.
        if (!TextUtils.equals(imgUrl, (String) imageView.getTag())) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }

        // Error, placeholder and fallback all use the default image, and fitCenter followed by
        // circleCrop gives a circular avatar.
        RequestOptions options = new RequestOptions().error(R.drawable.defaul_teacher)
                .placeholder(R.drawable.defaul_teacher)
                .fallback(R.drawable.defaul_teacher)
                .fitCenter()
                .circleCrop();
        // Clearing the earlier target cancels a load still in progress for this view, so a late
        // result for an old position cannot overwrite the new avatar.
        SimpleTarget<Drawable> previous = teacherTargets.remove(imageView);
        if (previous != null) {
            Glide.with(context).clear(previous);
        }
        // into returns the target it is given, which is stored so the next bind of this view can
        // clear it.
        teacherTargets.put(imageView, Glide.with(context).load(TGConsts.Imgs_URL + imgUrl).
                apply(options).
                into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A SimpleTarget has no view of its own, so the drawable is set by hand. Tagging
                // the view with the URL lets the next showTeacher call skip the reset for the same
                // teacher.
                imageView.setImageDrawable(resource);
                imageView.setTag(imgUrl);
            }
        }));
    }

}
