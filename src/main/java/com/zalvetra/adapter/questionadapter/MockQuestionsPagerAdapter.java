/*
 * Renders the pages of a mock exam in a ViewPager, one question per page, and records the user's
 * choices. For each page, showKaoShiView inflates the stem and then an options area chosen by the
 * question type: a single-choice list, a multi-select list, or a nested ViewPager of
 * sub-questions. Option clicks fetch the stored answer from the QuestionsManager singleton, update
 * its reply text and its time counters, and commit all answers for mPagerId. Paging goes through
 * EventBus: a single-choice selection posts ChangePagerEvent, and ChangeSubPagerEvent either
 * advances the nested pager of the current primary page or posts ChangePagerEvent once it passes
 * the last sub-question. The constructor registers the instance with EventBus, so
 * unRegisterEventBus must be called when the adapter is dropped.
 */
package com.zalvetra.adapter.questionadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.base.BaseTiKuPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.event.ChangePagerEvent;
import com.zalvetra.event.ChangeSubPagerEvent;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.QuestionsManager;
import com.zalvetra.utils.TGPreferences;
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

public class MockQuestionsPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    /**
     * Holds the options ViewStub found by the last showKaoShiView call. It is null when the stub
     * was already inflated on that view.
     */
    private ViewStub inflateView;
    private ImageView mMove_image;
    private View mCurrentView;
    /**
     * Created once with true and reused for every post, both from single-choice clicks and from
     * leaving the last sub-question.
     */
    private ChangePagerEvent mChangePagerEvent;
    /**
     * Index of the sub-question page in the nested pager. showIndefiniteView resets it to 0, and
     * onSubEvent advances it.
     */
    private int subPosition = 0;
    /**
     * Answer being edited, shared by the click handlers and the analysis watcher. Each click
     * handler reloads it from QuestionsManager before changing it.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Pending 100 ms timer that flips the nested pager. It is reachable through the getter so that
     * code outside can unsubscribe it.
     */
    private Subscription mSubFanYeScribe;

    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    /**
     * Registers with EventBus right away, so onSubEvent can receive events from here on until
     * unRegisterEventBus is called.
     */
    public MockQuestionsPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions, int pagerId) {
        super(context, questions, pagerId);
        mChangePagerEvent = new ChangePagerEvent(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the page the pager reports as current. onSubEvent uses it to find that page's nested
     * ViewPager. The base implementation is not called.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * Builds one question page: the stem first, then the options area that matches sbjType. Types
     * 1 and 3 share the single-choice path, and 16 uses the sub-question pager. Any other type
     * gets a stem only.
     */
    @Override
    public void showKaoShiView(View convertView, int position) {
        Holder mHolder = new Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questions1 = kaoShiQuestions.get(position);
        //题干部分
        ViewStub vie_stem = (ViewStub) convertView.findViewById(R.id.vie_stem);
        // A ViewStub is removed from the hierarchy once inflated, so findViewById returns null on
        // a page already built. The null check keeps the stub from being inflated twice.
        if (vie_stem != null) {
            vie_stem.inflate();
        }
        mHolder.tv_question_content = (AutoSplitTextView) convertView.findViewById(R.id.tv_question_content);
        mHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
        int sbjType = questions1.getSbjType();
        String sbjContent = questions1.getSbjContent();
        // Turns each literal two-character backslash-n sequence in the stored text into a real
        // line break.
        sbjContent = sbjContent.replace("\\n", "\n");

        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = questions1.getLstImg();
        // Only the first image of the question is shown. Without images, mImageSrc is cleared so a
        // previous page's image is not reused.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(mHolder.tv_question_content, mHolder.iv_image, sbjType, sbjContent, mImageSrc);
        //选项区域
        switch (sbjType) {
            case 1:
            case 3:
                inflateView = (ViewStub) convertView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mHolder.rlv_kaoshi_options = (RecyclerView) convertView.findViewById(R.id.rlv_kaoshi_options);
                // Turns off vertical scrolling in the layout manager, so the option list does not
                // scroll by itself inside the page.
                mHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                //根据选项的个数设置数据源
                showSingleView(mHolder.rlv_kaoshi_options, questions1);
                break;
            case 2:
                inflateView = (ViewStub) convertView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mHolder.rlv_kaoshi_options = (RecyclerView) convertView.findViewById(R.id.rlv_kaoshi_options);
                // Multi-select keeps the default layout manager, so its list can scroll, unlike
                // types 1 and 3.
                mHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                //根据选项的个数设置数据源
                showMultiselectView(mHolder.rlv_kaoshi_options, questions1);
                break;
            case 16:
                inflateView = (ViewStub) convertView.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }

                mMove_image = (ImageView) convertView.findViewById(R.id.move_image);
                // The move image is shown only for the sub-question layout.
                mMove_image.setVisibility(View.VISIBLE);
                mHolder.vp_sub_question = (ViewPager) convertView.findViewById(R.id.vp_sub_question);
                showIndefiniteView(convertView, mHolder, mHolder.vp_sub_question, questions1.getLstTExamSubjects());
                break;
        }
    }


    /**
     * 不定项
     *
     * @param convertView
     * @param mHolder
     * @param viewPager
     * @param questions1
     */
    private void showIndefiniteView(View convertView, Holder mHolder, ViewPager viewPager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> questions1) {
        // Starts at the first sub-question every time a page of this type is built, because
        // subPosition is shared by all pages.
        subPosition = 0;
        scrollImage(convertView, mHolder);
        viewPager.setVisibility(View.VISIBLE);
        // The adapter is created with a null list and filled through setList. It also gets the
        // same pager id, so its answers are committed under the same exam.
        SubMockQuestionAdapter mSubMockQuestionAdapter = new SubMockQuestionAdapter(context, null, R
                .layout.sub_question_item);
        mSubMockQuestionAdapter.setPagerId(mPagerId);
        mSubMockQuestionAdapter.setList(questions1);
        // Keeps one sub-question page on each side of the current one alive in the nested pager.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(mSubMockQuestionAdapter);
    }

    /**
     * 解析区域
     *
     * @param view
     * @param mHolder2
     */
    private void showAnalysisView(View view, Holder mHolder2, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX x) {
        // Starts a fresh answer that holds only the question id. Each text change then overwrites
        // its reply text with the full contents of the EditText.
        scrollImage(view, mHolder2);
        mAnswer = new UserAnswer.LstTExamSubjectsBean();
        mAnswer.setSbjId(x.getSbjId());
        mHolder2.src_content = (ScrollView) view.findViewById(R.id.src_content);
        mHolder2.et_analysis = (EditText) view.findViewById(R.id.et_analysis);
        mHolder2.et_analysis.setVisibility(View.VISIBLE);
        mHolder2.et_analysis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mAnswer.setReplyAnswer(editable.toString());
            }
        });
    }

    private String mImageSrc;

    /***
     * 展示单选布局
     *
     * @param mRecyclerView
     */
    private void showSingleView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        if (question != null) {
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // When the stored "cannot_test" flag is set, the click only shows a toast, and
                    // the answer, the timing and the styles are left unchanged.
                    if (TGPreferences.getBooleangerValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources()
                                .getString(R.string.cannot_test));
                        return;
                    }
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    // The text color is the only record of whether the option is selected: white
                    // means selected, so this tap deselects it.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color
                            .color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                            // getChildAt covers only child views currently attached to the
                            // RecyclerView. Indexes without a child return null and are skipped.
                            if (mRecyclerView.getChildAt(i) != null) {

                                TextView tv_choice2 = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    tv_choice2.setTextColor(context.getResources().getColor
                                            (R.color.color_666666));
                                    tv_choice2.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                        // Only a selection posts the page-change event. A deselection stays on the
                        // page.
                        EventBus.getDefault().post(mChangePagerEvent);
                    }
                    int mCurTime = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    // Adds the time since the last recorded start, then restarts the clock. For
                    // example, timeUse 10, startTime 30 and getTime 45 give exeTime 15, so timeUse
                    // becomes 25 and startTime 45.
                    int exeTime = mCurTime - mAnswer.getStartTime();
                    mAnswer.setTimeUse(timeUse + exeTime);
                    mAnswer.setStartTime(mCurTime);
                    QuestionsManager.getSingleton().upData(mAnswer);
                    // The answer is written back to the manager before all answers for mPagerId
                    // are committed, so the commit includes this click.
                    QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * 多选布局
     *
     * @param mRecyclerView
     */
    private void showMultiselectView(RecyclerView mRecyclerView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        if (question != null) {
            final SparseArray<String> sparse = new SparseArray<>();
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
            // Read once when the list is built. The click handler compares against this stored
            // reply, not against later edits.
            final String replyAnswer = answer.getReplyAnswer();
            // Seeds the map from the stored reply, split on commas, with each key taken from
            // ChoiceUtils.getChoicePosition.
            String[] split = replyAnswer.split(",");
            for (int j = 0; j < split.length; j++) {
                sparse.put(ChoiceUtils.getChoicePosition(split[j]), split[j]);
            }
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (TGPreferences.getBooleangerValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources()
                                .getString(R.string.cannot_test));
                        return;
                    }
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    // When the stored reply already contains this option's label, that option is
                    // put back into the map before the toggle below overwrites it.
                    if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color
                            .color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        sparse.put(position, "");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    // SparseArray iterates in ascending key order, so the reply lists options by
                    // position. For example, keys 0 and 2 holding labels with key 1 empty give the
                    // two labels joined by one comma.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < sparse.size(); i++) {
                        if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                            sb.append(sparse.valueAt(i) + ",");
                        }
                    }
                    String string = sb.toString();
                    // Drops the trailing comma. When nothing is selected, the reply becomes an
                    // empty string.
                    if (string.length() > 0) {
                        string = string.substring(0, (string.length() - 1));
                    }
                    mAnswer.setReplyAnswer(string);

                    int mCurTime = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int exeTime = mCurTime - mAnswer.getStartTime();
                    mAnswer.setTimeUse(timeUse + exeTime);
                    mAnswer.setStartTime(mCurTime);
                    QuestionsManager.getSingleton().upData(mAnswer);
                    QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> optionList = question.getLstSubjectOptions();
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        CommonAdapter mCommonAdapter = new CommonAdapter(context, R.layout.options_item, optionList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                int sbjType = question.getSbjType();
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // Multi-select rows are reset to the unselected style on each bind, so a recycled
                // row does not keep an old selection. Other types are not reset here.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                if (answer != null) {
                    // The check is a substring test of the option label against the stored reply.
                    // Matching rows get the selected style of their type.
                    if (answer.getReplyAnswer().contains(choice)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable
                                    .bg_multisselect_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }

                tv_choice_content.setText((CharSequence) optionList.get(position));
            }
        };
        LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        return mCommonAdapter;
    }

    /**
     * Runs on the main thread. When the event marks a sub-question change, it moves the nested
     * pager of the current primary page one step. Once the position is not below size, it resets
     * to 0 and asks the outer pager to move.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEvent(ChangeSubPagerEvent changeSubPagerEvent) {
        if (changeSubPagerEvent.isSubChange()) {
            subPosition = changeSubPagerEvent.getPosition();
            int size = changeSubPagerEvent.getSize();
            // For example, position 1 and size 3 give subPosition 2, and the nested pager moves to
            // page 2 after the timer. Position 3 and size 3 take the else branch.
            if (subPosition < size) {
                subPosition++;
                final ViewPager mSubViewPager = (ViewPager) getPrimaryItem().findViewById(R.id
                        .vp_sub_question);
                // Delays the page flip by 100 ms and runs it on the main thread. The subscription
                // is kept in mSubFanYeScribe.
                mSubFanYeScribe = Observable.timer(100, TimeUnit.MILLISECONDS).observeOn
                        (AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mSubViewPager.setCurrentItem(subPosition);
                    }
                });

            } else {
                subPosition = 0;
                EventBus.getDefault().post(mChangePagerEvent);
            }
        }
    }

    /**
     * Must be called when the adapter is no longer used, since the constructor registered it with
     * the default EventBus.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

}
