/*
 * Shows one page per sub-question in an exam-review pager: the stem, an optional image and the
 * options in a nested RecyclerView, and it lets a sub-question with no stored answer be answered
 * once. showKaoShiView reads the stored reply from the QuestionsManager singleton by subject id.
 * If a reply exists, the options are coloured from it and clicks stay off. Otherwise the first
 * option click colours the wrong and right options, saves the choice through upData and calls
 * showSubAnaLysis to fill the analysis panel. The click handler and showSubAnaLysis share the
 * mAnswer field, so it must be set before that method runs.
 */
package com.zalvetra.adapter;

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
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.customView.JustifyTextView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * context, kaoShiQuestions and addQuestionImages are not declared here, so they come from
 * BaseTiKuPagerAdapter; each item is one sub-question bean.
 */
public class SubWrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {
    /**
     * Answer record of the sub-question most recently answered by a click on any page;
     * showSubAnaLysis reads its reply when the result is wrong.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    public SubWrongExerciseAdapter(Context mContext, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subQuestions, int sublayoutID) {
        super(mContext, subQuestions, sublayoutID);
    }

    /**
     * Runs for each page position and builds a new Holder from mView every time, rather than
     * caching one on the view.
     */
    @Override
    public void showKaoShiView(final View mView, final int mPosition) {
        final Holder viewHolder = new Holder();
        viewHolder.tv_sub_question_content = (TextView) mView.findViewById(R.id.tv_sub_question_content);
        viewHolder.rlv_sub_question_option = (RecyclerView) mView.findViewById(R.id.rlv_sub_question_option);
        viewHolder.rl_sub_jiexi = (RelativeLayout) mView.findViewById(R.id.rl_sub_jiexi);
        viewHolder.tv_right_answer = (TextView) mView.findViewById(R.id.tv_right_answer);
        viewHolder.tv_user_answer = (TextView) mView.findViewById(R.id.tv_user_answer);
        viewHolder.tv_result = (TextView) mView.findViewById(R.id.tv_result);
        viewHolder.ivSubImage = (ImageView) mView.findViewById(R.id.iv_image);
        // The nested option list needs its own layout manager before the adapter set below can lay
        // out any rows.
        viewHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));

        // subQuestion, options and rightAnswer are final so that the option adapter and the click
        // listener below can capture them.
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion = kaoShiQuestions.get(mPosition);
        final List<String> options = subQuestion.getLstSubjectOptions();
        final String rightAnswer = subQuestion.getRightAnswer();
        final List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> lstImg = subQuestion.getLstImg();
        // Only the first image is shown, its src appended to TGConsts.Imgs_URL.
        if (lstImg != null && lstImg.size() > 0) {
            //展示图片
            String mImageSrc = TGConsts.Imgs_URL + lstImg.get(0).getSrc();
            addQuestionImages(mImageSrc, viewHolder.ivSubImage);
        }
        if (subQuestion != null) {
            // Turns each stored two-character backslash-n sequence into a real line break, so a
            // stem stored as "a\nb" shows on two lines.
            viewHolder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            // A null or empty reply means the sub-question is unanswered; this decides both the
            // row colouring and whether clicks are allowed.
            final String replyAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId()).getReplyAnswer();
            final CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, final String mO, int position) {
                    final TextView tv_choice = holder.getView(R.id.tv_choice);
                    final TextView tv_choice_content = holder.getView(R.id.tv_choice_content);

                    // The choice string comes from the row position, and both checks use contains,
                    // so a reply or right answer holding several choices marks each of them.
                    String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    // Rows the user picked get the selected style.
                    if (null != replyAnswer && replyAnswer.contains(choice)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                    }
                    // Once any reply exists, every choice in the right answer gets the right style
                    // and the panel is revealed. This style is set after the selected one, so a
                    // picked correct option shows as right.
                    if (rightAnswer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {
                        viewHolder.rl_sub_jiexi.setVisibility(View.VISIBLE);
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                    tv_choice_content.setText(options.get(position));
                }
            };
            final LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            viewHolder.rlv_sub_question_option.setAdapter(mLoadMoreWrapper);
            // An answered page gets no listener, so its stored reply cannot be changed here.
            if (!TextUtils.isEmpty(replyAnswer)) {
                commonAdapter.setOnItemClickListener(null);
            } else {
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final View view, RecyclerView.ViewHolder holder, final int position) {
                        //判断答案是否正确
                        commonAdapter.setOnItemClickListener(null);
                        // The listener was cleared on the line above, so only the first click on
                        // this page is recorded.
                        viewHolder.rl_sub_jiexi.setVisibility(View.VISIBLE);
                        mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
                        TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                        // The clicked row is painted wrong first; if it is in the right answer,
                        // the loop below repaints it right.
                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        // getChildAt indexes the attached child views, so each one is mapped back
                        // to its option position before it is checked against the right answer.
                        for (int i = 0; i < viewHolder.rlv_sub_question_option.getChildCount(); i++) {
                            View RightItemView = viewHolder.rlv_sub_question_option.getChildAt(i);
                            int childPosition = viewHolder.rlv_sub_question_option.getChildAdapterPosition(RightItemView);
                            // Skips children that have no adapter position or whose position lies
                            // past the options list, so getChoice and the right-answer check only
                            // see real option rows.
                            if (childPosition == RecyclerView.NO_POSITION || childPosition >= options.size()
                                    || !rightAnswer.contains(ChoiceUtils.getChoice(childPosition))) {
                                continue;
                            }
                            TextView tv_right_choice = (TextView) RightItemView.findViewById(R.id.tv_choice);
                            tv_right_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_right_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        String choice = ChoiceUtils.getChoice(position);
                        mAnswer.setReplyAnswer(choice);
                        // Uses exact equality, not contains. With a right answer holding two
                        // choices, clicking one of them gives 2, even though the loop painted that
                        // row right.
                        mAnswer.setJudgeResult(rightAnswer.equals(choice) ? 1 : 2);
                        QuestionsManager.getSingleton().upData(mAnswer);
                        // mAnswer already holds the new reply, so case 2 of showSubAnaLysis shows
                        // the choice just made.
                        showSubAnaLysis(viewHolder, mView, subQuestion, mAnswer.getJudgeResult());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * View references for one page; tv_jiexi_content, iv_subImage and tv_your_des are looked up
     * only in showSubAnaLysis.
     */
    class Holder {
        TextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;
        RelativeLayout rl_sub_jiexi;
        TextView tv_right_answer;
        TextView tv_user_answer;
        TextView tv_result;
        ImageView ivSubImage;
        TextView tv_jiexi_content;
        ImageView iv_subImage;
        TextView tv_your_des;
    }
    /**
     * Fills the analysis panel with the explanation, the right answer, the user's answer, the
     * verdict and the first explanation image, looking all its views up again from the page view.
     */
    private void showSubAnaLysis(Holder mViewHolder,View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion, int judgeResult) {
        mViewHolder.tv_sub_question_content = (JustifyTextView) view.findViewById(R.id.tv_sub_question_content);
        mViewHolder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        mViewHolder.rl_sub_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_jiexi);
        mViewHolder.tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        mViewHolder.tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        mViewHolder.tv_result = (TextView) view.findViewById(R.id.tv_result);
        mViewHolder.tv_jiexi_content = (JustifyTextView) view.findViewById(R.id.tv_jiexi_content);
        mViewHolder.tv_your_des = (TextView) view.findViewById(R.id.tv_u);
        mViewHolder.iv_subImage = (ImageView) view.findViewById(R.id.iv_subjiexi);
        String explain = subQuestion.getExplain();
        mViewHolder.tv_jiexi_content.setText(explain);

        String rightAnswer = subQuestion.getRightAnswer();
        mViewHolder.tv_right_answer.setText(rightAnswer);
        mViewHolder.tv_jiexi_content.setText(subQuestion.getExplain());
        //judgeResult 1代表回答正确  2代表回答错误
        switch (judgeResult) {
            // Result 0 shows "无" as the user's answer with a wrong verdict; values outside 0 to 2
            // leave both texts as they were.
            case 0:
                mViewHolder.tv_user_answer.setText("无");
                mViewHolder.tv_result.setText("回答错误");
                break;
            case 1:
                // A correct result means the reply equals the right answer, so the right answer is
                // shown in its place.
                mViewHolder.tv_user_answer.setText(subQuestion.getRightAnswer());
                mViewHolder.tv_result.setText("回答正确");
                break;
            case 2:
                // Reads the reply from the shared mAnswer, not from subQuestion, and shows an
                // empty reply as "无".
                mViewHolder.tv_user_answer.setText(mAnswer.getReplyAnswer().equals("") ? "无" : mAnswer.getReplyAnswer());
                mViewHolder.tv_result.setText("回答错误");
                break;
        }
        // As with the stem image, only the first explanation image is loaded, prefixed with
        // Imgs_URL, into the iv_subjiexi view.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> lstImgExplain = subQuestion.getLstImgExplain();
        if (lstImgExplain != null && lstImgExplain.size() > 0) {
            String mImageUrl = lstImgExplain.get(0).getSrc();
            mImageUrl = TGConsts.Imgs_URL + mImageUrl;
            addQuestionImages(mImageUrl, mViewHolder.iv_subImage);
        }
    }
}
