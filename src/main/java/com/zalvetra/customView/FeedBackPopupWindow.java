/*
 * Shows a full-screen feedback sheet anchored at the bottom, with one or two star ratings and a
 * text box capped at 200 characters, and hands the result to a CommiterListener. The constructor
 * inflates the layout and binds views through ButterKnife before initView runs, so the bound
 * fields exist when the listeners are wired. The commit button starts unclickable and becomes
 * clickable once any rating rises above zero. Closing by button or key reports onClose. Committing
 * dismisses first, then reads the ratings and trimmed text and reports onCommit.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.activity.ToastUtil;

public class FeedBackPopupWindow extends PopupWindow {

    @BindView(R.id.et_yijian)
    EditText etYijian;
    @BindView(R.id.tv_zishu)
    TextView tvZishu;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.rating_grade1)
    RatingBar ratingGrade1;
    @BindView(R.id.rating_grade2)
    RatingBar ratingGrade2;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.layout_grade1)
    LinearLayout layoutGrade1;
    @BindView(R.id.layout_grade2)
    LinearLayout layoutGrade2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_broud)
    LinearLayout layoutBroud;

    /**
     * Returned by ButterKnife.bind; calling unbind on it nulls the bound view fields and detaches
     * their click listeners.
     */
    Unbinder unbinder;

    private final View contentView;//总的View
    private Context mContext;
    /**
     * Selects the variant. LiveClass shows the second rating row and includes its score on commit;
     * FreeClass hides it and always commits grade2 as 0.
     */
    private FeedBackTapy tapy;
    /**
     * Optional, and each use is null-checked. With none set, the close button and commit still
     * dismiss, but key events neither dismiss the popup nor report anything.
     */
    private CommiterListener commiterListener;

    public enum FeedBackTapy {
        FreeClass, LiveClass
    }

    public FeedBackPopupWindow(Context context, FeedBackTapy tapy) {
        super(context);
        this.tapy = tapy;
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_feed_back, null);
        unbinder = ButterKnife.bind(this, contentView);
        initPopupWindow();
        initView();
    }

    private void initPopupWindow() {
        this.setAnimationStyle(R.style.anim_bottom_popup_window);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(contentView);

        // Handles every key event, down and up alike, including back. With a listener set it
        // dismisses and reports onClose; returning true consumes the key either way, so with no
        // listener keys do nothing.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (commiterListener != null) {
                    dismiss();
                    commiterListener.onClose();
                }
                return true;
            }
        });
    }

    private void initView() {
        // Starts unclickable, and the rating listeners below re-enable it, so a tap does not
        // submit until some rating is set.
        tvCommit.setClickable(false);
        ratingGrade1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Only ever enables. Lowering the rating back to zero leaves the button clickable
                // and colored.
                if (RatingCount > 0) {
                    tvCommit.setClickable(true);
                    tvCommit.setTextColor(mContext.getResources().getColor(R.color.color_f05b48));
                }
            }
        });
        // Live variant: its own title, the second rating row shown, and either rating enables
        // commit.
        if (tapy.equals(FeedBackTapy.LiveClass)) {
            tvTitle.setText("我的反馈");
            layoutGrade2.setVisibility(View.VISIBLE);
            ratingGrade2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    if (RatingCount > 0) {
                        tvCommit.setClickable(true);
                        tvCommit.setTextColor(mContext.getResources().getColor(R.color.color_f05b48));
                    }
                }
            });
            etYijian.setHint(R.string.hint_live_feedback);

        } else {
            tvTitle.setText("免费课反馈");
            layoutGrade2.setVisibility(View.GONE);
            etYijian.setHint(R.string.hint_free_feedback);
        }
        etYijian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching 200 colors the counter, but only going past 200 shows the toast and
                // trims. E.g. pasting up to 230 characters toasts, deletes characters 200 to 229
                // and shows 200/200. Deleting inside afterTextChanged re-invokes this watcher at
                // length 200, which enters this branch again with no toast and deletes nothing.
                if (s.length() >= 200) {
                    if (s.length() > 200) {
                        ToastUtil.showShortToastCenter(mContext, "仅限200字以内哦");
                    }
                    s.delete(200, s.length());// 不会出现IndexOutOfBoundsException
                    tvZishu.setTextColor(mContext.getResources().getColor(R.color.color_f05b48));
                }else{
                    tvZishu.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
                }
                // The concatenation happens before String.valueOf, which just passes the string
                // through; the count is taken after any trimming.
                tvZishu.setText(String.valueOf(s.length() + "/200"));
            }
        });
    }

    public void show() {
        // Casts the context to Activity, so the popup must be built with an Activity context or
        // this throws ClassCastException.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        popupInputMethodWindow();
    }


    @OnClick({R.id.btn_close, R.id.layout_broud, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                if (commiterListener != null) {
                    commiterListener.onClose();
                }
                break;
            // Tapping the backdrop only hides the keyboard; it does not dismiss the popup.
            case R.id.layout_broud:
                InputMethodManager imm1 = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(etYijian.getWindowToken(), 0);
                break;
            case R.id.tv_commit:
                // Dismiss comes before commit; the views stay bound after dismiss, so commit can
                // still read the ratings and text.
                dismiss();
                commit();
                break;
        }
    }

    private void commit() {
        // The cast truncates fractional stars, e.g. 3.5 becomes 3.
        int grade1 = (int) ratingGrade1.getStar();
        // Leading and trailing whitespace is dropped, so a whitespace-only entry arrives as an
        // empty string.
        String content = etYijian.getText().toString().trim();
        int grade2 = 0;
        if (tapy.equals(FeedBackTapy.LiveClass)) {
            grade2 = (int) ratingGrade2.getStar();
        }
        if (commiterListener != null) {
            commiterListener.onCommit(grade1, grade2, content);
        }
    }

    private void popupInputMethodWindow() {

        // A zero-delay post runs after the current message finishes, so the keyboard is requested
        // once showAtLocation has returned. The Handler binds to the calling thread's looper, so
        // show must run on a looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) etYijian.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etYijian, 0);
            }

        }, 0);
    }

    /**
     * Callbacks for the two outcomes; grade2 is 0 for the free-class variant.
     */
    public interface CommiterListener {
        void onCommit(int grade1, int grade2, String content);

        void onClose();
    }

    public void setCommiterListener(CommiterListener commiterListener) {
        this.commiterListener = commiterListener;
    }
}
