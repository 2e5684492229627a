/*
 * Base ViewPager adapter for a list of questions, one page per question, each page a view inflated
 * from a single layout resource. setList refills the data, inflates the page views into viewList
 * and calls notifyDataSetChanged. A countdown set there makes getItemPosition drop the live pages,
 * so the pager rebuilds them. instantiateItem takes the cached view and hands it to the subclass's
 * showKaoShiView before attaching it. Shared helpers render a stem with a coloured type label,
 * load a stem image through Glide, and add a drag handle that resizes the stem's ScrollView.
 */
package com.zalvetra.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTiKuPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    protected View mView;

    /**
     * One inflated page per question, indexed by pager position; instantiateItem and destroyItem
     * both read it, so it must hold a view for every position the pager asks for.
     */
    protected List<View> viewList = new ArrayList<>();
    protected List<T> kaoShiQuestions;
    protected int itemID;
    protected String mPagerId;
    protected SpannableString mSpannableString;
    /**
     * Pixel size of the bitmap from the latest addQuestionImages load; each load overwrites it.
     */
    protected double mWidth;
    protected double mHeight;
    /**
     * Countdown set to the page count in notifyDataSetChanged and used up by getItemPosition.
     */
    protected int mChildCount;

    /**
     * The list passed in is kept, not copied, so setList later clears and refills the caller's own
     * list; a null list becomes an empty one, so getCount returns 0.
     */
    public BaseTiKuPagerAdapter(Context context, List<T> kaoShiQuestions, int itemID) {
        if (kaoShiQuestions != null)
            this.kaoShiQuestions = kaoShiQuestions;
        else
            this.kaoShiQuestions = new ArrayList<>();

        this.context = context;
        this.itemID = itemID;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public abstract void showKaoShiView(View view, int position);

    @Override
    public int getCount() {
        return kaoShiQuestions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Arms the countdown before ViewPager is told to refresh, since the refresh is what calls
        // getItemPosition for each live page.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 questions the first 3 calls return POSITION_NONE, making ViewPager
        // destroy and re-instantiate those pages; later calls fall back to the default,
        // POSITION_UNCHANGED.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in viewList after removal, so the same instance is added again on the
        // next instantiateItem for this position.
        if (viewList.size() > 0)
            container.removeView(viewList.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page views are never inflated here, so setList must have run first; the view itself is
        // returned as the key that isViewFromObject compares by identity.
        View view = viewList.get(position);
        showKaoShiView(view, position);
        container.addView(view, null);
        return view;
    }


    /**
     * Replaces the list contents in place, then inflates one page view per item with no parent and
     * appends each to viewList.
     */
    public void setList(List<T> list) {
        kaoShiQuestions.clear();
        kaoShiQuestions.addAll(list);
        for (int i = 0; i < kaoShiQuestions.size(); i++) {
            mView = mInflater.inflate(itemID, null);
            viewList.add(mView);
        }
        notifyDataSetChanged();
    }

    /**
     * Bag of view references a subclass fills from a page view; scrollImage fills tian_view,
     * iv_move and src_content.
     */
    public class Holder {
        public View tian_view;
        public ViewPager vp_sub_question;
        public TextView tv_time_use1, tv_orrect_rate1, tv_right_answer1;
        public AutoSplitTextView tv_question_content;
        public RecyclerView rlv_kaoshi_options, rlv_jiexi;

        public EditText et_analysis;
        public ImageView iv_commit, iv_move;
        public ScrollView src_content;
        public RelativeLayout rl_new_jiexi;
        public ImageView iv_image;
    }

    /**
     * 添加滑动调节文字区域大小
     */
    public void setOnTouch(ImageView iv_move, final ScrollView mTv_question_content) {
        // The listener returns true for every event so that the handle keeps getting the move
        // stream after ACTION_DOWN.
        iv_move.setOnTouchListener(new View.OnTouchListener() {
            int lastX;
            int lastY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) motionEvent.getRawX();
                        lastY = (int) motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta is measured from the previous event, because lastY is
                        // refreshed after each move. Example: lastY 500 and raw Y 530 give dy 30,
                        // so a handle with bottom 400 moves to 430 and the ScrollView height
                        // becomes 430.
                        int dy = (int) motionEvent.getRawY() - lastY;
                        int left = view.getLeft();
                        int bottom = view.getBottom() + dy;
                        int right = view.getRight();
                        int top = view.getTop() + dy;
                        //获取布局参数
                        ViewGroup.LayoutParams layoutParams = mTv_question_content.getLayoutParams();
                        layoutParams.height = bottom;
                        // Example: on a 2000 px screen the cap is 2000 * 3 / 5 = 1200, so a bottom
                        // of 1300 gives a height of 1200.
                        if (layoutParams.height >= DensityUtil.getScreenHeight(context) * 3 / 5) {
                            layoutParams.height = DensityUtil.getScreenHeight(context) * 3 / 5;
                        }
                        //将修改好的布局重新设置到控件当中
                        mTv_question_content.setLayoutParams(layoutParams);
                        view.layout(left, top, right, bottom);
                        lastX = (int) motionEvent.getRawX();
                        lastY = (int) motionEvent.getRawY();
                        view.postInvalidate();
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }

    protected void showStem(AutoSplitTextView tv_md_title, ImageView iv_image, int questionType, String questionContent, String imgUrl) {
        // Types 1, 2, 3 and 16 get a label string prefixed to the content; any other type shows
        // the content alone, and a null content appears as the text "null".
        switch (questionType) {
            case 1:
                mSpannableString = new SpannableString(context.getResources().getString(R.string.single_title) + questionContent);
                break;
            case 2:
                mSpannableString = new SpannableString(context.getResources().getString(R.string.multiselect_title) + questionContent);
                break;
            case 3:
                mSpannableString = new SpannableString(context.getResources().getString(R.string.judge_title) + questionContent);
                break;
            case 16:
                mSpannableString = new SpannableString(context.getResources().getString(R.string.indefinite_title) + questionContent);
                break;
            default:
                mSpannableString = new SpannableString(String.valueOf(questionContent));
                break;
        }
        // For the labelled types, colours characters 0 to 5 of the label.
        if (questionType == 1 || questionType == 2 || questionType == 3 || questionType == 16) {
            // The span range is fixed at 0 to 5, so the text must be at least five characters long
            // or setSpan throws.
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_md_title.setText(mSpannableString);
        tv_md_title.setquestionType(questionType);
        // The image is requested only for a non-null imgUrl, which is appended to
        // TGConsts.Imgs_URL.
        if (null != imgUrl) {
            addQuestionImages(TGConsts.Imgs_URL + imgUrl, iv_image);
        }
    }

    public void setPagerId(String pagerId) {
        mPagerId = pagerId;
    }


    protected void addQuestionImages(String url, final ImageView iv_image) {
        // The same drawable serves as placeholder and error image, and the memory cache is
        // skipped, so each call loads the image again rather than reusing an in-memory copy.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.load_fail_pic);
        requestOptions.placeholder(R.drawable.load_fail_pic);
        requestOptions.fitCenter();
        requestOptions.skipMemoryCache(true);
        Glide.with(context).load(url).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A drawable that is not a BitmapDrawable is shown as it is, without scaling or
                // the click dialog.
                if (!(resource instanceof BitmapDrawable)) {
                    iv_image.setImageDrawable(resource);
                    return;
                }
                try {
                    // The bitmap is captured as final, so the click dialog shows this image even
                    // after a later load overwrites mWidth and mHeight.
                    final Bitmap mBitmap = ((BitmapDrawable) resource).getBitmap();
                    mWidth = mBitmap.getWidth();
                    mHeight = mBitmap.getHeight();
                    iv_image.setImageBitmap(mBitmap);
                    ImageUtils.scaleBitmap(context, mWidth, mHeight, iv_image);
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.showDialog(context, mBitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any failure in conversion or scaling is only logged, and the image view
                    // keeps what was already set.
                    Log.d("gitDrawable", "格式转化错误");
                }
            }
        });
    }

    /**
     * Shows tian_view and the handle, then sets src_content to a third of the screen height (a
     * 1920 px screen gives 640 px) before wiring the drag. The layout must contain all three ids,
     * or the next call on a null view throws.
     */
    protected void scrollImage(View view, Holder holder) {
        holder.tian_view = view.findViewById(R.id.tian_view);
        holder.tian_view.setVisibility(View.VISIBLE);
        holder.iv_move = view.findViewById(R.id.move_image);
        holder.iv_move.setVisibility(View.VISIBLE);
        holder.src_content = view.findViewById(R.id.src_content);
        ViewGroup.LayoutParams layoutParams = holder.src_content.getLayoutParams();
        layoutParams.height = DensityUtil.getScreenHeight(context) * 1 / 3;
        holder.src_content.setLayoutParams(layoutParams);
        //添加滑动调节文字区域大小
        setOnTouch(holder.iv_move, holder.src_content);
    }
}
