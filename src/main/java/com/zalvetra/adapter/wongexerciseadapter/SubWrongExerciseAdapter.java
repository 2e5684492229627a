/*
 * Binds one page per sub-question of a wrong-answer redo screen. showKaoShiView fills the stem,
 * the first image and an option list, then either shows the analysis at once for an answered
 * sub-question or waits for a single tap. A tap marks the tapped row and the correct row, and
 * records the choice and a judge result through the QuestionsManager singleton. It then calls
 * showSubAnaLysis to fill the answer, time, correct-rate and explanation views. setTag and
 * setExplainPoint store values that showSubAnaLysis reads, so both must be set before any analysis
 * is shown.
 */
package com.zalvetra.adapter.wongexerciseadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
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
 * Function: 错题重做的子题适配器
 */

public class SubWrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {
    /**
     * Holds the answer record for the most recent tap on any page. Each tap reloads it from
     * QuestionsManager before writing the choice, so no page depends on a value left by another.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Selects the time display in showSubAnaLysis. It must be non-null by the time analysis is
     * shown, because a switch on a null String throws a NullPointerException.
     */
    private String mTag;
    /**
     * Passed to each BottomSubCuoTiJiXiAdapter built in showSubAnaLysis. Changing it later does
     * not affect explanation lists already built.
     */
    private String mExplainPoint;

    public void setExplainPoint(String explainPoint) {
        mExplainPoint = explainPoint;
    }

    public SubWrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> kaoShiQuestions, int layoutId) {
        super(context, kaoShiQuestions, layoutId);
    }

    /**
     * A fresh Holder is built on every call, so the views are looked up again on each bind instead
     * of being cached on the page view.
     */
    @Override
    public void showKaoShiView(final View mView, int position) {
        final Holder viewHolder = new Holder();
        viewHolder.tv_sub_question_content = (TextView) mView.findViewById(R.id.tv_sub_question_content);
        viewHolder.rlv_sub_question_option = (RecyclerView) mView.findViewById(R.id.rlv_sub_question_option);
        viewHolder.rl_sub_new_jiexi = (RelativeLayout) mView.findViewById(R.id.rl_sub_new_jiexi);
        viewHolder.tv_right_answer2 = (TextView) mView.findViewById(R.id.tv_right_answer2);
        viewHolder.tv_time_use2 = (TextView) mView.findViewById(R.id.tv_time_use2);
        viewHolder.tv_orrect_rate2 = (TextView) mView.findViewById(R.id.tv_orrect_rate2);
        viewHolder.ivSubImage = (ImageView) mView.findViewById(R.id.iv_image);

        viewHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        /*对于结果页面，有用户答案，没用户答案这两种情况，根据情况分别处理*/
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion = kaoShiQuestions.get(position);
        final List<String> options = subQuestion.getLstSubjectOptions();//所有的选项
        // rightAnswer is read by both the row binder and the click handler without a null check,
        // so every shown sub-question needs a non-null right answer.
        final String rightAnswer = subQuestion.getRightAnswer();//获取正确答案


        //显示子题的第一张图片
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> lstImg = subQuestion.getLstImg();
        // Only the first image is shown. A null or empty list leaves the image view untouched.
        if (lstImg != null && lstImg.size() > 0) {
            addQuestionImages(TGConsts.Imgs_URL + lstImg.get(0).getSrc(), viewHolder.ivSubImage);
        }
        if (subQuestion != null) {
            //子题题干
            viewHolder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            /* 获取用户答案(子)*/
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
            // answer is used without a check, so QuestionsManager needs a record for every
            // sub-question id. A null or empty reply means the sub-question is still unanswered.
            final String replyAnswer = answer.getReplyAnswer();
            final CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    TextView tvOption = holder.getView(R.id.tv_choice);
                    TextView tvContent = holder.getView(R.id.tv_choice_content);
                    // Rows map to choices by index through ChoiceUtils. The click handler uses the
                    // same mapping to turn a tapped position back into a choice.
                    String choice = ChoiceUtils.getChoice(position);

                    tvOption.setText(choice);
                    // contains is a substring test, so a reply holding several choices marks every
                    // row whose choice string appears in it.
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        tvOption.setTextColor(context.getResources().getColor(R.color.color_white));
                        tvOption.setBackgroundResource(R.drawable.bg_tijiao_shape);
                    }

                    // This runs after the reply styling, so a row that is both chosen and correct
                    // ends with the right-answer background. Correct rows are revealed only once
                    // some reply exists.
                    if (rightAnswer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {
                        viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
                        tvOption.setBackgroundResource(R.drawable.round_right_shape);
                        tvOption.setTextColor(context.getResources().getColor(R.color.color_white));
                    }

                    tvContent.setText(options.get(position));
                }
            };
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            viewHolder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
            // 子题已有答案，直接显示解析
            if (!TextUtils.isEmpty(replyAnswer)) {
                // Answered sub-questions get no listener, so their options cannot be changed on a
                // revisit.
                commonAdapter.setOnItemClickListener(null);
                showSubAnaLysis(viewHolder, mView, subQuestion);
            } else { //子是新的
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Removing the listener first makes the first tap final, and later taps on
                        // this page do nothing.
                        commonAdapter.setOnItemClickListener(null);
                        viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);

                        mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
                        TextView textView = (TextView) view.findViewById(R.id.tv_choice);
                        // The tapped row is styled as wrong first. If it is also the correct row,
                        // the right-answer styling below overwrites this.
                        textView.setBackgroundResource(R.drawable.round_wrong_shape);
                        textView.setTextColor(context.getResources().getColor(R.color.color_white));
                        //让正确答案标记为绿色
                        int rightPos = ChoiceUtils.getChoicePosition(rightAnswer);
                        // findViewByPosition looks the row up by option index; a row that is not
                        // attached is skipped. rightPos comes from the single correct letter.
                        View childAt = viewHolder.rlv_sub_question_option.getLayoutManager().findViewByPosition(rightPos);
                        if (childAt != null) {
                            TextView tvAnswer = (TextView) childAt.findViewById(R.id.tv_choice);
                            tvAnswer.setBackgroundResource(R.drawable.round_right_shape);
                            tvAnswer.setTextColor(context.getResources().getColor(R.color.color_white));
                        }

                        String choice = ChoiceUtils.getChoice(position);
                        mAnswer.setReplyAnswer(choice);
                        // This is an exact string comparison. With a right answer of "B", a choice
                        // of "B" stores 1 and "A" stores 2. Only one choice is stored per tap.
                        mAnswer.setJudgeResult(rightAnswer.equals(choice) ? 1 : 2);
                        // The answer is saved before the analysis is shown. A later rebind of this
                        // page therefore finds a non-empty reply and takes the answered branch.
                        QuestionsManager.getSingleton().upData(mAnswer);
                        showSubAnaLysis(viewHolder, mView, subQuestion);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }

    //展示解析区
    private void showSubAnaLysis(Holder viewHolder, View mView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion) {
        // Looks the views up again on the same page view and also fills rlv_sub_jiexi, which
        // showKaoShiView leaves unset.
        viewHolder.tv_sub_question_content = (JustifyTextView) mView.findViewById(R.id.tv_sub_question_content);
        viewHolder.rlv_sub_question_option = (RecyclerView) mView.findViewById(R.id.rlv_sub_question_option);
        viewHolder.rl_sub_new_jiexi = (RelativeLayout) mView.findViewById(R.id.rl_sub_new_jiexi);
        viewHolder.tv_right_answer2 = (TextView) mView.findViewById(R.id.tv_right_answer2);
        viewHolder.tv_time_use2 = (TextView) mView.findViewById(R.id.tv_time_use2);
        viewHolder.tv_orrect_rate2 = (TextView) mView.findViewById(R.id.tv_orrect_rate2);
        viewHolder.rlv_sub_jiexi = (RecyclerView) mView.findViewById(R.id.rlv_jiexi_sub);
        final String right_answer = subQuestion.getRightAnswer();
        int time_use = subQuestion.getTimeUse();//获取用户做题时间
        String correctRate = subQuestion.getCorrectRate();//获取正确率
        viewHolder.tv_right_answer2.setText(right_answer);
        //易错题不显示做题时间
        switch (mTag) {
            // The error-prone tag always shows "--" for time, whatever the stored value.
            case "errorprone":
                viewHolder.tv_time_use2.setText("--");
                break;
            case "cuiti":
                // A zero time shows "--", and a time of 45 shows "45秒". Tags other than these two
                // leave the time view unchanged.
                if (time_use == 0) {
                    viewHolder.tv_time_use2.setText("--");
                } else {
                    viewHolder.tv_time_use2.setText(time_use + "秒");
                }
                break;
        }
        // An empty string also falls through to "--", while "80" is shown as "80%".
        if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
            viewHolder.tv_orrect_rate2.setText(correctRate + "%");
        } else {
            viewHolder.tv_orrect_rate2.setText("--");
        }
        //获取子题解析
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> lstExplain = subQuestion.getLstExplain();
        // Vertical scrolling is turned off for the explanation list, so it does not scroll on its
        // own.
        viewHolder.rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new explanation adapter is built on every call, using whatever explain point is set at
        // that moment.
        viewHolder.rlv_sub_jiexi.setAdapter(new BottomSubCuoTiJiXiAdapter(context, lstExplain, mExplainPoint));
    }

    /**
     * Plain container for looked-up views. It is filled on each bind and not stored on the page
     * view.
     */
    class Holder {
        TextView tv_sub_question_content, tv_orrect_rate2, tv_right_answer2, tv_time_use2;
        RelativeLayout rl_sub_new_jiexi;
        RecyclerView rlv_sub_question_option, rlv_sub_jiexi;
        ImageView iv_subImage, ivSubImage;
    }


    /**
     * The analysis switch acts on "errorprone" and "cuiti".
     */
    public void setTag(String tag) {
        mTag = tag;
    }
}
