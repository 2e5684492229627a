/*
 * Pages through analysed test questions, one ListContainerBean per page. showKaoShiView is the
 * per-page entry: it inflates the stem stub, calls showStem, then picks the body by sbjType.
 * Choice questions get an option list marked right or wrong, this attempt's answer stats, and
 * explanations rendered by BottomJiXiAdapter. Composite questions get a nested ViewPager of
 * sub-questions driven by SubJixiAdapter. The fields are overwritten on every bind, so they
 * reflect only the page bound most recently.
 */
package com.zalvetra.adapter.expalinadapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * Function: 试题解析适配器
 */


public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    /**
     * Holds whichever body stub was last looked up; it is null once that stub was already inflated
     * in the view.
     */
    private ViewStub mInflateView;
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis;

    /**
     * First stem image src of the page being bound; it is reset to null when the page has no
     * images, so a previous page's src is not passed to showStem.
     */
    private String mImageSrc;

    public JieXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean> questions) {
        super(context, questions, R.layout.question_layout);
    }

    @Override
    public void showKaoShiView(View itemView, int position) {
        // A new Holder on each bind; view references are looked up again every time rather than
        // cached on the item view.
        Holder holder = new Holder();
        TiKuJiXiBean.ListContainerBean liseContainer = kaoShiQuestions.get(position);
        int sbjType = liseContainer.getSbjType();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImgs = liseContainer.getLstImg();
        String sbjContent = liseContainer.getSbjContent().trim().replace("\\n","\n");
        if (lstImgs != null && lstImgs.size() > 0) {
            TiKuJiXiBean.ListContainerBean.LstImgBean img = lstImgs.get(0);
            mImageSrc = img.getSrc();
        }else {
            mImageSrc = null;

        }
        // A ViewStub is found by id only until it is inflated and replaced in the hierarchy, so
        // the null check keeps a reused page view from inflating twice.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.vie_stem);
        if (viewStub != null) {
            viewStub.inflate();
        }

        holder.tv_question_content = (AutoSplitTextView) itemView.findViewById(R.id.tv_question_content);
        holder.iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        showStem(holder.tv_question_content, holder.iv_image, sbjType, sbjContent, mImageSrc);
        //区分试题类型1.单选，2.多选，3.判断
        //16--综合题
        switch (sbjType) {
            // Types 1, 2 and 3 share the non-scrolling body with options; any sbjType other than
            // 1, 2, 3 or 16 shows only the stem.
            case 1://单选
            case 2://多选
            case 3://判断
                //添加试题容器--->子题，选项解析
                mInflateView = (ViewStub) itemView.findViewById(R.id.no_scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                shownoSubView(holder, itemView, liseContainer, sbjType);
                break;

            // Composite question: its sub-question list goes to a nested pager inside the
            // scrolling body stub.
            case 16:
                mInflateView = (ViewStub) itemView.findViewById(R.id.scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                mSubjiexis = liseContainer.getLstTExamSubjects();
                showSubView(itemView, holder, mSubjiexis);
                break;
        }

    }

    /**
     * 综合题小题试题--解析
     * @param itemView
     * @param holder
     * @param subJixies
     */
    private void showSubView(View itemView, Holder holder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> subJixies) {

        holder.vp_sub_question = (ViewPager) itemView.findViewById(R.id.vp_sub_question);
        scrollImage(itemView,holder);
        holder.vp_sub_question.setVisibility(View.VISIBLE);
        // The sub adapter is built with a null list and gets the data through setList before it is
        // attached.
        SubJixiAdapter subJixieAdapter = new SubJixiAdapter(context, null, R.layout.question_view2);
        subJixieAdapter.setList(subJixies);
        // Keeps one sub-question page on each side of the current one alive in the nested pager.
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(subJixieAdapter);


    }

    /**
     * 加载非综合题试题解析，--》解析，答题结果
     * @param holder
     * @param convertView
     * @param lisContainer
     * @param sbjType
     */
    private void shownoSubView(Holder holder, View convertView, final TiKuJiXiBean.ListContainerBean lisContainer, final int sbjType) {
        //选项
        holder.rlv_kaoshi_options = (RecyclerView) convertView.findViewById(R.id.rlv_kaoshi_options);
        //本次答题结果
        holder.rl_new_jiexi = (RelativeLayout) convertView.findViewById(R.id.question_jiexi1);
        // The result panel is shown for every non-composite question, whether or not stats exist.
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer1 = (TextView) convertView.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = (TextView) convertView.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) convertView.findViewById(R.id.tv_orrect_rate1);
        //解析
        holder.rlv_jiexi = (RecyclerView) convertView.findViewById(R.id.rlv_jiexi1);
        if (lisContainer != null) {
            final String rightAnswer = lisContainer.getRightAnswer();
            final String replyAnswer = lisContainer.getReplyAnswer();
            final List<String> options = lisContainer.getLstSubjectOptions();
            String explainPoint = lisContainer.getExplainPoint();
            String useTime = lisContainer.getUseTime();
            String correctRate = lisContainer.getCorrectRate();
            // Vertical scrolling is turned off so the option list does not scroll on its own
            // inside the page; the explanation list below gets the same treatment.
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    TextView texView = holder.getView(R.id.tv_choice);
                    TextView tvChoiceContent = holder.getView(R.id.tv_choice_content);
                    // The label ChoiceUtils gives for this position is what gets compared with
                    // rightAnswer and replyAnswer, so both must use the same labels.
                    String choice = ChoiceUtils.getChoice(position);
                    texView.setText(choice);
                    tvChoiceContent.setText(options.get(position));
                    switch (sbjType) {
                        case 1://单选
                        case 3://判断
                            // Single choice and true/false compare whole strings: with right A and
                            // reply C, A gets the right shape and C the wrong shape. A correct
                            // reply stays right-styled because the wrong check needs rightAnswer
                            // not to contain it.
                            if (choice.equals(rightAnswer)) {
                                texView.setBackgroundResource(R.drawable.round_right_shape);
                                texView.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if ((choice.equals(replyAnswer)) && (rightAnswer == null || !rightAnswer.contains(choice))) {

                                texView.setBackgroundResource(R.drawable.round_wrong_shape);
                                texView.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        case 2://多选
                            // Multiple choice splits both answers on commas: with right A,C and
                            // reply A,B, A and C are marked right and B wrong. A null answer
                            // string skips its half.
                            if (rightAnswer != null) {
                                String[] replayRightAnswers = rightAnswer.split(",");
                                for (String s : replayRightAnswers) {
                                    if (choice.equals(s)) {
                                        texView.setBackgroundResource(R.drawable.round_right_shape);
                                        texView.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            if (replyAnswer != null) {
                                String[] replayAnswers = replyAnswer.split(",");
                                for (int i = 0; i < replayAnswers.length; i++) {
                                    // The wrong check uses contains on the unsplit rightAnswer, so
                                    // a replied option that is also correct never gets the wrong
                                    // shape.
                                    if ((choice.equals(replayAnswers[i])) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                        texView.setBackgroundResource(R.drawable.round_wrong_shape);
                                        texView.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }

                            break;

                    }

                }
            };
            LoadMoreWrapper<String> wrapper = new LoadMoreWrapper<String>(adapter);
            holder.rlv_kaoshi_options.setAdapter(wrapper);
            /**
             * 本次答题结果
             */
            holder.tv_right_answer1.setText(rightAnswer);
            // Shows -- when the time is null, empty or exactly 0; otherwise, for example, 12
            // becomes 12秒.
            if (useTime != null && !TextUtils.isEmpty(useTime) && !"0".equals(useTime)) {
                holder.tv_time_use1.setText(useTime + "秒");
            } else {
                holder.tv_time_use1.setText("--");
            }
            // A rate such as 85 becomes 85%; null or empty shows --.
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            } else {
                holder.tv_orrect_rate1.setText("--");
            }
            /**
             * 底部解析
             */
            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = lisContainer.getLstExplain();
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Each explanation becomes one row through BottomJiXiAdapter, with explainPoint passed
            // on unchanged.
            holder.rlv_jiexi.setAdapter(new BottomJiXiAdapter(context, lstExplain, explainPoint));
        }
    }
}
