/*
 * Builds each page of a pager of previously missed exam questions and records the user's new
 * answers. showKaoShiView inflates the stem, shows text and the first image, then branches on the
 * subject type: types 1 and 3 go to single choice, 2 to multiple choice, 16 to a nested pager of
 * sub-questions, and 17 only looks up two layouts. Each choice path builds an option list through
 * getCommonAdapter. It reads the stored reply from the QuestionsManager singleton by subject id,
 * and a non-empty reply locks the page into its answered state. Committing writes the reply and
 * judge result back to that singleton, then fills the analysis panel through showAnaLysis, which
 * reads the shared mAnswer field set just before it.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.customView.JustifyTextView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class WrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {
    private ImageView mMove_image;
    private ViewStub inflateView;
    /**
     * Index of the selected sub-question page in the composite pager; showIndefiniteView resets it
     * to 0 and its page listener updates it.
     */
    private int subPosition = 0;
    /**
     * First stem image source of the page built most recently, or null when it has none; every
     * call to showKaoShiView overwrites it.
     */
    private String mImageSrc;
    private int mSbjType;
    private LinearLayout mLl_simple;
    private LinearLayout mLl_complex;
    /**
     * Answer record last written by a commit handler; showAnaLysis reads it for judge result 2, so
     * it must be set for the same question before that call.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;

    public WrongExerciseAdapter(Context mContext, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> kaoShiQuestions) {
        super(mContext, kaoShiQuestions, R.layout.kaoshiquestion);
    }
   public  ViewHolder holder;

    @Override
    public void showKaoShiView(View view, int position) {
         // A fresh Holder per page keeps this page's view references apart, since the click
         // listeners created below capture it.
         Holder viewHolder = new Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = kaoShiQuestions.get(position);
        // Inflating a ViewStub removes it from the hierarchy, so a null lookup means this page
        // view already has its stem inflated and the step is skipped.
        final ViewStub stem_view = (ViewStub) view.findViewById(R.id.vie_stem);
        if (stem_view != null) {
            stem_view.inflate();
        }
        viewHolder.tv_question_content = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);
        viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
        int mSbjType = question.getSbjType();
        // Turns the two-character sequence backslash-n from the data into a real line break, so
        // "A\\nB" displays as two lines.
        String content = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = question.getLstImg();
        // Only the first stem image is shown; with a null or empty image list, showStem receives
        // null.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(viewHolder.tv_question_content, viewHolder.iv_image, mSbjType, content, mImageSrc);
        // Single choice (1 and 3) and multiple choice (2) use the non-scrolling stub, and
        // composite questions (16) use the scrolling one. Type 17 inflates no options, and any
        // other type shows only the stem.
        switch (question.getSbjType()) {
            case 1:
            case 3:
                inflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                showSingleView(viewHolder, view, question);
                break;
            case 2:
                inflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                showMultiselectView(viewHolder, view, question);
                break;
            case 16:
                inflateView = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                // The handle image is made visible before showIndefiniteView calls scrollImage for
                // this page.
                mMove_image=(ImageView)view.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> mSubQuestions = question.getLstTExamSubjects();
                viewHolder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
                showIndefiniteView(view, viewHolder, viewHolder.vp_sub_question, mSubQuestions);
                break;
            case 17:
                mLl_simple = (LinearLayout) view.findViewById(R.id.ll_simple);
                mLl_complex = (LinearLayout) view.findViewById(R.id.ll_complex);
                break;
        }
    }

    //多选
    private void showMultiselectView(Holder viewHolder, final View view, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        viewHolder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rl_jiexi = (RelativeLayout) view.findViewById(R.id.rl_jiexi);
        if (question != null) {
            final String rightAnswer = question.getRightAnswer();
            // The stored reply decides the mode: non-empty means answered, with no listeners and
            // no commit button. Empty means the options are tappable until the commit button is
            // pressed.
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            // Maps option position to its choice label while selected, or to "" after deselection.
            // Entries are never removed. SparseArray keeps keys sorted, so the joined answer
            // follows option order, not tap order: tapping option 2 and then option 0 yields
            // label(0),label(2).
            final SparseArray mSparse = new SparseArray();
            final CommonAdapter commonAdapter = getCommonAdapter(viewHolder.rlv_kaoshi_options, viewHolder.rl_jiexi, question);
            if (!TextUtils.isEmpty(replyAnswer)) {
                // No listener is set, so taps do nothing; convert in getCommonAdapter draws the
                // stored selection and the right options instead.
                commonAdapter.setOnItemClickListener(null);
            } else {
                viewHolder.iv_commit = (ImageView) view.findViewById(R.id.btn_commit);
                viewHolder.iv_commit.setVisibility(View.VISIBLE);
                viewHolder.iv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Committing hides the button, reveals the analysis panel and drops the
                        // item listener, so the selection can no longer change.
                        viewHolder.iv_commit.setVisibility(View.GONE);
                        viewHolder.rl_jiexi.setVisibility(View.VISIBLE);
                        commonAdapter.setOnItemClickListener(null);
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                            // The row for option i is looked up by adapter position. Rows that are
                            // not currently attached are skipped.
                            View itemView = viewHolder.rlv_kaoshi_options.getLayoutManager().findViewByPosition(i);
                            if (itemView == null) {
                                continue;
                            }
                            TextView tv_choice = (TextView) itemView.findViewById(R.id.tv_choice);
                            // Selection lives only in the row styling and in mSparse, and white
                            // text marks a selected row here. A selected label absent from the
                            // right answer gets the wrong background. Every label found in the
                            // right answer is then drawn as right, whether or not it was picked.
                            // Both tests are substring checks on the right-answer string.
                            if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                                if (!rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                }
                            }
                            if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                        }
                        // The picks are stored only now, so leaving without committing keeps the
                        // question open. Judging is exact string equality with the right answer,
                        // comma separators included; 1 means right and 2 means wrong.
                        mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                        String s = getMultiselectAnswer(mSparse);
                        mAnswer.setReplyAnswer(s);
                        mAnswer.setJudgeResult(question.getRightAnswer().equals(s) ? 1 : 2);
                        QuestionsManager.getSingleton().upData(mAnswer);
                        // mAnswer was just assigned above, so the analysis shows this question's
                        // reply when the result is 2.
                        showAnaLysis(viewHolder, view, question, mAnswer.getJudgeResult());
                    }
                });
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Each tap toggles on the current text colour. A white row reverts to grey
                        // and stores "". Any other row turns white and stores its label, so
                        // tapping twice leaves an empty entry that the join skips.
                        TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                        if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            mSparse.put(position, "");
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                            mSparse.put(position, ChoiceUtils.getChoice(position));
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

    @NonNull
    private String getMultiselectAnswer(SparseArray mSparse) {
        // Joins the non-empty values in ascending key order with commas, then trims the trailing
        // comma. For example {0:x, 1:"", 3:y} gives "x,y". An empty map, or one whose entries are
        // all deselected, gives "".
        String s;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mSparse.size(); i++) {
            if (!TextUtils.isEmpty(mSparse.valueAt(i).toString())) {
                buffer.append(mSparse.valueAt(i) + ",");
            }
        }

        s = buffer.toString();
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    //单选
    private void showSingleView(final Holder viewHolder, final View view, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // Single choice commits on the first tap. It removes the listener, reveals the analysis
        // panel, marks the tapped row, marks the right row and stores the tapped label with result
        // 1 or 2.
        if (question != null) {
            viewHolder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
            viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.rl_jiexi = (RelativeLayout) view.findViewById(R.id.rl_jiexi);
            final CommonAdapter commonAdapter = getCommonAdapter(viewHolder.rlv_kaoshi_options, viewHolder.rl_jiexi, question);
            final String rightAnswer = question.getRightAnswer();
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            if (!TextUtils.isEmpty(replyAnswer)) {
                commonAdapter.setOnItemClickListener(null);
            } else {

                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View optionview, RecyclerView.ViewHolder holder, int position) {
                        commonAdapter.setOnItemClickListener(null);
                        viewHolder.rl_jiexi.setVisibility(View.VISIBLE);
                        mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                        TextView tv_choice = (TextView) optionview.findViewById(R.id.tv_choice);
                        // The tapped row is styled first, so when it is also the right option the
                        // right-answer styling applied next overrides it.
                        tv_choice.setBackgroundResource(R.drawable.bg_tijiao_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        //获取正确答案的索引
                        int rightPosition = ChoiceUtils.getChoicePosition(rightAnswer);
                        //获取正确答案的view
                        View RightItemView = viewHolder.rlv_kaoshi_options.getLayoutManager().findViewByPosition(rightPosition);
                        // findViewByPosition returns null for rows that are not laid out, and such
                        // a right option is left unmarked.
                        if (RightItemView != null) {
                            TextView tv_right_choice = (TextView) RightItemView.findViewById(R.id.tv_choice);
                            tv_right_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_right_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        final String choice = ChoiceUtils.getChoice(position);
                        mAnswer.setReplyAnswer(choice);
                        // The result is exact string equality between the right answer and the
                        // single tapped label: 1 when equal, otherwise 2.
                        mAnswer.setJudgeResult(rightAnswer.equals(choice) ? 1 : 2);
                        QuestionsManager.getSingleton().upData(mAnswer);
                        showAnaLysis(viewHolder, view, question, mAnswer.getJudgeResult());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }

    //显示解析
    private void showAnaLysis(Holder mViewHolder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question, int judgeResult) {
        mViewHolder.tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        mViewHolder.tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        mViewHolder.tv_result = (TextView) view.findViewById(R.id.tv_result);
        mViewHolder.tv_jiexi_content = (JustifyTextView) view.findViewById(R.id.tv_jiexi_content);
        mViewHolder.iv_jiexi = (ImageView) view.findViewById(R.id.iv_jiexi);
        mViewHolder.tv_right_answer.setText(question.getRightAnswer());
        mViewHolder.tv_jiexi_content.setText(question.getExplain());
        switch (judgeResult) {
            case 0:
                mViewHolder.tv_user_answer.setText("无");
                mViewHolder.tv_result.setText("回答错误");
                break;
            case 1:
                mViewHolder.tv_user_answer.setText(question.getRightAnswer());
                mViewHolder.tv_result.setText("回答正确");
                break;
            case 2:
                mViewHolder.tv_user_answer.setText(mAnswer.getReplyAnswer().equals("") ? "无" : mAnswer.getReplyAnswer());
                mViewHolder.tv_result.setText("回答错误");
                break;

        }
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = question.getLstImgExplain();
        // Only the first explanation image is loaded, with its source prefixed by
        // TGConsts.Imgs_URL; with no explanation images, iv_jiexi is left untouched.
        if (lstImg != null && lstImg.size() > 0) {
            String mImageUrl = lstImg.get(0).getSrc();
            mImageUrl = TGConsts.Imgs_URL + mImageUrl;
            addQuestionImages(mImageUrl, mViewHolder.iv_jiexi);
        }
    }

    //创建recyclerView
    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, final RelativeLayout rl_jiexi, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        final String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
        final String rightAnswer = question.getRightAnswer();
        final CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object mO, int position) {
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                // Labels found in the stored reply (a substring test) are drawn as selected; with
                // an empty reply no label matches.
                if (replyAnswer.contains(choice)) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                }
                // On an answered question each right label is drawn with the right-answer style,
                // and the first such row bound reveals the analysis panel.
                if (!TextUtils.isEmpty(replyAnswer)) {
                    if (rightAnswer.contains(choice)) {
                        //显示解析
                        rl_jiexi.setVisibility(View.VISIBLE);
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                }
                // Option text comes from the same list, indexed by adapter position.
                tv_choice_content.setText(lstSubjectOptions.get(position));
            }
        };

        LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        return commonAdapter;
    }

    //显示复合题(包括子题)
    private void showIndefiniteView(final View view, final Holder holder, final ViewPager mViewPager, final List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subQuestions) {
        subPosition = 0;
        scrollImage(view, holder);
        mViewPager.setVisibility(View.VISIBLE);
        SubWrongExerciseAdapter subWrongExerciseAdapter = new SubWrongExerciseAdapter(context, null, R.layout.sub_question_item);
        subWrongExerciseAdapter.setList(subQuestions);
        // Keeps one neighbouring sub-question page on each side alive while paging.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(subWrongExerciseAdapter);
        // setOnPageChangeListener replaces any listener set earlier; only onPageSelected does
        // work, recording the new index in subPosition.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int subVpPositon) {
                subPosition = subVpPositon;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
