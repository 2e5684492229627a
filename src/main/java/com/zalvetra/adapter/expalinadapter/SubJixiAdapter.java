/*
 * Pages through the sub-questions of one composite analysed question, nested inside JieXiAdapter's
 * pager. For each page, showKaoShiView looks up the views, shows the sub-question text and first
 * image, builds an option list marked against the right and replied answers, and fills the time
 * and rate stats. It then hands the sub-question's explanations to BottomSubJiXiAdapter. Unlike
 * JieXiAdapter, it marks options by substring matching for every question type and never branches
 * on sbjType.
 */
package com.zalvetra.adapter.expalinadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.customView.JustifyTextView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * Function: 试题解析中的小题
 */


public class SubJixiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {

    public SubJixiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> questions, int layoutId) {
        super(context, questions, layoutId);
    }

    @Override
    public void showKaoShiView(View convertView, int position) {
        Holder holder = new Holder();
        holder.tv_sub_question_content = (JustifyTextView) convertView.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = (RecyclerView) convertView.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi = (RelativeLayout) convertView.findViewById(R.id.question_jiexi2);
        // The result panel always gets the jiexi colour background and is always visible for a
        // sub-question.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer2 = (TextView) convertView.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 = (TextView) convertView.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = (TextView) convertView.findViewById(R.id.tv_orrect_rate2);
        holder.iv_subImage = (ImageView) convertView.findViewById(R.id.iv_image);
        holder.rlv_jiexi_sub = (RecyclerView) convertView.findViewById(R.id.rlv_jiexi2);
        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean subJixie = kaoShiQuestions.get(position);
        String explainPoint = subJixie.getExplainPoint();
        if (subJixie!= null){
            final String rightAnswer = subJixie.getRightAnswer();
            final String replyAnswer = subJixie.getReplyAnswer();
            final List<String> options = subJixie.getLstSubjectOptions();
            String useTime = subJixie.getUseTime();
            String correctRate = subJixie.getCorrectRate();
            // Content is trimmed and literal backslash-n pairs become line breaks before display.
            holder.tv_sub_question_content.setText(subJixie.getSbjContent().trim().replace("\\n","\n"));
            List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstImgBeanX> lstImgs = subJixie.getLstImg();
            // Only the first image is loaded, prefixed with TGConsts.Imgs_URL; without images the
            // view is left untouched.
            if (lstImgs != null && lstImgs.size() > 0) {
                TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstImgBeanX img = lstImgs.get(0);
                String subsrc = img.getSrc();
                addQuestionImages(TGConsts.Imgs_URL + subsrc, holder.iv_subImage);

            }
            // This option list keeps default vertical scrolling, unlike the explanation list
            // below.
            holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
            CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    TextView textView = holder.getView(R.id.tv_choice);
                    TextView tvChoice = holder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    textView.setText(choice);
                    tvChoice.setText(options.get(position));
                    // Wrong styling is applied first and right styling second, so an option that
                    // is both replied and correct ends up right-styled. replyAnswer uses contains,
                    // so a reply like "A,B" marks both A and B.
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        textView.setBackgroundResource(R.drawable.round_wrong_shape);
                        textView.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                    // Matching by contains means a right answer of A,C marks both A and C right.
                    if (rightAnswer.contains(choice)) {
                        textView.setBackgroundResource(R.drawable.round_right_shape);
                        textView.setTextColor(context.getResources().getColor(R.color.color_white));
                    }

                }
            };
            LoadMoreWrapper<String> wrapper = new LoadMoreWrapper<>(adapter);
            holder.rlv_sub_question_option.setAdapter(wrapper);

            // The right answer is shown as the raw string, for example A,C for a multiple-choice
            // sub-question.
            holder.tv_right_answer2.setText(rightAnswer);
            // Same placeholder rules as the parent page: null, empty or 0 shows --, otherwise, for
            // example, 30 becomes 30秒.
            if (useTime != null && !TextUtils.isEmpty(useTime) && !"0".equals(useTime)) {
                holder.tv_time_use2.setText(useTime + "秒");
            } else {
                holder.tv_time_use2.setText("--");
            }
            // A rate such as 60 becomes 60%; null or empty shows --.
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate2.setText(correctRate + "%");
            } else {
                holder.tv_orrect_rate2.setText("--");
            }
            // Explanations come from getLstSubExplainBean, and BottomSubJiXiAdapter renders them;
            // its constructor takes the list first and the context last.
            List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstSubExplainBean = subJixie.getLstSubExplainBean();
            // Vertical scrolling is disabled so the explanation rows do not scroll on their own
            // inside the page.
            holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.rlv_jiexi_sub.setAdapter(new BottomSubJiXiAdapter(lstSubExplainBean, explainPoint,context));
        }
    }
    /**
     * View references for one sub-question page, filled fresh on each bind and not stored on the
     * view.
     */
    class Holder {
        TextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;
        RelativeLayout rl_sub_new_jiexi;
        TextView tv_right_answer2;
        TextView tv_time_use2;
        TextView tv_orrect_rate2;
        ImageView iv_subImage;
        RecyclerView rlv_jiexi_sub;
    }
}
