/*
 * Renders a teacher-reply row in the problem detail list: a timestamp, the reply text with a
 * coloured fixed prefix, and an optional three-column grid of reply images. isForViewType claims
 * only items whose isQuestion() is false, so this delegate and the question delegate split the
 * list between them. Tapping a grid image loads it again as a Bitmap through Glide and hands it to
 * ImageUtils.showDialog.
 */
package com.zalvetra.adapter.problemdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.adapter.FullyGridLayoutManager;
import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 描述：老师回复adapter
 */

public class ProblemAnswerItemDelagate implements ItemViewDelegate<ProblemDetailBean.InfoBean> {

    /**
     * Context kept from construction and used to build the image grid's layout manager and adapter
     * on each bind.
     */
    private Context mCtontext;

    public ProblemAnswerItemDelagate(Context mCtontext) {
        this.mCtontext = mCtontext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_problem_detail_answer;
    }

    @Override
    public boolean isForViewType(ProblemDetailBean.InfoBean item, int position) {
        // Exactly the complement of the question delegate's test, so every item matches one of the
        // two registered delegates.
        return !item.isQuestion();
    }

    @Override
    public void convert(ViewHolder holder, ProblemDetailBean.InfoBean infoBean, int position) {
        holder.setText(R.id.tv_time, infoBean.getCreateTimeStr());
        // The prefix is concatenated in front of the content so that one span can colour it,
        // leaving the content in the default colour.
        SpannableString spanText = new SpannableString("老师：" + infoBean.getProblemContent());
        // The span covers characters 0 up to the prefix length, so only the prefix is coloured;
        // INCLUSIVE_EXCLUSIVE means text inserted at the prefix end would not take the colour.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#f05b48")),
                0, //起始位置
                "老师：".length(), //结束位置
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv = holder.getView(R.id.tv_problem_content);
        tv.setText(spanText);
        RecyclerView recyclerView = holder.getView(R.id.rv_problem_imgs);
        // A null or empty image list hides the grid, so a recycled row that had images before does
        // not keep showing them.
        if (infoBean.getImgList() == null || infoBean.getImgList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous item's image list.
            recyclerView.setLayoutManager(new FullyGridLayoutManager(mCtontext,
                    3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new CommonAdapter<String>(mCtontext, R.layout.item_problem_detail_img, infoBean.getImgList()) {
                @Override
                protected void convert(ViewHolder holder, final String s, int position) {
                    // Shared by the thumbnail load and the tap-time bitmap load so both use the
                    // same placeholder and error drawable.
                    final RequestOptions mRequestOptions = new RequestOptions().
                                    placeholder(R.drawable.icon_problem_content_default).
                                    error(R.drawable.icon_problem_content_default);
                    ImageView fiv = holder.getView(R.id.fiv);
                    // mContext here is CommonAdapter's own context field, not this delegate's
                    // mCtontext.
                    Glide.with(mContext).load(s).apply(mRequestOptions).into(fiv);
                    fiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap loads the image from the same URL again as a Bitmap instead
                            // of reading it back from the ImageView; the dialog opens only once
                            // onResourceReady fires.
                            Glide.with(mContext).asBitmap().load(s).apply(mRequestOptions).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ImageUtils.showDialog(mContext, resource);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
