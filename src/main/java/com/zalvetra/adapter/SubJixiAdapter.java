/*
 * Fills each page of a sub-question review pager with one answered question. A page shows the
 * question text, an optional image, an options list with the user's and the correct choices
 * marked, the correct and given answers, a verdict, and the explanation with its optional image.
 * The questions list, context and image helper come from BaseTiKuPagerAdapter; this class looks up
 * a page's widgets and binds them. A jumpTag of "shoucang" hides the user-answer, verdict and
 * "your answer" rows.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class SubJixiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {


    public SubJixiAdapter(Context mContext, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis, String jumpTag, int itemLayout) {
        super(mContext, mSubjiexis, itemLayout);
        // jumpTag has to be non-null, because showKaoShiView calls equals on it.
        this.jumpTag = jumpTag;
    }

    private String jumpTag;
    @Override
    public void showKaoShiView(View view, int position) {
        // A new holder is built on every call, so widgets are looked up again for each page bound.
        Holder holder = new Holder();
        holder.tv_sub_question_content = (JustifyTextView) view.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_jiexi);
        // The explanation section is made visible for every page, whatever the mode or question
        // type.
        holder.rl_sub_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        holder.tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        holder.tv_result = (TextView) view.findViewById(R.id.tv_result);
        holder.tv_jiexi_content = (JustifyTextView) view.findViewById(R.id.tv_jiexi_content);
        holder.tv_your_des = (TextView) view.findViewById(R.id.tv_u);
        holder.iv_subImage = (ImageView) view.findViewById(R.id.iv_image);
        holder.iv_subJieXiImage = (ImageView) view.findViewById(R.id.iv_subjiexi);

        if (jumpTag.equals("shoucang")) {
            holder.tv_user_answer.setVisibility(View.GONE);
            holder.tv_result.setVisibility(View.GONE);
            holder.tv_your_des.setVisibility(View.GONE);
        }

       TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean subjixi = kaoShiQuestions.get(position);
        List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstImgBeanX> lstImg = subjixi.getLstImg();

        if (subjixi != null) {
            final String rightAnswer = subjixi.getRightAnswer();
            String replyAnswer = subjixi.getReplyAnswer();
            int judgeResult = subjixi.getJudgeResult();
            final List<String> options = subjixi.getLstSubjectOptions();
            // With no options, the options list, answers and verdict are hidden and only the
            // explanation is filled in; the question text and its image are not set in this
            // branch.
            if (options.size() == 0) {
                holder.rlv_sub_question_option.setVisibility(View.INVISIBLE);
                holder.tv_right_answer.setVisibility(View.INVISIBLE);
                holder.tv_user_answer.setVisibility(View.INVISIBLE);
                holder.tv_result.setVisibility(View.INVISIBLE);
                holder.tv_jiexi_content.setText(subjixi.getExplain());
            }else{
                //subjiexi题目描述
                holder.tv_sub_question_content.setText(subjixi.getSbjContent().replace("\\n","\n"));
                //subjiexi 题目描述中插图
                if (lstImg!=null && lstImg.size()>0){
                    // Only the first image is shown; its src is appended to the shared image base
                    // URL.
                    String src = lstImg.get(0).getSrc();
                    String subExpImageUrl = TGConsts.Imgs_URL + src;
                    addQuestionImages(subExpImageUrl,holder.iv_subImage);
                }
                holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
                final String reply = replyAnswer;
                // Each option row gets the letter ChoiceUtils gives for its index next to the
                // option text.
                CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {
                    @Override
                    protected void convert(ViewHolder holder, Object mO, int position) {
                        TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                        TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                        String choice = ChoiceUtils.getChoice(position);
                        tv_choice.setText(choice);
                        tv_choice_content.setText((CharSequence) options.get(position));
                        // The user's pick is painted in the wrong style first, and the correct
                        // style is applied afterwards, so a correct pick ends up marked right.
                        // E.g. reply "B" and right "C" mark B wrong and C right, while reply "C"
                        // marks C right only. Since contains() is used, a multi-letter answer
                        // marks every letter it holds.
                        if (reply != null && reply.contains(choice)) {  //用户答案错时显示为红色
                            tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        if (rightAnswer.contains(choice)) {
                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                };
                LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
                holder.rlv_sub_question_option.setAdapter(mLoadMoreWrapper);
                holder.tv_right_answer.setText(rightAnswer);
                // Verdict 0 always shows "无" as the user answer. Verdict 1 shows the reply.
                // Verdict 2 shows the reply, or "无" when the reply is empty. Any other value
                // leaves both fields unchanged.
                switch (judgeResult) {
                    case 0:   //错误
                        holder.tv_user_answer.setText("无");
                        holder.tv_result.setText("回答错误");
                        break;
                    case 1:  //正确
                        holder.tv_user_answer.setText(replyAnswer);
                        holder.tv_result.setText("回答正确");
                        break;
                    case 2:
                        holder.tv_user_answer.setText(replyAnswer.equals("") ? "无" : replyAnswer);
                        holder.tv_result.setText("回答错误");
                        break;
                }

                // The explanation is trimmed here but not in the no-options branch above.
                holder.tv_jiexi_content.setText(subjixi.getExplain().trim());
                //subjiexi 解析插图
                List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstImgBeanX> lstImgExplain = subjixi.getLstImgExplain();
                // Only the first explanation image is loaded, into its own image view below the
                // explanation.
                if (lstImgExplain!=null && lstImgExplain.size()>0){
                    String src = lstImgExplain.get(0).getSrc();
                    String subExpImageUrl = TGConsts.Imgs_URL + src;
                    addQuestionImages(subExpImageUrl,holder.iv_subJieXiImage);
                }
            }

        }

    }

    class Holder {
        RecyclerView rlv_sub_question_option;
        TextView tv_sub_question_content;
        RelativeLayout rl_sub_jiexi;
        TextView tv_right_answer,tv_user_answer,tv_result;
        TextView tv_your_des;
        TextView tv_jiexi_content;
        ImageView iv_subImage,iv_subJieXiImage;
    }
}
