/*
 * Fills one row of a class list from a MyClassResult LiveListsBean: title, time, teacher name and
 * a round teacher avatar loaded by Glide. The follower line is always hidden, and the right-hand
 * status label and icon appear only for status 1, shown as live.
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
import com.zalvetra.been.MyClassResult;

public class MyClassViewHolder extends RecyclerView.ViewHolder {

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
    public MyClassViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        tv_followers = (TextView) itemView.findViewById(R.id.tv_followers);
        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
        iv_teacher_head = (ImageView) itemView.findViewById(R.id.iv_teacher_head);
    }

    public void update(MyClassResult.InfoBean.LiveListsBean liveListsBean) {
        tv_title.setText(liveListsBean.getLiveName());
        tv_time.setText(liveListsBean.getLiveTime());
        tv_teacher_name.setText(liveListsBean.getTeacherName());
        // Hidden for every entry; this row type never shows a follower count.
        tv_followers.setVisibility(View.GONE);

        // An empty path clears any pending Glide load on the view before the default portrait is
        // set, so a late image cannot replace it.
        if (TextUtils.isEmpty(liveListsBean.getBigImagePath())) {
            Glide.with(iv_teacher_head).clear(iv_teacher_head);
            iv_teacher_head.setImageResource(R.drawable.head_portrait);
        } else {
            Object tag = iv_teacher_head.getTag();
            if ( !(liveListsBean.getBigImagePath().equals(tag ))) {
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
        // Each case sets both views' visibility, so a row recycled from a live entry is hidden
        // again for any other status; 2, 3, 4 and the default all do the same.
        switch (liveListsBean.getStatue()) {
            case 1:
                // Shown again here because a recycled row may have been hidden by another status.
                tv_right.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                tv_right.setText("直播中");
                tv_right.setTextColor(tv_right.getResources().getColor(R.color.color_f05b48));
                iv_right.setImageResource(R.drawable.zhibo);
                // Needs the zhibo drawable to be an AnimationDrawable or the cast throws; start
                // runs its frames.
                AnimationDrawable anim1 = (AnimationDrawable) iv_right.getDrawable();
                anim1.start();
                break;
            case 2:
                tv_right.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                break;
            case 3:
                tv_right.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                break;
            case 4:
                tv_right.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                break;
            default:
                tv_right.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                break;
        }
    }
}
