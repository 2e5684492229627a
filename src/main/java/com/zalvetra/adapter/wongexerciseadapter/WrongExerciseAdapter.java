/*
 * Builds each pager page of a wrong-question review from a list of exam questions, showing the
 * stem and then an answer area chosen by question type: single choice and true/false (types 1 and
 * 3), multiple choice (type 2), or a nested pager of sub-questions (type 16). The base adapter
 * calls showKaoShiView per page, which inflates the needed stubs and hands off to showSingleView,
 * showMultiselectView or showIndefiniteView. Option lists come from getCommonAdapter, which
 * restores colours from the answer stored in QuestionsManager. Once a question is answered, its
 * reply and judge result are written back through QuestionsManager and showAnaLysis fills in the
 * answer and explanation block. The tag given by setTag decides how time used is shown and is
 * passed on to the sub-question pager.
 */
package com.zalvetra.adapter.wongexerciseadapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class WrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    private ImageView mMove_image;
    /**
     * Tag read by showAnaLysis in a switch and copied to the sub-question adapter; setTag must run
     * before any page is built.
     */
    private String mTag;
    public ViewHolder holder;
    /**
     * Shared by every page and overwritten each time a page is built; it only holds the last stub
     * looked up.
     */
    private ViewStub inflateView;
    /**
     * Index of the sub-question page last selected in the nested pager, reset to 0 whenever a type
     * 16 page is built.
     */
    private int subPosition = 0;
    /**
     * Answer record last fetched from QuestionsManager in a click handler, then edited and saved
     * through upData.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Source of the first image of the page being built, or null when the question has none;
     * showStem receives it for this page.
     */
    private String mImageSrc;


    /**
     * Passes kaoshiquestion as the page layout the base adapter inflates for each question.
     */
    public WrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> header) {
        super(context, header, R.layout.kaoshiquestion);
    }

    /**
     * 根据不同的题目类型显示不同的kaoshi
     *
     * @param view
     * @param postion
     */
    @Override
    public void showKaoShiView(View view, final int postion) {
        Holder mHolder = new Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsDatas = kaoShiQuestions.get(postion);
        // A ViewStub is replaced by its layout once inflated, so the lookup returns null on a view
        // already set up and the null check keeps the stub from being inflated twice.
        ViewStub stubView = (ViewStub) view.findViewById(R.id.vie_stem);
        if (stubView != null)
            stubView.inflate();
        mHolder.tv_question_content = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);
        mHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);

        //题目的类型
        int sbjType = questionsDatas.getSbjType();
        //题目内容
        String content = questionsDatas.getSbjContent().replace("\\n", "\n");
        //题目的图片
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = questionsDatas.getLstImg();
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }

        showStem(mHolder.tv_question_content, mHolder.iv_image, sbjType, content, mImageSrc);

        // Types not listed here show only the stem and image, with no options area.
        switch (sbjType) {
            case 16:
                //不定项
                inflateView = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mMove_image = (ImageView) view.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                //情景题
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = questionsDatas.getLstTExamSubjects();
                String explainPoint = questionsDatas.getExplainPoint();
                mHolder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
                // The whole-question explainPoint is passed on so each sub-question page can show
                // it.
                showIndefiniteView(view, mHolder, mHolder.vp_sub_question, lstTExamSubjects, explainPoint);
                break;
            case 1:
            case 3:
                //单选   判断
                inflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                showSingleView(mHolder, view, questionsDatas);
                break;
            case 2:
                //多选
                inflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                showMultiselectView(mHolder, view, questionsDatas);
                break;
        }
    }


    /**
     * 显示多选的布局的内容
     */
    private void showMultiselectView(Holder viewHolder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsDatas) {
        // The options list and explanation block are looked up in the freshly inflated
        // no_scroll_question_view layout.
        viewHolder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rl_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_new_jiexi);
        if (questionsDatas != null) {
            String rightAnswer = questionsDatas.getRightAnswer();
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(questionsDatas.getSbjId()).getReplyAnswer();
            // Holds the multi-select state keyed by option position: the choice label when picked,
            // an empty string once unpicked, so a toggle overwrites the same key instead of adding
            // a new one.
            final SparseArray<Object> sparseArray = new SparseArray<>();
            final CommonAdapter adapter = getCommonAdapter(viewHolder.rlv_kaoshi_options, viewHolder.rl_new_jiexi, questionsDatas);
            // A saved reply means the question was already committed: clicks are disabled and the
            // stored colours from getCommonAdapter plus the explanation are shown, with no commit
            // button.
            if (!TextUtils.isEmpty(replyAnswer)) {
                adapter.setOnItemClickListener(null);
                viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                showAnaLysis(viewHolder, view, questionsDatas);
                return;
            }
            viewHolder.iv_commit = (ImageView) view.findViewById(R.id.btn_commit);
            viewHolder.iv_commit.setVisibility(View.VISIBLE);
            viewHolder.iv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    viewHolder.iv_commit.setVisibility(View.GONE);
                    viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    adapter.setOnItemClickListener(null);
                    // Marks results by reading each visible option row; white text means the user
                    // picked it, as set in onItemClick below.
                    for (int i = 0; i < questionsDatas.getLstSubjectOptions().size(); i++) {
                        TextView choice = (TextView) viewHolder.rlv_kaoshi_options.getChildAt(i).findViewById(R.id.tv_choice);
                        //判断选中的答案和正确答案是否相等
                        int currentTextColor = choice.getCurrentTextColor();
                        // A picked option not in the right answer gets the wrong background; the
                        // next check runs afterwards, so a picked right option ends with the right
                        // background.
                        if (currentTextColor == context.getResources().getColor(R.color.color_white) && !rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                            choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                        }
                        //正确答案一定存在
                        if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                            choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                            choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                    mAnswer = QuestionsManager.getSingleton().getAnswer(questionsDatas.getSbjId());
                    String chioce = getMultiselectAnswer(sparseArray);
                    mAnswer.setReplyAnswer(chioce);
                    // Judge result is 1 only when the joined reply string equals the right answer
                    // exactly, so separator and order must match its format; any other string,
                    // including an empty one, gives 2.
                    mAnswer.setJudgeResult(questionsDatas.getRightAnswer().equals(chioce) ? 1 : 2);
                    // The reply is saved only on commit, so leaving without committing keeps the
                    // question open.
                    QuestionsManager.getSingleton().upData(mAnswer);
                    showAnaLysis(viewHolder, view, questionsDatas);
                }
            });

            //每个item的点击的事件
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int positions) {
                    TextView tv_positions = (TextView) view.findViewById(R.id.tv_choice);
                    //白色文字表示已选中，再次点击取消选中
                    int currentTextColor = tv_positions.getCurrentTextColor();
                    // Toggles the option: a white label is unpicked and its key set to empty,
                    // otherwise it is picked and its label stored under its position.
                    if (currentTextColor == context.getResources().getColor(R.color.color_white)) {
                        tv_positions.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_positions.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        sparseArray.put(positions, "");
                    } else {
                        tv_positions.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_positions.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparseArray.put(positions, ChoiceUtils.getChoice(positions));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @NonNull
    private String getMultiselectAnswer(SparseArray<Object> sparseArray) {
        StringBuffer sb;
        sb = new StringBuffer();
        for (int i = 0; i < sparseArray.size(); i++) {
            if (!TextUtils.isEmpty(sparseArray.valueAt(i).toString())) {
                sb.append(sparseArray.valueAt(i) + ",");
            }
        }
        String chioce = sb.toString();
        if (chioce.length() > 0) {
            chioce = chioce.substring(0, chioce.length() - 1);
        }
        return chioce;
    }

    /**
     * 显示的是单选  判断的页面的内容
     */
    private void showSingleView(Holder viewHolder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsDatas) {
        if (questionsDatas != null) {
            viewHolder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
            viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.rl_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_new_jiexi);
            // The adapter is created before the reply check so options are drawn from the saved
            // answer either way.
            CommonAdapter adapter = getCommonAdapter(viewHolder.rlv_kaoshi_options, viewHolder.rl_new_jiexi, questionsDatas);

            String rightAnswer = questionsDatas.getRightAnswer();
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(questionsDatas.getSbjId()).getReplyAnswer();
            if (!TextUtils.isEmpty(replyAnswer)) {
                //已回答 直接显示
                adapter.setOnItemClickListener(null);
                viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                showAnaLysis(viewHolder, view, questionsDatas);
                return;
            }

            //每个item的点击的事件
            CommonAdapter finalAdapter = adapter;
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                    // Removing the listener on the first click allows only one answer per
                    // question.
                    finalAdapter.setOnItemClickListener(null);
                    viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    mAnswer = QuestionsManager.getSingleton().getAnswer(questionsDatas.getSbjId());
                    //当前选中点击的tv_choice
                    TextView text = (TextView) itemView.findViewById(R.id.tv_choice);
                    text.setBackgroundResource(R.drawable.bg_tijiao_shape);
                    text.setTextColor(context.getResources().getColor(R.color.color_white));
                    //正确答案
                    int choicePosition = ChoiceUtils.getChoicePosition(rightAnswer);
                    TextView choice = (TextView) viewHolder.rlv_kaoshi_options.getChildAt(choicePosition).findViewById(R.id.tv_choice);
                    choice.setBackgroundResource(R.drawable.round_right_shape);
                    choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    // The reply is the label for the clicked position and is judged 1 when it
                    // equals the right answer, otherwise 2.
                    String chioice = ChoiceUtils.getChoice(position);
                    mAnswer.setReplyAnswer(chioice);
                    mAnswer.setJudgeResult(rightAnswer.equals(chioice) ? 1 : 2);
                    QuestionsManager.getSingleton().upData(mAnswer);
                    showAnaLysis(viewHolder, view, questionsDatas);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * 显示解析
     *
     * @param holder
     * @param view
     */
    private void showAnaLysis(Holder holder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsDatas) {
        holder.tv_right_answer1 = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi);
        String explainPoint = questionsDatas.getExplainPoint();
        //使用的时间
        int timeUse = questionsDatas.getTimeUse();
        String correRate = questionsDatas.getCorrectRate();
        holder.tv_right_answer1.setText(questionsDatas.getRightAnswer());
        // With tag "cuiti" the stored seconds are shown, or "--" when 0; with "errorprone" always
        // "--"; any other tag leaves the time text as the layout has it.
        switch (mTag) {
            case "cuiti":
                if (timeUse != 0) {
                    holder.tv_time_use1.setText(timeUse + "秒");
                } else {
                    holder.tv_time_use1.setText("--");// 如果返回为0则显示--
                }
                break;
            case "errorprone":
                holder.tv_time_use1.setText("--");
                break;
        }

        // An empty or null rate shows "--"; otherwise a value such as "75" is shown as "75%".
        if (correRate == null || TextUtils.isEmpty(correRate)) {
            holder.tv_orrect_rate1.setText("--");
        } else {
            holder.tv_orrect_rate1.setText(correRate + "%");
        }
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = questionsDatas.getLstExplain();
        // Vertical scrolling is turned off for the explanation list itself, so it does not scroll
        // apart from the page around it.
        holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.rlv_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(context, lstExplain, explainPoint));
    }

    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView view, RelativeLayout rl_orrect, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsDatas) {
        final List<String> lstSubjectOptions = questionsDatas.getLstSubjectOptions();
        final String rightAnswer = questionsDatas.getRightAnswer();
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(questionsDatas.getSbjId());

        CommonAdapter adapter = new CommonAdapter(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                int sbjType = questionsDatas.getSbjType();
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // Multi-select rows are reset to the unpicked look first, because rows can be
                // rebound and would otherwise keep an earlier colour.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                if (answer != null) {
                    String reply = answer.getReplyAnswer();
                    //判断该选项是否被选中
                    if (reply != null && reply.contains(choice)) {
                        //错误的答案
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_tijiao_shape);
                        }
                    }
                    //正确答案一定存在
                    if (rightAnswer.contains(choice) && !TextUtils.isEmpty(reply)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                        } else {
                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                }
                tv_choice_content.setText(lstSubjectOptions.get(position));
            }
        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(adapter);
        view.setAdapter(loadMoreWrapper);
        return adapter;
    }

    /**
     * Sets up the nested pager for a type 16 question: one page per sub-question, each built by
     * SubWrongExerciseAdapter with the same tag and the parent's explanation.
     */
    private void showIndefiniteView(final View convertView, Holder holder, ViewPager vp_sub_question, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> childQuestionsList, String mTotalAnalysis) {
        subPosition = 0;
        scrollImage(convertView, holder);
        vp_sub_question.setVisibility(View.VISIBLE);

        // The adapter starts with a null list and gets the sub-questions through setList; tag and
        // explanation are set before it is attached to the pager.
        SubWrongExerciseAdapter adapter = new SubWrongExerciseAdapter(context, null, R.layout.sub_question_item);
        adapter.setTag(mTag);
        adapter.setList(childQuestionsList);
        adapter.setExplainPoint(mTotalAnalysis);

        // Keeps one sub-question page on each side of the current one in memory.
        vp_sub_question.setOffscreenPageLimit(1);
        vp_sub_question.setAdapter(adapter);
        vp_sub_question.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the sub-question now on screen in subPosition.
                subPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }
}
