/*
 * Overlays one of four full-size state layouts on the rest of the page, or hides them all so that
 * content shows: a network-error or message page, a login prompt, a plain empty page and an
 * application empty page. Each show method makes one overlay VISIBLE, sets the other three GONE
 * and marks this view clickable; showSuccessLayout hides all four and clears clickable. show() and
 * showNoLoginLayout() pick the state from the network and login checks and return whether content
 * may load. Subclasses supply refresh() and toLogin(), which the error and login buttons reach
 * through onClick.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

/**
 * 联网错误，未登录，空页面
 */ 
public abstract class LoadingStatePage extends FrameLayout implements View.OnClickListener {

    /**
     * 网络错误布局
     */
    private View noNetView;

    /**
     * 登录页
     */
    private View loginView;
    /**
     * Child views of empty_apply_view; they stay null until the private showEmptyApplyLayou()
     * looks them up, and it looks them up again on every call.
     */
    private TextView tv_blank_title_apply;
    private TextView tv_blank_title_red_apply;
    private TextView tv_blank_title2_apply;
    private View empty_view;
    private Button btn_i_know_apply;
    private ImageView iv_default_apply;
    private View empty_apply_view;
    /**
     * Must be an Activity for the exit-login dialogs, and a BaseActivity if the clickable span in
     * showBlankLayout is tapped, because both paths cast it.
     */
    private Context context;
    /**
     * Optional title for the login overlay; showLoginLayout applies it only when it is non-empty.
     */
    private String login_string;

    /**
     * Takes effect only on the next showLoginLayout call, because the title is applied there and
     * nowhere else.
     */
    public void setLogin_string(String login_string) {
        this.login_string = login_string;
    }

    public LoadingStatePage(Context context) {
        this(context, null);
    }

    public LoadingStatePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so init() runs exactly once per
     * instance.
     */
    public LoadingStatePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates each of the four layouts through DensityUtil.xmlToLayout, sizes it to fill this
     * FrameLayout, hides it and adds it as a child; the null checks always pass on this first run.
     */
    private void init() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        if (noNetView == null) {
            noNetView = DensityUtil.xmlToLayout(R.layout.layout_error);
            noNetView.setLayoutParams(layoutParams);
            noNetView.setVisibility(GONE);
            addView(noNetView);
        }

        if (loginView == null) {
            loginView = DensityUtil.xmlToLayout(R.layout.layout_login);
            loginView.setLayoutParams(layoutParams);
            loginView.setVisibility(GONE);
            addView(loginView);
        }

        if (empty_view == null) {
            empty_view = DensityUtil.xmlToLayout(R.layout.layout_empty);
            empty_view.setLayoutParams(layoutParams);
            empty_view.setVisibility(GONE);
            addView(empty_view);
        }
        if (empty_apply_view == null) {
            empty_apply_view = DensityUtil.xmlToLayout(R.layout.layout_empty_apply);
            empty_apply_view.setLayoutParams(layoutParams);
            empty_apply_view.setVisibility(GONE);
            addView(empty_apply_view);
        }


    }


    /**
     * 显示未登录或者网络异常的视图
     */
    public boolean show() {
        boolean isShow;
        // The network check comes first, so being offline and logged out shows the network page
        // and returns false; true is returned only when online and logged in, with every overlay
        // hidden.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showNoNetLayout();
            isShow = false;
        } else if (!TGConfig.getIsLogin()) {
            showLoginLayout();
            isShow = false;
        } else {
            showSuccessLayout();
            isShow = true;
        }
        return isShow;
    }


    /**
     * Same as show() without the login check: a logged-out user who is online gets true and no
     * overlay.
     */
    public boolean showNoLoginLayout() {
        boolean isShow;
        if (!TGCommonUtils.isNetworkConnected(context)) {
            showNoNetLayout();
            isShow = false;
        } else {
            showSuccessLayout();
            isShow = true;
        }
        return isShow;
    }

    /**
     * The page itself is the button's listener, so a tap reaches onClick and then refresh();
     * setting it again on each call replaces the earlier listener.
     */
    public void showNoNetLayout() {
        LoadingStatePage.this.setClickable(true);
        noNetView.setVisibility(VISIBLE);
        loginView.setVisibility(GONE);
        empty_view.setVisibility(GONE);
        empty_apply_view.setVisibility(GONE);
        Button btnRefresh = noNetView.findViewById(R.id.btn_nonet);
        btnRefresh.setOnClickListener(this);
    }

    /**
     * Reuses the network-error overlay as a general message page: the title is replaced, the
     * message line is hidden and the button gets new text but still calls refresh(). The changes
     * stay on the shared views, so a later showNoNetLayout shows this title with the message still
     * hidden.
     */
    public void showBlankLayoutAndButton(String title, String content) {
        showNoNetLayout();
        TextView tv_title = noNetView.findViewById(R.id.tv_default_title);
        TextView tv_default_msg = noNetView.findViewById(R.id.tv_default_msg);
        tv_title.setText(title);
        tv_default_msg.setVisibility(GONE);
        ((Button) noNetView.findViewById(R.id.btn_nonet)).setText(content);
    }

    /**
     * Like the other show methods, it keeps the page clickable while the overlay is up.
     */
    public void showLoginLayout() {
        LoadingStatePage.this.setClickable(true);
        noNetView.setVisibility(GONE);
        loginView.setVisibility(VISIBLE);
        empty_view.setVisibility(GONE);
        empty_apply_view.setVisibility(GONE);

        Button btnLogin = loginView.findViewById(R.id.btn_login);
        TextView tv_title = loginView.findViewById(R.id.tv_default_title);

        // When login_string is null or empty, the title is left as it was, either the layout's own
        // text or an earlier login_string.
        if (login_string != null && !TextUtils.isEmpty(login_string)) {
            tv_title.setText(login_string);

        }
        btnLogin.setOnClickListener(this);
    }

    /**
     * Sets only the first title; the second line keeps whatever visibility and text it had before.
     */
    public void showBlankLayout(String blankTitle) {
        LoadingStatePage.this.setClickable(true);
        noNetView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        empty_view.setVisibility(VISIBLE);
        empty_apply_view.setVisibility(GONE);
        TextView tv_blank_title = empty_view.findViewById(R.id.tv_blank_title);
        TextView tv_blank_title2 = empty_view.findViewById(R.id.tv_blank_title2);
        tv_blank_title.setText(blankTitle);
    }

    /**
     * blankTitle_red must occur in blankTitle2. The span runs from its first occurrence to the end
     * of blankTitle2, not only to the end of the matched part: for "Need help? Contact us" with
     * "Contact" the range is 11..21. If it is not found, indexOf gives -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    public void showBlankLayout(String blankTitle, String blankTitle2, String blankTitle_red) {
        LoadingStatePage.this.setClickable(true);
        noNetView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        empty_view.setVisibility(VISIBLE);
        empty_apply_view.setVisibility(GONE);
        TextView tv_blank_title = empty_view.findViewById(R.id.tv_blank_title);
        TextView tv_blank_title2 = empty_view.findViewById(R.id.tv_blank_title2);
        tv_blank_title2.setVisibility(VISIBLE);
        tv_blank_title.setText(blankTitle);
        tv_blank_title2.setText(blankTitle2);
        // A transparent highlight colour stops the tapped span from drawing a highlight
        // background.
        tv_blank_title2.setHighlightColor(getResources().getColor(android.R.color.transparent));
        /**给问题的一部分设置文本颜色和响应事件*/
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(blankTitle2);
//设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            // A tap casts context to BaseActivity and calls toLeyu with a fixed argument.
            @Override
            public void onClick(View widget) {
                ((BaseActivity)context).toLeyu("10096513");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        };
        // The same start index is used for the click span and the colour span, so both cover the
        // same range.
        int clickIndex = blankTitle2.indexOf(blankTitle_red);
        builder.setSpan(clickableSpan, clickIndex,
                blankTitle2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_blank_title2.setText(builder);

//设置文本颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f05b48"));
        // The colour span goes onto the builder already shown, over the same range as the click
        // span.
        builder.setSpan(colorSpan, clickIndex,
                blankTitle2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_blank_title2.setMovementMethod(LinkMovementMethod.getInstance()); //点击事件生效的前提
        // The builder is set again after the colour span and the movement method are in place, so
        // the view shows both spans and handles taps.
        tv_blank_title2.setText(builder);
    }

    /**
     * Clearing clickable once every overlay is GONE leaves this view not consuming touches, so the
     * content underneath gets them.
     */
    public void showSuccessLayout() {

        noNetView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        empty_view.setVisibility(GONE);
        empty_apply_view.setVisibility(GONE);
        LoadingStatePage.this.setClickable(false);
    }

    /**
     * Each public overload calls this first, because it both switches to the application empty
     * overlay and fills the cached child fields the overload then uses.
     */
    private void showEmptyApplyLayou() {
        LoadingStatePage.this.setClickable(true);
        noNetView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        empty_view.setVisibility(GONE);
        empty_apply_view.setVisibility(VISIBLE);
        iv_default_apply = (ImageView) empty_apply_view.findViewById(R.id.iv_default);
        tv_blank_title_apply = (TextView) empty_apply_view.findViewById(R.id.tv_blank_title);
        tv_blank_title_red_apply = (TextView) empty_apply_view.findViewById(R.id.tv_blank_title_red);
        tv_blank_title2_apply = (TextView) empty_apply_view.findViewById(R.id.tv_blank_title2);
        btn_i_know_apply = (Button) empty_apply_view.findViewById(R.id.btn_i_know);
    }

    /**
     * Title and second line only; the red line and the button are hidden.
     */
    public void showEmptyApplyLayou(String blankTitle, String blankTitle2) {
        showEmptyApplyLayou();
        iv_default_apply.setImageResource(R.drawable.defaultpage_laugh);
        tv_blank_title_apply.setVisibility(VISIBLE);
        tv_blank_title_red_apply.setVisibility(GONE);
        tv_blank_title2_apply.setVisibility(VISIBLE);
        btn_i_know_apply.setVisibility(GONE);
        tv_blank_title_apply.setText(blankTitle);
        tv_blank_title2_apply.setText(blankTitle2);
    }

    /**
     * Adds the button with a fixed label and the caller's listener; the red line stays hidden.
     */
    public void showEmptyApplyLayou(String blankTitle, String blankTitle2, OnClickListener clickListener) {
        showEmptyApplyLayou();
        iv_default_apply.setImageResource(R.drawable.defaultpage_laugh);
        tv_blank_title_apply.setVisibility(VISIBLE);
        tv_blank_title_red_apply.setVisibility(GONE);
        tv_blank_title2_apply.setVisibility(VISIBLE);
        btn_i_know_apply.setVisibility(VISIBLE);
        tv_blank_title_apply.setText(blankTitle);
        tv_blank_title2_apply.setText(blankTitle2);
        btn_i_know_apply.setText("我知道了，不用展示啦");
        btn_i_know_apply.setOnClickListener(clickListener);
    }

    /**
     * Shows all four parts with a different drawable and the button text "重新申请", wired to the
     * caller's listener.
     */
    public void showEmptyApplyLayou(String blankTitle, String blankTitle_red, String blankTitle2, OnClickListener clickListener) {
        showEmptyApplyLayou();
        iv_default_apply.setImageResource(R.drawable.defaultpage);
        tv_blank_title_apply.setVisibility(VISIBLE);
        tv_blank_title_red_apply.setVisibility(VISIBLE);
        tv_blank_title2_apply.setVisibility(VISIBLE);
        btn_i_know_apply.setVisibility(VISIBLE);
        tv_blank_title_apply.setText(blankTitle);
        tv_blank_title_red_apply.setText(blankTitle_red);
        tv_blank_title2_apply.setText(blankTitle2);
        btn_i_know_apply.setText("重新申请");
        btn_i_know_apply.setOnClickListener(clickListener);
    }


    /**
     * Only the error-page and login buttons reach this method; the application page's button gets
     * the caller's listener directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nonet:
                refresh();
                break;
            case R.id.btn_login:
                toLogin();
                break;


        }
    }

    /**
     * Called when the network-error or message button is tapped.
     */
    public abstract void refresh();

    /**
     * Called when the login overlay's button is tapped.
     */
    public abstract void toLogin();


    /**
     * The login state is read first. If logged in, a two-button dialog opens: cancel dismisses it
     * and finishes the hosting Activity, and OK opens LoginActivity with goToPageType 1 and leaves
     * the current Activity open. In every case the login overlay is then shown and
     * TGConfig.exitToLogin runs with the body and 1.
     */
    public void showExitLoginLayout(String body) {
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(body)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((Activity) context).finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 1);
                            context.startActivity(intent);
                        }
                    }).creatDialog().show();



        }
        showLoginLayout();
        TGConfig.exitToLogin(context, body, 1);
    }

    /**
     * Differs from showExitLoginLayout in that OK passes goToPageType 0 and also finishes the
     * current Activity, and the login overlay is shown only when the user was not logged in.
     */
    public void showExitLoginLayoutWithFinsh(String body) {
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(body)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((Activity) context).finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            context.startActivity(intent);
                            //关掉当前页面
                            ((Activity) context).finish();
                        }
                    }).creatDialog().show();



        } else {
            showLoginLayout();
        }
        TGConfig.exitToLogin(context, body, 1);
    }


    private void setOnTouchListener(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
