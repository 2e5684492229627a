/*
 * Builds each page of a sub-question answering pager: the question text, an optional image and a
 * single-choice options list that highlights the user's stored answer. Answers are kept in the
 * QuestionsManager singleton, keyed by subject id. The page reads its answer when bound. Each tap
 * then toggles or replaces the selection in the row views, writes the new reply back through
 * upData, and, when an option is chosen, posts a ChangeSubPagerEvent on RxBus.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.event.ChangeSubPagerEvent;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.RxBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class SubQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean>{
    public SubQuestionAdapter(Context mContext, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean>
            subQuestions, int sublayoutID) {
        super(mContext, subQuestions, sublayoutID);
    }

    @Override
    public void showKaoShiView(final View view, int position) {
        final Holder holder = new Holder();
        holder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        holder.tv_sub_question_content = (TextView) view.findViewById(R.id.tv_sub_question_content);
        holder.tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        holder.tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        holder.tv_result = (TextView) view.findViewById(R.id.tv_result);
        holder.ivSubImage = (ImageView) view.findViewById(R.id.iv_image);

        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion = kaoShiQuestions.get(position);
        final List<String> options = (List<String>) subQuestion.getLstSubjectOptions();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> lstImg = subQuestion.getLstImg();
       // 添加 题目中图片
        if (lstImg != null && lstImg.size() > 0)
        {
            String mImageSrc = lstImg.get(0).getSrc();
            // Only the first image is used; its src is appended to the shared image base URL.
            mImageSrc = TGConsts.Imgs_URL + mImageSrc;
            addQuestionImages(mImageSrc,holder.ivSubImage);
        }
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));

        if (subQuestion != null) {
            holder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            // getAnswer must return an answer object for this subject id, since its reply is read
            // straight away; taps later change this same object.
            final UserAnswer.LstTExamSubjectsBean mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
            // Captured once when the page is bound; taps update mAnswer and the row views
            // directly, not this value.
            final String replyAnswer = mAnswer.getReplyAnswer();
            CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, Object mO, int position) {
                    TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                    TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    // A row counts as chosen when the stored reply contains its letter, and it is
                    // drawn with white text on the selected background.
                    if (replyAnswer!= null && replyAnswer.contains(choice)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                    }
                    tv_choice_content.setText((CharSequence) options.get(position));
                }
            };
            LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
            holder.rlv_sub_question_option.setAdapter(mLoadMoreWrapper);
            //单选：选中一项时取消其他选项
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int itemPosition) {
                    TextView tv_choice = (TextView) v.findViewById(R.id.tv_choice);
                    RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
                    // White text is used as the selected marker. Tapping an already selected
                    // option greys it out and clears the reply to "".
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        // Resets every other attached option row to the unselected look.
                        // getChildAt returns only rows currently laid out, so missing children are
                        // skipped. E.g. with 4 options and a tap on index 2, each visible row
                        // whose adapter position is not 2 turns grey.
                        for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                            if (mRecyclerView.getChildAt(i) != null){
                                TextView textView = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                if (mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i)) != itemPosition) {
                                    textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    textView.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        // Stores the letter ChoiceUtils gives for the tapped index as the whole
                        // reply, replacing any earlier choice.
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(itemPosition));   //重新赋值mAnswer
                        //选择单选项后 viewPager 跳转到下一页
                        ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, position,
                                viewList.size()-1);
                        // The event carries this page's position from showKaoShiView, not the
                        // tapped option's index, together with the last page index
                        // viewList.size()-1.
                        RxBus.getDefault().post(changeSubPagerEvent);
                    }
                    // Runs in both branches, so a cleared selection is written back as well as a
                    // new one.
                    QuestionsManager.getSingleton().upData(mAnswer);
                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    class Holder {
        RecyclerView rlv_sub_question_option;
        TextView tv_sub_question_content, tv_right_answer, tv_user_answer, tv_result;
        ImageView ivSubImage;
    }
}
