/*
 * Builds the page for each exam question in a ViewPager and stores the user's answers through the
 * QuestionsManager singleton. showKaoShiView inflates the stem stub, shows text and the first
 * image, then picks an option view by question type: a non-scrolling single-choice list for types
 * 1 and 3, a multi-select list for type 2, and a nested sub-question ViewPager for type 16. Each
 * option click rewrites the stored reply string, adds the time since the last interaction to the
 * answer's time used, and saves it with upData. The adapter registers itself on EventBus in its
 * constructor; onEventSub advances the nested pager, and unRegisterEventBus must be called to undo
 * the registration.
 */
package com.zalvetra.adapter.questionadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.event.ChangePagerEvent;
import com.zalvetra.event.ChangeSubPagerEvent;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：考试界面adapter
 */

public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    /**
     * Last page passed to setPrimaryItem; onEventSub finds the nested sub-question pager inside
     * it.
     */
    private View mCurrentView;
    /**
     * Index of the current sub-question in the nested pager; reset to 0 when a type-16 page is
     * built or the last sub-question is passed.
     */
    private int subPosition = 0;
    private ImageView mMove_image;
    private String mImageSrc;
    /**
     * Timer subscription that turns the nested page; exposed through getSubFanYeScribe so the
     * owner can unsubscribe it.
     */
    private Subscription mSubFanYeScribe;
    /**
     * Holds whichever option stub the latest showKaoShiView call looked up; it is overwritten per
     * page.
     */
    private ViewStub inflateView;//题目的选项
    /**
     * Answer record fetched fresh from QuestionsManager on each option click, then changed and
     * saved back.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;//用户答案
    /**
     * One instance is reused for every post from the single-choice click handler.
     */
    private ChangePagerEvent mChangePagerEvent = new ChangePagerEvent(true);

    public KaoShiViewPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> question, int sourceType) {
        super(context, question, sourceType);
        // Registration happens in the constructor, so unRegisterEventBus must be called when the
        // adapter is discarded.
        EventBus.getDefault().register(this);
    }


    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only stores the page; nothing else is done when the ViewPager reports its primary item.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public void showKaoShiView(final View view, final int position) {
        final Holder holder = new Holder();
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = kaoShiQuestions.get(position);
        //显示stem
        ViewStub stem = view.findViewById(R.id.vie_stem);
        if (stem != null) {
            stem.inflate();
        }
        holder.tv_question_content = view.findViewById(R.id.tv_question_content);
        holder.iv_image = view.findViewById(R.id.iv_image);
        int sbjType = question.getSbjType();
        // The content holds a literal backslash followed by n; replacing it with a real newline
        // makes the line breaks render.
        String stemContent = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> listBeans = question.getLstImg();
        // Only the first image of the question is shown; with no images mImageSrc is cleared so
        // the previous page's image does not carry over.
        if (null != listBeans && listBeans.size() > 0) {
            mImageSrc = listBeans.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(holder.tv_question_content, holder.iv_image, sbjType, stemContent, mImageSrc);
        int questionType = question.getSbjType();
        //显示选项
        switch (questionType) {
            // Types 1 and 3 share the single-choice view; a question type with no case here gets
            // no option view.
            case 1:
            case 3:
                inflateView = view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
                // Vertical scrolling is turned off so the option list lays out at full height
                // inside the page.
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showSingleView(holder.rlv_kaoshi_options, question);
                break;
            // Type 2 uses the multi-select view with a normal scrolling layout manager.
            case 2:
                inflateView = view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                showMultiselectView(holder.rlv_kaoshi_options, question);
                break;
            // Type 16 holds sub-questions shown in a nested ViewPager, with a move icon made
            // visible.
            case 16:
                inflateView = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mMove_image = view.findViewById(R.id.move_image);//移动图标
                mMove_image.setVisibility(View.VISIBLE);
                holder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
                showIndefiniteView(view, holder, holder.vp_sub_question, question.getLstTExamSubjects());
                break;
        }
    }

    /**
     * 显示多选
     *
     * @param recyclerView
     * @param question
     */
    private void showMultiselectView(RecyclerView recyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // The saved reply is a comma-separated list of choice letters; it is split into a
        // SparseArray keyed by the position ChoiceUtils gives each letter, so rebuilding the
        // string later follows option order.
        if (question != null) {
            final SparseArray<String> sparse = new SparseArray<>();
            UserAnswer.LstTExamSubjectsBean userAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
            final String replyAnswer = userAnswer.getReplyAnswer();
            String[] split = replyAnswer.split(",");
            for (int i = 0; i < split.length; i++) {
                sparse.put(ChoiceUtils.getChoicePosition(split[i]), split[i]);
            }
            CommonAdapter adapter = getCommonAdapter(recyclerView, question);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    int sbjId = question.getSbjId();
                    mAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
                    // Compares against the reply captured when the list was built; the toggle
                    // below overwrites this slot in either case.
                    if (!TextUtils.isEmpty(replyAnswer)) {
                        if (replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                            sparse.put(position, ChoiceUtils.getChoice(position));
                        }
                    }
                    TextView tv_choice = view.findViewById(R.id.tv_choice);
                    // Selection state is read from the label's text colour: white means selected,
                    // so the click deselects it and stores an empty string for that position;
                    // otherwise it selects and stores the letter.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        sparse.put(position, "");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    StringBuffer b = new StringBuffer();
                    // SparseArray iterates in ascending key order, so the reply lists letters in
                    // option order no matter the click order; for example slots {0:"A", 1:"",
                    // 2:"C"} give "A,C," and then "A,C" once the trailing comma is removed.
                    for (int i = 0; i < sparse.size(); i++) {
                        if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                            b.append(sparse.valueAt(i) + ",");
                        }
                    }
                    String replyAnswer = b.toString();
                    if (replyAnswer.length() > 0) {
                        replyAnswer = replyAnswer.substring(0, replyAnswer.length() - 1);
                    }
                    mAnswer.setReplyAnswer(replyAnswer);//保存 -- 选择题
                    //时间
                    int time = QuestionsManager.getSingleton().getTime();
                    int oldTimeUse = mAnswer.getTimeUse();
                    int timeUse = time - mAnswer.getStartTime();
                    mAnswer.setTimeUse(oldTimeUse + timeUse);
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
        }
    }

    /**
     * 显示单选
     *
     * @param mRecyclerView
     * @param question
     */
    private void showSingleView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        if (question != null) {
            CommonAdapter adapter = getCommonAdapter(mRecyclerView, question);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The stored answer is looked up on each click, so the value captured when the
                    // page was built is never reused.
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView tv_choice = view.findViewById(R.id.tv_choice);
                    // A white label means this option is already chosen, so the click clears the
                    // reply to an empty string.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        // Resets every other option to the unselected style; getChildAt only
                        // returns attached child views, hence the null check.
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                            if (mRecyclerView.getChildAt(i) != null) {
                                TextView tv_choice1 = mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    tv_choice1.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    tv_choice1.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                        // Posted only when an option is chosen, not when the choice is cleared.
                        EventBus.getDefault().post(mChangePagerEvent);
                    }
                    //时间
                    int time = QuestionsManager.getSingleton().getTime();//新的时间
                    int oldTimeUse = mAnswer.getTimeUse();//旧的时间
                    int timeUse = time - mAnswer.getStartTime();//当前答题时间
                    mAnswer.setTimeUse(oldTimeUse + timeUse);//保存新的时间
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
        }
    }

    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView recyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // The answer is read once when the adapter is created, so convert marks options from the
        // reply saved at that moment.
        final List<String> options = question.getLstSubjectOptions();
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                int sbjType = question.getSbjType();
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String choiceStr = ChoiceUtils.getChoice(position);
                // Multi-select labels are first reset to the unselected style so a reused holder
                // does not keep an earlier selection; the branch below then reapplies the selected
                // style.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choiceStr);
                if (null != answer) {
                    // A plain substring test on the reply; for example the reply "A,C" marks
                    // options A and C.
                    if (answer.getReplyAnswer().contains(choiceStr)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }
                tv_choice_content.setText(options.get(position));
            }

        };
        // The list is shown through a LoadMoreWrapper, but the inner adapter is returned so
        // callers can attach the click listener to it.
        recyclerView.setAdapter(new LoadMoreWrapper<>(commonAdapter));
        return commonAdapter;
    }

    private void showIndefiniteView(View view, Holder holder, ViewPager vp_sub_question, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects) {
        // Building a type-16 page restarts the sub-question index at 0.
        subPosition = 0;
        scrollImage(view, holder);
        vp_sub_question.setVisibility(View.VISIBLE);
        // The list is supplied through setList rather than the constructor, which receives null.
        SubQuestionAdapter subAdapter = new SubQuestionAdapter(context, null, R.layout.sub_question_item);
        subAdapter.setList(lstTExamSubjects);
        // Keeps one sub-question page on each side of the current one.
        vp_sub_question.setOffscreenPageLimit(1);
        vp_sub_question.setAdapter(subAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSub(ChangeSubPagerEvent changeSubPagerEvent) {
        // Events with isSubChange false are ignored; the event's position must be the sub-question
        // the user just finished.
        if (changeSubPagerEvent.isSubChange()) {
            subPosition = changeSubPagerEvent.getPosition();
            int subAmount = changeSubPagerEvent.getSize();
            // Advances while position is below size; for example position 1 with size 3 moves the
            // nested pager to page 2 after a 200 ms timer, and position 3 with size 3 resets the
            // index to 0 and posts ChangePagerEvent(true) instead.
            if (subPosition < subAmount) {
                subPosition++;
                // Depends on setPrimaryItem having stored the current page; the nested pager is
                // looked up inside that view.
                final ViewPager mSubViewPager = this.getPrimaryItem().findViewById(R.id.vp_sub_question);
                mSubFanYeScribe = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.
                        mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        // Reads the field when the timer fires, so a later event before then
                        // changes which page is shown.
                        mSubViewPager.setCurrentItem(subPosition);
                    }
                });
            } else {
                subPosition = 0;
                //切换试题
                EventBus.getDefault().post(new ChangePagerEvent(true));
            }
        }
    }

    /**
     * Pairs with the registration in the constructor; the adapter stays subscribed until this is
     * called.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

}
