/*
 * Lets the user pick one of three feedback categories, type a comment of limited length and send
 * it through TGFeedBackPresenter; on success it opens FeedbackSucceedActivity and closes. The
 * category buttons call change, which recolours all three and records the choice in selected, and
 * submit passes the text and that choice to the presenter as its type. A text watcher keeps the
 * character counter, the submit colour and the 200-character cap in step with the input. The
 * presenter reports back through the view methods for progress, result and messages.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.TGFeedBackContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGFeedBackPresenter;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;
import com.zalvetra.utils.TGConfig;

/**
 * 描述：进行反馈意见的主页面
 */
public class FeedbackActivity extends BaseActivity implements TGFeedBackContract.IFeedBackView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_kecheng_jianyi)
    LinearLayout btnKechengJianyi;
    @BindView(R.id.iv_kecheng)
    ImageView ivKecheng;
    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.btn_gongneng_jianyi)
    LinearLayout btnGongnengJianyi;
    @BindView(R.id.iv_gongneng)
    ImageView ivGongneng;
    @BindView(R.id.tv_gongneng)
    TextView tvGongneng;
    @BindView(R.id.btn_kadun_bengkui)
    LinearLayout btnKadunBengkui;
    @BindView(R.id.iv_kadun)
    ImageView ivKadun;
    @BindView(R.id.tv_kadun)
    TextView tvKadun;
    @BindView(R.id.et_yijian)
    EditText etYijian;
    @BindView(R.id.tv_zishu)
    TextView tvZishu;

    private Context context;
    /**
     * Starts at -1, but onCreate calls change(1), so by the time submit can run it holds 1, 2 or
     * 3.
     */
    private int selected = -1;
    /**
     * Upper limit enforced by the watcher, which cuts off any text past this many characters.
     */
    private int MAX_NUM = 200;
    /**
     * Below this length the submit label is greyed; the submit handler uses the literal 5 for the
     * same threshold.
     */
    private int MIN_NUM = 5;
    private TGCustomProgress progress;
    private TGFeedBackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;
        initView();
        // Preselects the first category so every submission carries a type.
        change(1);
    }

    private void initView() {
        tvTitle.setText("反馈意见");
        etYijian.addTextChangedListener(watcher);
        progress = new TGCustomProgress(context);
        String userTel = TGConfig.getUserPhone();
        // With no stored phone number the presenter is given "anonymous" instead, so it always
        // receives a non-empty identifier.
        if (TextUtils.isEmpty(userTel)) userTel = "anonymous";
        presenter = new TGFeedBackPresenter(this, userTel);
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                String yiJian = etYijian.getText().toString();
                // Fewer than five characters returns silently, matching the greyed submit colour;
                // e.g. "abcd" sends nothing and shows no message.
                if (TextUtils.isEmpty(yiJian) || yiJian.length() < 5)
                    return;
                presenter.setContent(yiJian);
                // The category goes as its number in text, e.g. "2" for the second button.
                presenter.setTypeID(String.valueOf(selected));
                presenter.sendYiJian();
                break;
        }
    }

    @OnClick({R.id.btn_kecheng_jianyi, R.id.btn_gongneng_jianyi, R.id.btn_kadun_bengkui})
    public void choose(View view) {
        switch (view.getId()) {
            case R.id.btn_kecheng_jianyi:
                change(1);
                break;
            case R.id.btn_gongneng_jianyi:
                change(2);
                break;
            case R.id.btn_kadun_bengkui:
                change(3);
                break;
        }
    }

    private void change(int type) {
        // Clicking the category already selected does nothing, skipping the redraw.
        if (selected == type) {
            return;
        } else {
            // Each case paints its own button with the red shape, icon and text colour and resets
            // the other two to white background, grey icon and dark text, so exactly one looks
            // selected.
            switch (type) {
                case 1://课程为红
                    //更改背景颜色
                    btnKechengJianyi.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                    btnGongnengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                    btnKadunBengkui.setBackgroundColor(getResources().getColor(R.color.color_white));
                    //更改icon
                    ivKecheng.setImageResource(R.drawable.kechengjianyi_red);
                    ivGongneng.setImageResource(R.drawable.gongnengjianyi_gray);
                    ivKadun.setImageResource(R.drawable.kadun_gray);
                    //更改文字颜色
                    tvKecheng.setTextColor(getResources().getColor(R.color.color_f05b48));
                    tvGongneng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvKadun.setTextColor(getResources().getColor(R.color.color_222222));
                    break;
                case 2://功能为红
                    //更改背景颜色
                    btnKechengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                    btnGongnengJianyi.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                    btnKadunBengkui.setBackgroundColor(getResources().getColor(R.color.color_white));
                    //更改icon
                    ivKecheng.setImageResource(R.drawable.kechengjianyi_gray);
                    ivGongneng.setImageResource(R.drawable.gongnengjianyi_red);
                    ivKadun.setImageResource(R.drawable.kadun_gray);
                    //更改文字颜色
                    tvKecheng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvGongneng.setTextColor(getResources().getColor(R.color.color_f05b48));
                    tvKadun.setTextColor(getResources().getColor(R.color.color_222222));
                    break;
                case 3://卡顿为红
                    //更改背景颜色
                    btnKechengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                    btnGongnengJianyi.setBackgroundColor(getResources().getColor(R.color.color_white));
                    btnKadunBengkui.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                    //更改icon
                    ivKecheng.setImageResource(R.drawable.kechengjianyi_gray);
                    ivGongneng.setImageResource(R.drawable.gongnengjianyi_gray);
                    ivKadun.setImageResource(R.drawable.kadun_red);
                    //更改文字颜色
                    tvKecheng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvGongneng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvKadun.setTextColor(getResources().getColor(R.color.color_f05b48));
                    break;
            }
            // Recorded after redrawing; callers here only pass 1, 2 or 3.
            selected = type;
        }
    }

    @Override
    public void showProgress() {
        progress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showData(BaseResult baseResult) {
        // Success replaces this screen with the confirmation page, so going back does not return
        // to the filled form.
        startActivity(new Intent(context, FeedbackSucceedActivity.class));
        finish();
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created as a field initializer, so it exists before initView attaches it in onCreate.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every change, so the submit colour flips at five characters, e.g. grey at 4
            // and white at 5.
            if (s.length() < MIN_NUM) {
                btnSubmit.setTextColor(getResources().getColor(R.color.color_e9e9e9));
            } else {
                btnSubmit.setTextColor(getResources().getColor(R.color.color_white));
            }
            // Pasting past 200 characters trims the tail; the delete re-runs this watcher, which
            // then sees 200 and stops trimming.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            // Shows the current count over the limit, e.g. "37/200"; the 200 is written literally
            // rather than taken from MAX_NUM.
            tvZishu.setText(String.valueOf(s.length() + "/200"));
        }
    };
}
