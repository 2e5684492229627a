/*
 * Builds each exam question page inside a ViewPager and records the user's answers. showKaoShiView
 * inflates the stem, then picks a layout by the question's type: an option list for single-choice
 * and true/false, a multi-select option list, a nested ViewPager of sub-questions, or a free-text
 * box. Option clicks rewrite the stored answer through QuestionsManager, and a selected single
 * choice posts ChangePagerEvent to move on. A ChangeSubPagerEvent subscription made in the
 * constructor drives the nested pager through onSubEvent, which finds that pager on the page
 * recorded by setPrimaryItem. subPosition and mAnswer are single fields shared by every page.
 */
package com.zalvetra.adapter;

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
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.zalvetra.utils.RxBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Pager adapter for exam questions; mCurrentView and subPosition are written by ViewPager
 * callbacks and read when a sub-pager event arrives.
 */
public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    /**
     * 子ViewPager延时翻页的订阅
     */
    private Subscription mSubFanYeScribe;

    /**
     * Bus subscription opened in the constructor and returned by getSubscribe, so the owner can
     * unsubscribe it.
     */
    private Subscription mSubscribe;
    private ViewStub inflateView;
    private ImageView mMove_image;
    /**
     * Source of the first image of the question bound last, or null when it has none.
     */
    private String mImageSrc;
    private LinearLayout mLl_simple;
    private LinearLayout mLl_complex;
    /**
     * Answer record for the latest click or analysis page; it is reloaded from QuestionsManager on
     * each option click.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * 当前Page的View
     */
    private View mCurrentView;

    /**
     * Index of the sub-question shown in the nested pager; it is reset to 0 for each new
     * indefinite-choice page and after the last sub-question.
     */
    private int subPosition = 0;

    /**
     * Every ChangeSubPagerEvent on the bus is forwarded to onSubEvent for as long as this
     * adapter's subscription lives.
     */
    public KaoShiViewPagerAdapter(Context mContext, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> kaoShiQuestions, int layoutID) {
        super(mContext, kaoShiQuestions, layoutID);
        mSubscribe = RxBus.getDefault().toObservable(ChangeSubPagerEvent.class).subscribe(new Action1<ChangeSubPagerEvent>() {
            @Override
            public void call(ChangeSubPagerEvent mChangeSubPagerEvent) {
                onSubEvent(mChangeSubPagerEvent);
            }
        }, new Action1<Throwable>() {
            // Errors from the bus stream are dropped; after an error this subscription stops
            // receiving events.
            @Override
            public void call(Throwable mThrowable) {

            }
        });
    }

    /**
     * Returns the 100 ms delayed-flip timer from onSubEvent, or null before the first flip, so it
     * can be cancelled.
     */
    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    public Subscription getSubscribe() {
        return mSubscribe;
    }

    /**
     * Keeps the current page view without calling the superclass; onSubEvent looks up the
     * sub-pager on this view.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * Called per page with its position; other type codes than 1, 2, 3, 16 and 17 get only the
     * stem.
     */
    @Override
    public void showKaoShiView(View view, int position) {
        Holder viewHolder = new Holder();
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = kaoShiQuestions.get(position);
        //根据题型显示试题
        //题干
        ViewStub stem_view = (ViewStub) view.findViewById(R.id.vie_stem);
        // After a ViewStub inflates it is replaced in the tree, so findViewById returns null on a
        // later bind and the stub is not inflated twice.
        if (stem_view != null)
            stem_view.inflate();
        viewHolder.tv_question_content = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);
        viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
        int mSbjType = question.getSbjType();
        // Turns literal backslash-n pairs in the content into real line breaks before display.
        String content = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = question.getLstImg();

        // Only the first image is shown; an empty or null list clears mImageSrc so the previous
        // question's image is not reused.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(viewHolder.tv_question_content, viewHolder.iv_image, mSbjType, content, mImageSrc);
        // Types 1 and 3 share one layout and click handling; type 2 differs only in its scrollable
        // layout manager and multi-select logic.
        switch (question.getSbjType()) {
            case 1:// 单选题
            case 3: //判断题
                inflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null)
                    inflateView.inflate();
                viewHolder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
                // Vertical scrolling is turned off so the option list does not scroll on its own.
                viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showSingleView(viewHolder.rlv_kaoshi_options, question);
                break;
            case 2:// 多选题
                inflateView = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null)
                    inflateView.inflate();
                viewHolder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
                viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                showMultiselectView(viewHolder.rlv_kaoshi_options, question);
                break;
            case 16: //不定项选择题
                // Type 16 uses the scrolling stub and shows the move image handled by scrollImage.
                inflateView = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (inflateView != null)
                    inflateView.inflate();
                mMove_image = (ImageView) view.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                viewHolder.vp_sub_question = view.findViewById(R.id.vp_sub_question);
                showIndefiniteView(view, viewHolder, viewHolder.vp_sub_question, question.getLstTExamSubjects());
                break;
            // The analysis layout is already in the page, so no stub is inflated here.
            case 17: //分析题
                mLl_simple = (LinearLayout) view.findViewById(R.id.ll_simple);
                mLl_complex = (LinearLayout) view.findViewById(R.id.ll_complex);
                showAnalysisView(view,viewHolder, question);
                break;
        }
    }

    /**
     * 多选题点击
     *
     * @param mRecyclerView
     * @param question
     */
    private void showMultiselectView(RecyclerView mRecyclerView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // The stored answer is split on commas, and each choice goes into a SparseArray under its
        // option position; for a stored "" this yields one entry with an empty value, which is
        // later skipped.
        if (question != null) {
            // Keys are option positions and values are choice strings or "" for cleared ones;
            // SparseArray keeps keys sorted, so the rebuilt answer follows option order.
            SparseArray sparse = new SparseArray<>();
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            String[] split = replyAnswer.split(",");
            for (int i = 0; i < split.length; i++) {
                sparse.put(ChoiceUtils.getChoicePosition(split[i]), split[i]);
            }
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reloaded on each click so the update goes to the current record for this
                    // question.
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());

                    if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }

                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    // Selection state is read from the text colour that getCommonAdapter and this
                    // handler set, white meaning selected; changing those colours changes this
                    // test.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                        // A cleared option keeps its key with "" so the join loop skips it.
                        sparse.put(position, "");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    StringBuffer buffer = new StringBuffer();

                    // Joins non-empty values with commas; with X at key 0, "" at key 1 and Z at
                    // key 2 the buffer is "X,Z," and the trim below makes it "X,Z".
                    for (int i = 0; i < sparse.size(); i++) {

                        if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                            buffer.append(sparse.valueAt(i) + ",");
                        }
                    }
                    String s = buffer.toString();

                    // Guard needed because with nothing selected the buffer is empty and substring
                    // would get -1.
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }
                    // The rebuilt comma list replaces the whole stored answer, then
                    // QuestionsManager.upData stores it.
                    mAnswer.setReplyAnswer(s);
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
     * 单选题点击
     *
     * @param mRecyclerView
     * @param question
     */
    private void showSingleView(final RecyclerView mRecyclerView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // Clicking a selected option clears the answer; clicking another selects it, resets the
        // other visible options and sets the answer to that one choice.
        if (question != null) {
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());

                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    // White text marks the option as currently selected, the same test the
                    // multi-select handler uses.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        // Loops over the option count but only touches attached children, skipping
                        // null ones, and assumes child index matches option position.
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {

                            if (mRecyclerView.getChildAt(i) != null) {
                                TextView textView = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    textView.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                        // Only a new selection moves to the next question; clearing an answer does
                        // not.
                        RxBus.getDefault().post(new ChangePagerEvent(true));
                    }
                    // Runs for both select and clear, so the stored answer always matches what was
                    // just shown.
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
     * Puts an option adapter, wrapped in LoadMoreWrapper, on the RecyclerView and returns the
     * inner adapter so callers can attach click listeners to it.
     */
    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();

        // Read once when the adapter is built, so the highlight in convert shows the stored answer
        // at bind time, not later clicks.
        final String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object mO, int position) {
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);

                tv_choice.setText(choice);

                // A plain substring test, so an option is highlighted if its choice string appears
                // anywhere in the stored answer.
                if (replyAnswer.contains(choice)) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                }
                tv_choice_content.setText(lstSubjectOptions.get(position));
            }
        };
        // The wrapper is what the RecyclerView gets; the inner adapter is returned for its
        // listener.
        LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        return commonAdapter;
    }


    /**
     * 显示不定项选择View
     *
     * @param view
     * @param viewHolder
     * @param mViewPager
     * @param subQuestions
     */
    private void showIndefiniteView(final View view, Holder viewHolder, ViewPager mViewPager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subQuestions) {
        // Starts at the first sub-question, fills a nested pager with the sub-question list and
        // tracks its selected page in subPosition.
        subPosition = 0;
        scrollImage(view, viewHolder);
        mViewPager.setVisibility(View.VISIBLE);
        // 设置subViewPager
        SubQuestionAdapter subQuestionAdapter = new SubQuestionAdapter(context, null, R.layout.sub_question_item);
        subQuestionAdapter.setList(subQuestions);
        // Keeps one page on each side of the current sub-question alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(subQuestionAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Keeps subPosition in step with manual swipes as well as automatic flips.
            @Override
            public void onPageSelected(int subVpPositon) {
                subPosition = subVpPositon;
            }
        });
    }

    /**
     * 显示分析题View
     *
     * @param view
     * @param viewHolder
     * @param question
     */
    private void showAnalysisView(final View view, Holder viewHolder, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // Makes a fresh answer tied to this question's id and copies the edit box text into
        // mAnswer after every change.
        scrollImage(view, viewHolder);
        mAnswer = new UserAnswer.LstTExamSubjectsBean();
        mAnswer.setSbjId(question.getSbjId());
        viewHolder.src_content = (ScrollView) view.findViewById(R.id.src_content);
        viewHolder.et_analysis = (EditText) view.findViewById(R.id.et_analysis);
        viewHolder.et_analysis.setVisibility(View.VISIBLE);
        viewHolder.et_analysis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAnswer.setReplyAnswer(s.toString());
            }
        });
    }


    /**
     * On a sub-change event, moves the nested pager one page past the event's position, or
     * advances the outer pager once the position reaches the size.
     */
    public void onSubEvent(ChangeSubPagerEvent event) {
        boolean isSubChange = event.isSubChange();
        /*
         * 如果是不定项选择 当前小题答完 自动跳转到下一小题
         */
        if (isSubChange) {
            // The event's position replaces whatever swipes last set.
            subPosition = event.getPosition();
            final int size = event.getSize();
            //跳转剩余的问题
            if (subPosition < size) {
                // For example position 1 with size 4 gives subPosition 2, and the pager moves to
                // index 2; position 4 with size 4 takes the else branch.
                subPosition += 1;

                /*
                 * 延时100毫秒后在主线程跳转到下一小题
                 */
                final ViewPager mSubViewPager = (ViewPager) getPrimaryItem().findViewById(R.id.vp_sub_question);
                // Waits 100 ms and switches to the main thread, since ViewPager must be changed on
                // the UI thread.
                mSubFanYeScribe = Observable
                        .timer(100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Reads subPosition when the timer fires, so a page change in
                                // those 100 ms changes the target.
                                mSubViewPager.setCurrentItem(subPosition);
                            }
                        });
            } else {
                // Reset so the next indefinite-choice page starts at its first sub-question.
                subPosition = 0;
                //执行下一个问题ViewPager
                RxBus.getDefault().post(new ChangePagerEvent(true));
            }
        }
    }
}
