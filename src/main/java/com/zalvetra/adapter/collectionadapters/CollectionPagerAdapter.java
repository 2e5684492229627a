/*
 * Shows one saved exam question per pager page, together with its answer analysis. showKaoShiView
 * inflates the stem stub and draws the text and first image through showStem, then branches on
 * sbjType. Types 1, 2 and 3 inflate a non-scrolling option area, which shownoSubView fills with
 * marked options, the right answer, the correct rate and an explanation list. Type 16 inflates a
 * scrolling area, where showSubView nests a ViewPager of sub-questions driven by
 * CollectionSubAdapter. The fields hold values from the page last built and are overwritten on
 * every call.
 */
package com.zalvetra.adapter.collectionadapters;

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
import com.zalvetra.adapter.expalinadapter.BottomJiXiAdapter;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class CollectionPagerAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    /**
     * Points at whichever option stub was looked up last; its value matters only within one
     * showKaoShiView call.
     */
    private ViewStub mInflateView;
    private String mImageSrc;
    private String mImageUrl;
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis;

    private int subPosition = 0;

    public CollectionPagerAdapter(Context context, List<TiKuJiXiBean.ListContainerBean> kaoShiQuestions) {
        super(context,kaoShiQuestions, R.layout.kaoshiquestion);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        Holder holder=new Holder();
        TiKuJiXiBean.ListContainerBean  bean = kaoShiQuestions.get(position);
        int sbjType = bean.getSbjType();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImg = bean.getLstImg();
        // Trims the stem and turns each two-character backslash-n sequence into a real line break.
        // For example, stored text A, backslash, n, B displays as two lines.
        String content = bean.getSbjContent().trim().replace("\\n", "\n");
        // Only the first image is used. A page without images resets the field to null, so the
        // previous page's image source does not carry over.
        if(lstImg!=null&&lstImg.size()>0){
            mImageSrc=lstImg.get(0).getSrc();
        }else {
            mImageSrc=null;
        }
        // A ViewStub removes itself from the hierarchy when inflated. On a view that was already
        // built, findViewById therefore returns null, and the check prevents a second inflate.
        ViewStub stemView = (ViewStub) view.findViewById(R.id.vie_stem);
        if(stemView!=null){
            stemView.inflate();
        }
        holder.tv_question_content=(AutoSplitTextView)view.findViewById(R.id.tv_question_content);
        holder.iv_image=(ImageView)view.findViewById(R.id.iv_image);
        showStem(holder.tv_question_content,holder.iv_image,sbjType, content, mImageSrc);
        // Any sbjType other than 1, 2, 3 or 16 leaves only the stem on the page.
        switch (sbjType) {
            case 1://单选
            case 2://多选
            case 3://判断
                mInflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                shownoSubView(holder,view,bean,sbjType);
                break;
            case 16://材料分析题
                mInflateView=(ViewStub)view.findViewById(R.id.scroll_question_view);
                if(mInflateView!=null){
                    mInflateView.inflate();
                }
                mSubjiexis = bean.getLstTExamSubjects();
                showSubView( view,holder,mSubjiexis);
                break;
        }
    }

    private void showSubView(View view,Holder holder, final List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> subjects) {
        subPosition = 0;
        holder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
        scrollImage(view,holder);
        holder.vp_sub_question.setVisibility(View.VISIBLE);
        // The sub adapter is built with a null list and gets its data through setList. An
        // offscreen limit of 1 keeps one neighbouring sub-question page alive on each side.
        CollectionSubAdapter adapter = new CollectionSubAdapter(context,null, R.layout.sub_question_item);
        adapter.setList(subjects);
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(adapter);

    }

    /**
     * Looks up the analysis views and shows rl_new_jiexi even when bean is null, but fills them
     * only when bean is present. rightAnswer, replyAnswer and type are read later by the option
     * adapter's convert.
     */
    private void shownoSubView(Holder holder, View view, TiKuJiXiBean.ListContainerBean  bean,int type) {
        final String rightAnswer;
        String replyAnswer;
        holder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        holder.rl_new_jiexi=(RelativeLayout) view.findViewById(R.id.rl_new_jiexi);
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer1 = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi);
        if (bean != null) {
            rightAnswer = bean.getRightAnswer();
            replyAnswer = bean.getReplyAnswer();
            final List options = bean.getLstSubjectOptions();

            String explainPoint = bean.getExplainPoint();
            String correctRate = bean.getCorrectRate();
            //题目选项展示
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CommonAdapter<Object> optionAdapter = new CommonAdapter<Object>(context, R.layout.options_item, options) {

                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    TextView viewById = (TextView) holder.getView(R.id.tv_choice);
                    TextView choice_option = (TextView) holder.getView(R.id.tv_choice_content);
                    // Each option's label is derived from its position and is compared with the
                    // answer strings below.
                    String choice = ChoiceUtils.getChoice(position);
                    viewById.setText(choice);
                    choice_option.setText((CharSequence) options.get(position));
                    String[] rightAnswers;
                    switch (type) {
                        // For single choice and true/false, a right mark needs the label to equal
                        // rightAnswer. A wrong mark needs the reply to equal the label and
                        // rightAnswer to be null or not contain it. For example, right "B" and
                        // reply "C" mark B right and C wrong, while reply "B" marks only B right.
                        case 1:
                        case 3:
                            //单选
                            if (choice.equals(rightAnswer)) {
                                viewById.setBackgroundResource(R.drawable.round_right_shape);
                                viewById.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if (choice.equals(replyAnswer)&&(rightAnswer==null||!rightAnswer.contains(choice))) {
                                viewById.setBackgroundResource(R.drawable.round_wrong_shape);
                                viewById.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        // Multiple choice splits both answers on commas. With right "A,C" and
                        // reply "A,B", A and C get the right shape and B gets the wrong shape,
                        // because B is in the reply but not in rightAnswer.
                        case 2:
                            //多选
                            if(rightAnswer!=null) {
                                rightAnswers = rightAnswer.split(",");
                                for (String rightAPT : rightAnswers) {
                                    if (choice.equals(rightAPT)) {
                                        viewById.setBackgroundResource(R.drawable.round_right_shape);
                                        viewById.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            if(replyAnswer!=null) {
                                String[] replyanswers = replyAnswer.split(",");
                                for (int i = 0; i < replyanswers.length; i++) {
                                    if (choice.equals(replyanswers[i])&&(rightAnswer==null||!rightAnswer.contains(choice))) {
                                        viewById.setBackgroundResource(R.drawable.round_wrong_shape);
                                        viewById.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
            LoadMoreWrapper loadMoreAdapter = new LoadMoreWrapper<>(optionAdapter);
            holder.rlv_kaoshi_options.setAdapter(loadMoreAdapter);

            holder.tv_right_answer1.setText(rightAnswer);
            // Time used always shows "-" on this page.
            holder.tv_time_use1.setText("-");
            // A rate such as "85" shows as "85%"; a null or empty rate shows "-".
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }else{
                holder.tv_orrect_rate1.setText("-");
            }
            //查看解析
            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = bean.getLstExplain();
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // BottomJiXiAdapter receives the explanation list and explainPoint, and the list uses
            // the same non-scrolling layout as the options.
            BottomJiXiAdapter bottomJiXiAdapter = new BottomJiXiAdapter(context, lstExplain, explainPoint);
            holder.rlv_jiexi.setAdapter(bottomJiXiAdapter);
        }
    }
}
