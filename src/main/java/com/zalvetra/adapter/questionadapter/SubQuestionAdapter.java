/*
 * Shows one sub-question page of an exercise. It binds the question text and first image, then
 * lists the options in a RecyclerView highlighted from the answer record in QuestionsManager.
 * Tapping an option toggles it. Selecting one dims the other visible rows, stores that option's
 * choice label as the reply, and posts a ChangeSubPagerEvent for the pager. Each accepted tap adds
 * elapsed time to the record and saves it with QuestionsManager.upData, but never commits the
 * answers for a paper.
 */
package com.zalvetra.adapter.questionadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Pager adapter over sub-question beans; kaoShiQuestions, viewList and addQuestionImages come from
 * BaseTiKuPagerAdapter.
 */
public class SubQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * Plain lookup of the page's three views, rebuilt on every bind and never kept on the view.
     */
    class Holder {
        RecyclerView rlv_sub_question_option;
        TextView tv_sub_question_content;
        ImageView ivSubImage;
    }

    /**
     * One event instance is shared by all taps on all pages, so each post carries the position and
     * size written just before it.
     */
    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);


    public SubQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> datas, int subjectId) {
        super(context, datas, subjectId);
    }

    @Override
    public void showKaoShiView(View convertView, final int position) {
        final Holder holder = new Holder();
        holder.rlv_sub_question_option = (RecyclerView) convertView.findViewById(R.id.rlv_sub_question_option);
        holder.tv_sub_question_content = (TextView) convertView.findViewById(R.id.tv_sub_question_content);
        holder.ivSubImage = (ImageView) convertView.findViewById(R.id.iv_image);
        // Takes the bean at this page index, so position must be inside the inherited question
        // list.
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion = kaoShiQuestions.get(position);
        final List<String> options = subQuestion.getLstSubjectOptions();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> lstImg = subQuestion.getLstImg();
        // Only the first image is loaded, from TGConsts.Imgs_URL plus its src; when the list is
        // null or empty the ImageView stays as laid out.
        if (lstImg != null && lstImg.size() > 0) {
            String src = lstImg.get(0).getSrc();
            addQuestionImages(TGConsts.Imgs_URL + src, holder.ivSubImage);
        }
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        if (subQuestion != null) {
            // Turns literal backslash-n sequences in the stored text into line breaks.
            holder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            // Looked up by sbjId; a missing record means no options adapter is set, so the
            // question shows with no options.
            final UserAnswer.LstTExamSubjectsBean mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
            if (mAnswer != null) {
                String reAnswer = mAnswer.getReplyAnswer();
                // reAnswer is captured at bind time, so a row bound again later shows the reply
                // from when the page was built.
                CommonAdapter optionAdapter = new CommonAdapter(context, R.layout.options_item, options) {
                    @Override
                    protected void convert(ViewHolder holder, Object item, int position) {
                        TextView tv_choice = holder.getView(R.id.tv_choice);
                        TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                        String choice = ChoiceUtils.getChoice(position);
                        tv_choice.setText(choice);
                        // A label is highlighted when the reply contains it anywhere, and a row
                        // that does not match keeps the default look from its layout.
                        if (reAnswer != null && reAnswer.contains(choice)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                        tv_choice_content.setText(options.get(position));
                    }
                };
                // The listener is registered on optionAdapter itself, after the wrapper holding it
                // is attached.
                LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(optionAdapter);
                holder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
                //为滑动设置响应点击事件
                optionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int optionPosition) {
                        // The cannot_test flag blocks the tap completely: a toast is shown and
                        // nothing else changes.
                        if (TGPreferences.getBooleangerValue("cannot_test")){
                            ToastUtil.showShortToastCenter(context,context.getResources().getString(R.string.cannot_test));
                            return;
                        }
                        TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                        RecyclerView rlv_sub_question_option = (RecyclerView) convertView.findViewById(R.id.rlv_sub_question_option);
                        // White label text marks a selected row, so a second tap on it clears the
                        // reply to an empty string and sends no pager event.
                        if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            mAnswer.setReplyAnswer("");
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                            // Walks child rows by index up to the option count and resets each one
                            // except the tapped index, skipping indexes with no child view.
                            for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                                if (rlv_sub_question_option.getChildAt(i)!= null) {
                                    TextView tv_choiceOther = (TextView) rlv_sub_question_option.getChildAt(i).findViewById(R.id.tv_choice);
                                    if(i != optionPosition){
                                        tv_choiceOther.setTextColor(context.getResources().getColor(R.color.color_666666));
                                        tv_choiceOther.setBackgroundResource(R.drawable.bg_option_shape);
                                    }
                                }
                            }
                            // The reply holds only the newly chosen label.
                            mAnswer.setReplyAnswer(ChoiceUtils.getChoice(optionPosition));
                            //点击后直接滑动下一页
                            changeSubPagerEvent.setPosition(position);
                            // Sends the last page index as size; with four page views and the
                            // first page open, the event carries position 0 and size 3.
                            changeSubPagerEvent.setSize(viewList.size() - 1);
                            EventBus.getDefault().post(changeSubPagerEvent);
                        }

                        int currTime = QuestionsManager.getSingleton().getTime();
                        int timeUse = mAnswer.getTimeUse();
                        int startTime = mAnswer.getStartTime();
                        // Adds the time since startTime to the stored total. For example, with
                        // total 10, startTime 50 and current time 80, the total becomes 40. The
                        // start time then moves to the current time, so each tap adds only the
                        // span since the previous one.
                        int time = currTime - startTime;
                        timeUse = timeUse + time;
                        mAnswer.setTimeUse(timeUse);
                        mAnswer.setStartTime(currTime);

                        // Saves the record through the shared manager, with no paper commit.
                        QuestionsManager.getSingleton().upData(mAnswer);

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Long presses are left unhandled.
                        return false;
                    }
                });
            }
        }
    }
}
