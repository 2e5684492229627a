/*
 * Shows one sub-question page of a mock exam. It binds the question text and first image, then
 * lists the options in a RecyclerView whose highlight follows the answer record held by
 * QuestionsManager. Tapping an option toggles it. Selecting one dims the other visible rows,
 * stores that option's choice label as the reply, and posts a ChangeSubPagerEvent so the pager can
 * move on. Every accepted tap, select or deselect, adds elapsed time to the record and saves it
 * through QuestionsManager.upData, and also commits all answers when a paper id is set.
 */
package com.zalvetra.adapter.questionadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.event.ChangeSubPagerEvent;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGPreferences;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pager adapter over sub-question beans; kaoShiQuestions, viewList, mPagerId and addQuestionImages
 * come from BaseTiKuPagerAdapter, and showKaoShiView fills one page's view.
 */
public class SubMockQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * Plain lookup of the page's three views; a new one is built on each bind and is not kept on
     * the view.
     */
    class Holder {
        RecyclerView rlv_sub_question_option;
        TextView tv_sub_question_content;
        ImageView ivSubImage;
    }

    /**
     * A single event instance is reused for every selection, and its position and size are
     * overwritten just before each post, so subscribers see the values of the latest tap.
     */
    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);

    public SubMockQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> datas, int subjectId) {
        super(context, datas, subjectId);
    }

    @Override
    public void showKaoShiView(View convertView, final int position) {
        final Holder holder = new Holder();
        holder.rlv_sub_question_option = (RecyclerView) convertView.findViewById(R.id.rlv_sub_question_option);
        holder.tv_sub_question_content = (TextView) convertView.findViewById(R.id.tv_sub_question_content);
        holder.ivSubImage = (ImageView) convertView.findViewById(R.id.iv_image);
        // Reads the bean at this page index, so position must lie within the inherited question
        // list.
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion = kaoShiQuestions.get(position);
        final List<String> options = subQuestion.getLstSubjectOptions();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> lstImg = subQuestion.getLstImg();
        // Only the first image is shown, with its src appended to TGConsts.Imgs_URL; with no
        // images the ImageView is left untouched.
        if (lstImg != null && lstImg.size() > 0) {
            String src = lstImg.get(0).getSrc();
            addQuestionImages(TGConsts.Imgs_URL + src, holder.ivSubImage);
        }
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        if (subQuestion != null) {
            // The content carries literal backslash-n pairs, which are turned into real line
            // breaks here.
            holder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            // The answer record is found by sbjId; when there is none, no options adapter is
            // attached, so the list stays empty and no taps can reach the listener.
            final UserAnswer.LstTExamSubjectsBean mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
            if (mAnswer != null) {
                String reAnswer = mAnswer.getReplyAnswer();
                // reAnswer is read once at bind time, so rows bound later still reflect the reply
                // as it was when this page was built.
                CommonAdapter optionAdapter = new CommonAdapter(context, R.layout.options_item, options) {
                    @Override
                    protected void convert(ViewHolder holder, Object item, int position) {
                        TextView tv_choice = holder.getView(R.id.tv_choice);
                        TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                        String choice = ChoiceUtils.getChoice(position);
                        tv_choice.setText(choice);
                        // Matching uses contains, so a reply holding several labels highlights
                        // each one, while a row whose label is absent keeps its layout look.
                        if (reAnswer != null && reAnswer.contains(choice)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                        tv_choice_content.setText(options.get(position));
                    }
                };
                // The click listener goes on the inner optionAdapter, not on the wrapper that the
                // RecyclerView holds.
                LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(optionAdapter);
                holder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
                //为滑动设置响应点击事件
                optionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int optionPosition) {
                        // With the cannot_test flag set, a tap only shows a toast and returns
                        // before any view, reply or time changes.
                        if (TGPreferences.getBooleangerValue("cannot_test")){
                            ToastUtil.showShortToastCenter(context,context.getResources().getString(R.string.cannot_test));
                            return;
                        }
                        TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                        RecyclerView rlv_sub_question_option = (RecyclerView) convertView.findViewById(R.id.rlv_sub_question_option);
                        // The label's text color doubles as the selection state: white means
                        // selected, so tapping it again deselects, stores an empty reply and posts
                        // no page change.
                        if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            mAnswer.setReplyAnswer("");
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                            // Loops over the option count but reads visible child rows by index,
                            // skipping indexes with no child view.
                            for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                                if (rlv_sub_question_option.getChildAt(i)!= null) {
                                    TextView tv_choiceOther = (TextView) rlv_sub_question_option.getChildAt(i).findViewById(R.id.tv_choice);
                                    if(i != optionPosition){
                                        tv_choiceOther.setTextColor(context.getResources().getColor(R.color.color_666666));
                                        tv_choiceOther.setBackgroundResource(R.drawable.bg_option_shape);
                                    }
                                }
                            }
                            // Replaces the reply with this single label rather than appending it.
                            mAnswer.setReplyAnswer(ChoiceUtils.getChoice(optionPosition));
                            //点击后直接滑动下一页
                            changeSubPagerEvent.setPosition(position);
                            // Size is the last page index; for example, five page views give size
                            // 4, sent with position 2 when on the third page.
                            changeSubPagerEvent.setSize(viewList.size() - 1);
                            EventBus.getDefault().post(changeSubPagerEvent);
                        }

                        int currTime = QuestionsManager.getSingleton().getTime();
                        int timeUse = mAnswer.getTimeUse();
                        int startTime = mAnswer.getStartTime();
                        // Adds the time since the answer's start time to its running total, then
                        // moves the start time to now. For example, with timeUse 30, startTime
                        // 100 and getTime 145, the new timeUse is 75. The total grows on every
                        // click, including deselecting.
                        int time = currTime - startTime;
                        timeUse = timeUse + time;
                        mAnswer.setTimeUse(timeUse);
                        mAnswer.setStartTime(currTime);

                        // Saves the updated reply and time through the shared manager.
                        QuestionsManager.getSingleton().upData(mAnswer);

                        // Commits for the paper only when mPagerId is non-empty; otherwise only
                        // the upData above runs.
                        if(mPagerId != null && !TextUtils.isEmpty(mPagerId)){
                            QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                        }

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }
}
