/*
 * Renders each sub-question of a material-analysis question as one page inside the ViewPager that
 * CollectionPagerAdapter.showSubView creates. showKaoShiView looks up the page's views into a
 * fresh Holder. It then fills the stem, the first sub-question image, an option list marked
 * against the reply and right answer, the right answer, time used, correct rate and an explanation
 * list from BottomSubJiXiAdapter.
 */
package com.zalvetra.adapter.collectionadapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.adapter.expalinadapter.BottomSubJiXiAdapter;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.customView.JustifyTextView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class CollectionSubAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {
    /**
     * CollectionPagerAdapter passes a null list here and supplies the sub-questions afterwards
     * through setList.
     */
    public CollectionSubAdapter(Context context,List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> kaoShiQuestions,int layoutId) {
        super(context, kaoShiQuestions, layoutId);

    }

    @Override
    public void showKaoShiView(View view, int position) {
        Holder holder = new Holder();
        holder.tv_sub_question_content = (JustifyTextView) view.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);
        // The analysis block gets the jiexi background color and is made visible for every
        // sub-question.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer2 = (TextView) view.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 = (TextView) view.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = (TextView) view.findViewById(R.id.tv_orrect_rate2);
        holder.iv_subImage = (ImageView) view.findViewById(R.id.iv_image);
        holder.rlv_jiexi_sub = (RecyclerView) view.findViewById(R.id.rlv_jiexi_sub);
        final TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean bean = kaoShiQuestions.get(position);
        String explainPoint = bean.getExplainPoint();
        if (bean != null) {
            // rightAnswer, replyAnswer and options are final so the anonymous option adapter below
            // can read them in convert.
            final String rightAnswer = bean.getRightAnswer();
            final String replyAnswer = bean.getReplyAnswer();
            final List options = bean.getLstSubjectOptions();
            String correctRate = bean.getCorrectRate();
            // Same stem handling as the main page: the text is trimmed, and each backslash-n
            // sequence is turned into a line break.
            holder.tv_sub_question_content.setText(bean.getSbjContent().trim().replace("\\n", "\n"));
            //添加小题图片
            final List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstImgBeanX> subLstImg = bean.getLstImg();
            // Only the first image is loaded, with TGConsts.Imgs_URL placed in front of its src.
            // With no image, the image view is left as it was.
            if (subLstImg != null && subLstImg.size() > 0) {
                String src = subLstImg.get(0).getSrc();
                addQuestionImages(TGConsts.Imgs_URL + src, holder.iv_subImage);
            }
            // Unlike the option list on the main page, this layout manager leaves vertical
            // scrolling on.
            holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
            CommonAdapter<Object> subOptionAdapter = new CommonAdapter<Object>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    TextView viewById = (TextView) holder.getView(R.id.tv_choice);
                    TextView choice_option = (TextView) holder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    viewById.setText(choice);
                    choice_option.setText((CharSequence) options.get(position));
                    // Order matters here. The reply is marked wrong first, and the right-answer
                    // check then overrides it, so a correct reply ends with the right shape. Both
                    // the reply and the right answer use contains. For example, with "A,C", both
                    // A and C are marked.
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        viewById.setBackgroundResource(R.drawable.round_wrong_shape);
                        viewById.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                    if(rightAnswer.contains(choice)){
                        viewById.setBackgroundResource(R.drawable.round_right_shape);
                        viewById.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            };
            LoadMoreWrapper subLoadMoreAdapter = new LoadMoreWrapper<>(subOptionAdapter);
            holder.rlv_sub_question_option.setAdapter(subLoadMoreAdapter);
            // The right answer is shown as the raw string that the option marks were tested
            // against.
            holder.tv_right_answer2.setText(rightAnswer);
            //小题的答案解析
            holder.tv_time_use2.setText("-");
            // A rate such as "70" becomes "70%"; a null or empty rate shows "-".
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate2.setText(correctRate + "%");
            }else{
                holder.tv_orrect_rate2.setText("-");
            }
            //查看解析
            List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstSubExplainBean = bean.getLstSubExplainBean();
            // Vertical scrolling is off, so the explanation list takes its full height within the
            // page.
            holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // BottomSubJiXiAdapter takes its arguments as list, explainPoint, then context, an
            // order different from BottomJiXiAdapter's.
            BottomSubJiXiAdapter bottomSubJiXiAdapter = new BottomSubJiXiAdapter(lstSubExplainBean, explainPoint,context);
            holder.rlv_jiexi_sub.setAdapter(bottomSubJiXiAdapter);

        }
    }

    /**
     * Plain container for one page's views. A new one is filled on each showKaoShiView call, and
     * nothing keeps it afterwards.
     */
    class Holder {
        RecyclerView rlv_sub_question_option;//选项
        TextView tv_sub_question_content;
        RelativeLayout rl_sub_new_jiexi;
        TextView tv_right_answer2;
        TextView tv_time_use2;
        TextView tv_orrect_rate2;
        RecyclerView rlv_jiexi_sub;//解析
        ImageView iv_subImage;
    }
}
