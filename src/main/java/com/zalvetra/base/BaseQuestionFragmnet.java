/*
 * Base fragment for one exam question hosted in SearchDetailActivity, providing stem and image
 * display and the collect/uncollect flow. The root view is inflated once and reused when the view
 * is recreated; ButterKnife is bound in onCreateView and unbound in onDestroyView. Collection
 * state lives in mCollectState. changeCollection either sets it to collected optimistically or
 * asks for confirmation before clearing it, addCollection sends the request, and results reach the
 * UI through the InitCollection callbacks, which a subclass must place in mInitCollection. A
 * failed request flips the state back.
 */
package com.zalvetra.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.activity.SearchDetailActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.ImageUtils;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 不同类型的题目对应的题mian接口
 */

public abstract class BaseQuestionFragmnet extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach. The image loader, dialogs and network check all
     * read it, so they assume the fragment is attached.
     */
    protected Context mContext;
    protected View rootView;

    protected int sbjId; //题目Id
    protected int sbjType; //获取题目的类型

    protected int mCollectState; //收藏的状态（0:未收藏  1:收藏）
    /**
     * Only ever set to true here, after a successful collection request.
     */
    public boolean isCollectionClicked = false; //收藏按钮是否被点击
    protected SpannableString mSpannableString;   //题目文字设置格式
    protected Unbinder mBind;
    protected SearchDetailActivity mActivity;
    /**
     * Never assigned in this class: a subclass must set it before changeCollection or
     * addCollection runs.
     */
    protected InitCollection mInitCollection; //接口回调，实现收藏状态
    public TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX getQuestion() {
        return  question;
    }

    /**
     * Not assigned in this class; subclasses fill it, and getQuestion exposes it.
     */
    protected TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When onCreateView runs again after onDestroyView, the cached root is returned instead of
        // inflating a new one. ButterKnife is still rebound on every call because onDestroyView
        // unbinds it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        mBind = ButterKnife.bind(this, rootView);
        // The host activity must be a SearchDetailActivity, or this cast throws
        // ClassCastException.
        mActivity = (SearchDetailActivity) getActivity();
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
        }
        // Passes the cached root to super so it receives the same instance onCreateView returned.
        super.onViewCreated(rootView != null ? rootView : view, savedInstanceState);
    }

    //获取布局ID
    protected abstract int getLayoutResource();

    protected abstract void initView();

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置对应的题目、题干
     */
    protected void showStem(AutoSplitTextView stem, ImageView iv_question, int questionType, String stemStr, String imgurl) {
        //设置题目和题干
        switch (questionType) {
            // Types 1, 2, 3 and 16 get their own title prefix from string resources. Any other
            // value falls back to the single-choice prefix.
            case 1: //单选
                mSpannableString = new SpannableString(mContext.getResources().getString(R.string.single_title) + stemStr);
                break;
            case 2: //多选
                mSpannableString = new SpannableString(mContext.getResources().getString(R.string.multiselect_title) + stemStr);
                break;
            case 3: //判断
                mSpannableString = new SpannableString(mContext.getResources().getString(R.string.judge_title) + stemStr);
                break;
            case 16: //不定项
                mSpannableString = new SpannableString(mContext.getResources().getString(R.string.indefinite_title) + stemStr);
                break;
            default: //默认单选
                mSpannableString = new SpannableString(mContext.getResources().getString(R.string.single_title) + stemStr);
                break;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3599fe"));
        // The colour span covers characters 0 to 5, where the prefix is expected to sit. The
        // combined text must be at least five characters long or setSpan throws.
        mSpannableString.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stem.setText(mSpannableString);
        stem.setquestionType(questionType);
        // Image paths are joined to TGConsts.Imgs_URL. A null path leaves the ImageView untouched.
        if (imgurl != null) {
            addQuestionImages(TGConsts.Imgs_URL + imgurl, iv_question);
        }

    }


    /**
     * 设置子题目和图片
     */
    public void showStemSub(TextView stemsub, ImageView iv_questionSub, String stemSubStr, String imgurlSub) {
        stemsub.setText(stemSubStr);
        if (imgurlSub != null) {
            addQuestionImages(TGConsts.Imgs_URL + imgurlSub, iv_questionSub);
        }
    }

    /**
     * 添加图片到题目上面
     */
    protected void addQuestionImages(final String url, final ImageView iv_question) {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        options.skipMemoryCache(true);//跳过内存缓存
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Any exception while converting or applying the image, such as a drawable
                        // that is not a BitmapDrawable, is caught and only logged.
                        try {
                            final Bitmap mBitmap = ((BitmapDrawable) resource).getBitmap();
                            double width = mBitmap.getWidth();
                            double height = mBitmap.getHeight();
                            iv_question.setImageBitmap(mBitmap);
                            ImageUtils.scaleBitmap(mContext, width, height, iv_question);
                            iv_question.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageUtils.showDialog(mContext, mBitmap);
                                }
                            });
                        } catch (Exception e) {
                            DebugUtil.d("gitDrawable", "格式转化错误");
                        }
                    }
                });
    }


    /**
     * 获取收藏的状态
     */
    protected int getCollectState(String CollectState) {
        // Null or empty input gives 0 and negative values are clamped to 0, so "1" gives 1 and
        // "-1" gives 0. A non-numeric string makes Integer.parseInt throw NumberFormatException.
        int state = 0;
        if (CollectState != null && !TextUtils.isEmpty(CollectState)) {
            state = Integer.parseInt(CollectState);
        }
        return state <= 0 ? state = 0 : state;
    }

    //定义接口方法
    public interface InitCollection {
        void initCollection(int mCollectState);

        void showCollection();

        void cancleCollection();
    }

    /**
     * 添加收藏状态
     */
    protected void addCollection(int sbjId) {
        // Sends the same request for collecting and uncollecting. The caller has already flipped
        // mCollectState, and the success handler reads it to choose the UI update.
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class);
        TGHttpParameters httpPara = new TGHttpParameters();
        String UserAuthKey = TGConfig.getUserAuthKey();
        String UserID = TGConfig.getUserTableId();
        // Missing credentials are sent as empty strings rather than left out.
        UserID = TextUtils.isEmpty(UserID) ? "" : UserID;
        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;

        httpPara.add("UserAuthKey", UserAuthKey);
        httpPara.add("UserID", UserID);
        httpPara.add("SbjId", sbjId);
        // Current time in milliseconds since the epoch.
        httpPara.add("TimeStamp", System.currentTimeMillis());
        // The request runs on a new thread and results are delivered on the main thread, so both
        // callbacks can update views.
        apiService.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", httpPara.getJson(httpPara))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<TiKuResult>() {
                    @Override
                    public void call(TiKuResult tiKuResult) {
                        isCollectionClicked = true;
                        // Reads the already-updated state: 1 means a collect went through and 0
                        // means an uncollect did. Any other value changes nothing.
                        switch (mCollectState) {
                            case 0:
                                mInitCollection.cancleCollection();
                                break;
                            case 1:
                                mInitCollection.showCollection();
                                break;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.d("BaseFragment", "添加收藏失败");
                        // Undoes the optimistic change: a state set from 0 to 1 before the request
                        // goes back to 0. The UI is refreshed only while the fragment still has a
                        // view.
                        mCollectState = mCollectState == 0 ? 1 : 0;
                        if (getView() != null) {
                            mInitCollection.initCollection(mCollectState);
                        }
                    }
                });
    }

    /**
     * 取消收藏的Dialog
     */
    protected void cancleCollectDialog() {
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The UI shows uncollected before the request is sent. If the request
                        // fails, addCollection's error handler flips the state back to 1.
                        mCollectState = 0;
                        mInitCollection.initCollection(mCollectState);
                        addCollection(sbjId);
                        dialogInterface.dismiss();
                    }
                }).setCancleOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).creatDialog().show();
    }



    protected void changeCollection() {
        // No state is changed while offline, so nothing has to be reverted.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络...");
            return;
        }
        switch (mCollectState) {
            // Collecting happens at once and optimistically, while uncollecting waits for
            // confirmation in cancleCollectDialog. State values other than 0 and 1 are ignored.
            case 0:
                mCollectState = 1;
                mInitCollection.initCollection(mCollectState);
                addCollection(sbjId);
                break;
            case 1:
                cancleCollectDialog();
                break;

        }
    }
}
