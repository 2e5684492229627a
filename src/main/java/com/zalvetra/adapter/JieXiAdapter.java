/*
 * Builds each page of a question-review pager from a TiKuJiXiBean.ListContainerBean.
 * showKaoShiView inflates the stem stub and shows the stem text and first image, then branches on
 * the item's sbjType. Types 1 to 3 inflate an options list with right and wrong choices marked,
 * plus the answers, the result and the explanation. Types 16 and 17 inflate a nested pager of
 * sub-questions served by SubJixiAdapter. jumpTag, set through setList, is passed to that nested
 * adapter, and when it equals "shoucang" the user's answer and result are hidden.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    private int subPosition = 0;
    private String mImageSrc;
    private String mImageUrl;
    private ViewStub mInflateView;
    /**
     * Holds the sub-questions of the latest page built with type 16 or 17, and each such page
     * overwrites it.
     */
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis;
    private String jumpTag;

    public JieXiAdapter(Context mContext, List<TiKuJiXiBean.ListContainerBean> mList) {
        super(mContext, mList, R.layout.kaoshiquestion);
    }

    /**
     * 记下来源（如 "shoucang" 收藏集不显示用户答案），再填入各页
     */
    public void setList(List<TiKuJiXiBean.ListContainerBean> list, String jumpTag) {
        // The tag is stored before the list is handed over, so pages built from that list read the
        // new tag.
        this.jumpTag = jumpTag;
        setList(list);
    }

    @Override
    public void showKaoShiView(View view, int mPosition) {
        // A new Holder is made for each page, and each branch fills its fields from this page's
        // view as it looks them up.
        Holder mHolder = new Holder();

        // kaoShiQuestions is the base adapter's question list, indexed by page position.
        TiKuJiXiBean.ListContainerBean item = kaoShiQuestions.get(mPosition);

        int mSbjType = item.getSbjType();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImg = item.getLstImg();
        // The stored text holds literal backslash-n pairs, and turning them into real newlines
        // lets the TextView break lines.
        String content = item.getSbjContent().replace("\\n", "\n");
        // Only the first stem image is used. With no images mImageSrc is reset to null, so a
        // previous page's image is not carried over.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }

        ViewStub stem_view = view.findViewById(R.id.vie_stem);
        // An inflated ViewStub removes itself from the hierarchy, so a later lookup returns null
        // and this check stops a second inflate.
        if (stem_view != null) {
            stem_view.inflate();
        }


        mHolder.tv_question_content = view.findViewById(R.id.tv_question_content);
        mHolder.iv_image = view.findViewById(R.id.iv_image);
        showStem(mHolder.tv_question_content, mHolder.iv_image, mSbjType, content, mImageSrc);
        // sbjType values other than 1, 2, 3, 16 and 17 match no case, so the page shows only its
        // stem.
        switch (mSbjType) {
            case 1:
            case 2:
            case 3:
                mInflateView = view.findViewById(R.id.no_scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                shownoSubView(mHolder, view, item, mSbjType);
                break;
            case 16:
            case 17:
                mInflateView = view.findViewById(R.id.scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                mSubjiexis = item.getLstTExamSubjects();
                showSubView(view, mHolder, mSubjiexis);
                break;
        }
    }

    private void showSubView(View view, Holder mHolder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis) {
        // Reset for each page, because one adapter builds many pages.
        subPosition = 0;
        mHolder.vp_sub_question = view.findViewById(R.id.vp_sub_question);

        scrollImage(view, mHolder);

        mHolder.vp_sub_question.setVisibility(View.VISIBLE);
        // The nested adapter starts with a null list and is filled by setList right after. It
        // receives jumpTag, so sub-questions follow the same shoucang rule.
        SubJixiAdapter subJixiAdapter = new SubJixiAdapter(context, null, jumpTag, R.layout.sub_question_item);
        subJixiAdapter.setList(mSubjiexis);
        // Keeps one sub-question page on each side of the current one alive.
        mHolder.vp_sub_question.setOffscreenPageLimit(1);
        mHolder.vp_sub_question.setAdapter(subJixiAdapter);
    }


    private void shownoSubView(Holder mHolder, View view, TiKuJiXiBean.ListContainerBean mJixiItemData, final int type) {
        mHolder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
        mHolder.rl_jiexi = view.findViewById(R.id.rl_jiexi);
        mHolder.rl_jiexi.setVisibility(View.VISIBLE);
        mHolder.tv_right_answer = view.findViewById(R.id.tv_right_answer);
        mHolder.tv_user_answer = view.findViewById(R.id.tv_user_answer);
        mHolder.tv_result = view.findViewById(R.id.tv_result);
        mHolder.tv_jiexi_content = view.findViewById(R.id.tv_jiexi_content);
        mHolder.tv_your_des = view.findViewById(R.id.tv_u);
        mHolder.iv_jiexi = view.findViewById(R.id.iv_jiexi);
        //如果是收藏集，则屏蔽用户答案和结果
        if (jumpTag.equals("shoucang")) {
            mHolder.tv_user_answer.setVisibility(View.GONE);
            mHolder.tv_result.setVisibility(View.GONE);
            mHolder.tv_your_des.setVisibility(View.GONE);
        }

        if (mJixiItemData != null) {
            final String rightAnswer = mJixiItemData.getRightAnswer();
            final String replyAnswer = mJixiItemData.getReplyAnswer();
            int judgeResult = mJixiItemData.getJudgeResult();

            // The option at position n is labelled by ChoiceUtils.getChoice(n), and that label is
            // what gets compared with the answer strings.
            final List<String> options = mJixiItemData.getLstSubjectOptions();

            mHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;     //选项列表自身不滚动
                }
            });
            CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, Object mO, int position) {
                    TextView tv_choice = holder.getView(R.id.tv_choice);
                    TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    tv_choice_content.setText(options.get(position));
                    // For types 1 and 3, a label equal to rightAnswer gets round_right_shape. A
                    // label equal to replyAnswer that rightAnswer does not contain gets
                    // round_wrong_shape. Example: rightAnswer "B" and replyAnswer "C" mark B right
                    // and C wrong, while replyAnswer "B" marks only B, as right.
                    switch (type) {
                        case 1:
                        case 3:
                            if (choice.equals(rightAnswer)) {
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if (choice.equals(replyAnswer) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        // Type 2 treats both answers as comma-separated lists. Example:
                        // rightAnswer "A,C" and replyAnswer "B,C" give A and C round_right_shape
                        // and B round_wrong_shape. C stays right because "A,C" contains it.
                        case 2:
                            if (rightAnswer != null) {
                                String[] riSplit = rightAnswer.split(",");
                                for (String aRiSplit : riSplit) {
                                    if (choice.equals(aRiSplit)) {
                                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            if (replyAnswer != null) {
                                String[] reSplit = replyAnswer.split(",");
                                for (int i = 0; i < reSplit.length; i++) {
                                    if (choice.equals(reSplit[i]) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            break;
                    }
                }
            };
            LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            mHolder.rlv_kaoshi_options.setAdapter(mLoadMoreWrapper);
            mHolder.tv_right_answer.setText(rightAnswer);

            // 0 shows 无 as the user's answer with the wrong-answer text. 1 shows the reply with
            // the correct-answer text. 2 shows the reply, or 无 when it is empty, with the
            // wrong-answer text. Any other value leaves both views unset.
            switch (judgeResult) {
                case 0:
                    String userAnswer = "无";
                    mHolder.tv_user_answer.setText(userAnswer);
                    mHolder.tv_result.setText("回答错误");
                    break;
                case 1:
                    mHolder.tv_user_answer.setText(replyAnswer);
                    mHolder.tv_result.setText("回答正确");
                    break;
                case 2:
                    mHolder.tv_user_answer.setText(replyAnswer.equals("") ? "无" : replyAnswer);
                    mHolder.tv_result.setText("回答错误");
                    break;
            }
            // The explanation is trimmed, and its literal backslash-n pairs become newlines, as
            // for the stem.
            mHolder.tv_jiexi_content.setText(mJixiItemData.getExplain().trim().replace("\\n", "\n"));
            List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImgExplain = mJixiItemData.getLstImgExplain();
            // Only the first explanation image is used, prefixed with TGConsts.Imgs_URL. When
            // there is none, mImageUrl is null, so addQuestionImages gets no URL left over from an
            // earlier page.
            if (lstImgExplain != null && lstImgExplain.size() > 0) {
                mImageUrl = lstImgExplain.get(0).getSrc();
                mImageUrl = TGConsts.Imgs_URL + mImageUrl;
            } else {
                mImageUrl = null;
            }
            addQuestionImages(mImageUrl, mHolder.iv_jiexi);
        }
    }

    /**
     * 解析页另有的控件：答案、用户答案、结果与解析
     */
    class Holder extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean>.Holder {
        View rl_jiexi;
        TextView tv_right_answer, tv_user_answer, tv_result, tv_jiexi_content, tv_your_des;
        ImageView iv_jiexi;
    }
}
