/*
 * Renders a user-question row in the problem detail list: avatar, nickname, timestamp, question
 * text and an optional three-column image grid. Only items with isQuestion() true come here. The
 * avatar and nickname come from TGConfig, not from the item, so every question row shows the same
 * user header. Tapping a grid image reloads it as a Bitmap and passes it to ImageUtils.showDialog.
 */
package com.zalvetra.adapter.problemdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.adapter.FullyGridLayoutManager;
import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.utils.ImageUtils;
import com.zalvetra.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 描述：用户疑问adapter
 */

public class ProblemQuestionItemDelagate implements ItemViewDelegate<ProblemDetailBean.InfoBean> {

    /**
     * Context used for the Glide avatar load and for the image grid's layout manager and adapter.
     */
    private Context mCtontext;

    public ProblemQuestionItemDelagate(Context mCtontext) {
        this.mCtontext = mCtontext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_problem_detail_question;
    }

    @Override
    public boolean isForViewType(ProblemDetailBean.InfoBean item, int position) {
        // Paired with the answer delegate's negated test, so each item is claimed by exactly one
        // delegate.
        return item.isQuestion();
    }

    @Override
    public void convert(ViewHolder holder, ProblemDetailBean.InfoBean infoBean, int position) {
        ImageView headshot = holder.getView(R.id.iv_user_headshot);
        // circleCrop crops the avatar to a circle; the placeholder and error drawable appear while
        // loading and on failure.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_problem_head_default)
                .error(R.drawable.icon_problem_head_default)
                .circleCrop();
        // The avatar URL is read from TGConfig on each bind, not from infoBean.
        Glide.with(mCtontext).load(TGConfig.getImgUrl()).apply(mRequestOptions).into(headshot);
        holder.setText(R.id.tv_user_name, TGConfig.getNickName());
        holder.setText(R.id.tv_time, infoBean.getCreateTimeStr());
        holder.setText(R.id.tv_problem_content, infoBean.getProblemContent());
        RecyclerView recyclerView = holder.getView(R.id.rv_problem_imgs);
        // The grid is hidden when the list is null or empty and shown again otherwise, which
        // matters because rows are recycled.
        if (infoBean.getImgList() == null || infoBean.getImgList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Three columns, vertical; a fresh layout manager and adapter are installed on every
            // bind.
            recyclerView.setLayoutManager(new FullyGridLayoutManager(mCtontext, 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new CommonAdapter<String>(mCtontext, R.layout.item_problem_detail_img, infoBean.getImgList()) {
                @Override
                protected void convert(ViewHolder holder, final String s, int position) {
                    // Final so the click listener below can reuse the same options for its bitmap
                    // load.
                    final RequestOptions mRequestOptions = new RequestOptions().
                            placeholder(R.drawable.icon_problem_content_default).
                            error(R.drawable.icon_problem_content_default);
                    ImageView fiv = holder.getView(R.id.fiv);
                    // Uses CommonAdapter's mContext field rather than the delegate's mCtontext.
                    Glide.with(mContext).load(s).apply(mRequestOptions).into(fiv);

                    fiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The image is fetched again as a Bitmap on tap; the dialog appears
                            // only after the load completes.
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
