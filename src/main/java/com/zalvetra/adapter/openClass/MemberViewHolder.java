/*
 * Fills one row of a live class list from a LiveListsBean: title, time, teacher name, follower
 * count, a round teacher avatar and a right-hand status label with icon. The constructor looks up
 * the child views once, and update rebinds them each time the row is given an entry. Glide loads
 * the avatar, with the default portrait as fallback.
 */
package com.zalvetra.adapter.openClass;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.been.OpenClassResult;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final TextView tv_right;
    private final ImageView iv_right;
    private final TextView tv_title;
    private final TextView tv_time;
    private final TextView tv_followers;
    private final TextView tv_teacher_name;
    private final ImageView iv_teacher_head;

    /**
     * itemView must hold all seven ids; a missing one leaves its field null and update then
     * throws.
     */
    public MemberViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        tv_followers = (TextView) itemView.findViewById(R.id.tv_followers);
        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
        iv_teacher_head = (ImageView) itemView.findViewById(R.id.iv_teacher_head);
    }

    public void update(OpenClassResult.InfoBean.LiveListsBean liveListsBean) {
        tv_title.setText(liveListsBean.getLiveName());
        tv_time.setText(liveListsBean.getLiveTime());
        tv_teacher_name.setText(liveListsBean.getTeacherName());
        // The count is hidden when zero and shown otherwise, so a recycled row does not keep
        // another entry's visibility; 12 reads "12人关注".
        if (liveListsBean.getPerson() == 0) {
            tv_followers.setVisibility(View.GONE);
        } else {
            tv_followers.setVisibility(View.VISIBLE);
        }
        tv_followers.setText(liveListsBean.getPerson() + "人关注");
        // With no image path, any pending Glide load on this view is cleared first so a late image
        // from an earlier entry cannot replace the default portrait.
        if (TextUtils.isEmpty(liveListsBean.getBigImagePath())) {
            Glide.with(iv_teacher_head).clear(iv_teacher_head);
            iv_teacher_head.setImageResource(R.drawable.head_portrait);
        } else {
                    Object tag = iv_teacher_head.getTag();
            if ( !(liveListsBean.getBigImagePath().equals(tag)) ) {
                // Placeholder and error both use the default portrait, so it shows while loading
                // and on a failed load.
                RequestOptions rOptions = new RequestOptions();
                rOptions.error(R.drawable.head_portrait);
                rOptions.placeholder(R.drawable.head_portrait);
                rOptions.fitCenter();
                rOptions.circleCrop();
                iv_teacher_head.setTag(R.id.indexTag, null);
                Glide.with(iv_teacher_head)
                        .load(liveListsBean.getBigImagePath())
                        .apply(rOptions)
                        .into(iv_teacher_head);
                iv_teacher_head.setTag(R.id.indexTag, liveListsBean.getBigImagePath());
            }
        }
        // Status 1 is live, shown in red with an animated icon; 2 is a grey booking prompt; 3 is
        // playback; 4 is a red booked mark.
        switch (liveListsBean.getStatue()) {
            case 1:
                tv_right.setText("直播中");
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_f05b48));
                iv_right.setImageResource(R.drawable.zhibo);
                // The cast needs the zhibo drawable to be an AnimationDrawable, else it throws
                // ClassCastException; start runs its frames.
                AnimationDrawable anim1 = (AnimationDrawable) iv_right.getDrawable();
                anim1.start();
                break;
            case 2://未预约
                tv_right.setText("预约");
                iv_right.setImageResource(R.drawable.yuyue_hui);
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_999999));
                break;
            case 3:
                tv_right.setText("回放");
                // For playback with no time, the time line set above is replaced by a prompt to
                // watch the replay.
                if (TextUtils.isEmpty(liveListsBean.getLiveTime())) {
                    tv_time.setText("查看回放");
                }
                iv_right.setImageResource(R.drawable.playback);
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_999999));
                break;
            case 4://已预约
                tv_right.setText("已预约");
                iv_right.setImageResource(R.drawable.yuyue_hong);
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_f05b48));
                break;
        }
    }
}
