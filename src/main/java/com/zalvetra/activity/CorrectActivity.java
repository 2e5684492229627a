/*
 * Collects an error report on a question. The user ticks one or more of four range checkboxes, may
 * type a description of up to 200 characters, and then submits. The question ID and type come from
 * the launching intent's SubjectID and SubjectType extras and are passed to
 * TGCorrectPresenter.senCorrectData together with the joined range and the trimmed text. A text
 * watcher keeps the character counter and its colour in step with the input. On success the
 * presenter's callbacks show a toast and close the screen; on error they close it silently.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.contract.TGCorrectContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGCorrectPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class CorrectActivity extends BaseActivity implements TGCorrectContract.IContrectView {

    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;
    @BindView(R.id.ckb_option1)
    CheckBox ckb_option1;
    @BindView(R.id.ckb_option2)
    CheckBox ckb_option2;
    @BindView(R.id.ckb_option3)
    CheckBox ckb_option3;
    @BindView(R.id.ckb_option4)
    CheckBox ckb_option4;
    @BindView(R.id.et_correct_content)
    EditText et_correct_content;
    @BindView(R.id.tv_correct_tijiao)
    TextView tv_correct_tijiao;
    @BindView(R.id.tv_input_num)
    TextView tv_num;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    private Unbinder mBind;
    private Context mContext;
    /**
     * Read from the intent in initView; null if the launcher set no such extra, and passed on
     * unchanged.
     */
    private String mSubjectID;
    private String mSubjectType;
    private TGCorrectPresenter mTgCorrectPresenter;
    /**
     * The order matters: getRange joins the labels in this order, option1 through option4.
     */
    private List<CheckBox> checkBoxList;
    private TGCustomProgress mCustomProgress;
    /**
     * Rebuilt on each getRange call, so no labels carry over between submissions.
     */
    private StringBuffer mStringBuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        mCustomProgress = new TGCustomProgress(mContext);
        tv_datika_title.setText("题目纠错");
        mSubjectID = getIntent().getStringExtra("SubjectID");
        mSubjectType = getIntent().getStringExtra("SubjectType");
        mTgCorrectPresenter = new TGCorrectPresenter(this);
        checkBoxList = new ArrayList<>();
        checkBoxList.add(ckb_option1);
        checkBoxList.add(ckb_option2);
        checkBoxList.add(ckb_option3);
        checkBoxList.add(ckb_option4);
        //监听输入的文本长度
        et_correct_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted on the trimmed text, so leading and trailing spaces never
                // count toward the limit.
                String trim = s.toString().trim();
                if (trim.length() > 200) {
                    // Over the limit, the field is replaced with the first 200 trimmed characters;
                    // pasting 250 characters, for example, leaves 200 and shows 200/200 in red.
                    // This setText re-enters afterTextChanged, where the equal-to-200 branch
                    // updates the counter and returns, and the outer call then moves the cursor to
                    // the end.
                    String substring = trim.substring(0, 200);
                    et_correct_content.setText(substring);
                    tv_num.setText(substring.length() + "/200");
                    tv_num.setTextColor(getResources().getColor(R.color.color_f05b48));
                    ToastUtil.showShortToastCenter(mContext, "仅限200字以内哦");
                } else if (trim.length() == 200) {
                    tv_num.setTextColor(getResources().getColor(R.color.color_f05b48));
                    tv_num.setText(trim.length() + "/200");
                    // At exactly 200 characters the cursor is left where it is.
                    return;
                } else {
                    tv_num.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_num.setText(trim.length() + "/200");
                }
                // Moves the cursor to the end after a truncation or after any edit under the
                // limit.
                et_correct_content.setSelection(et_correct_content.getText().length());
            }
        });
    }

    /**
     * The four checkboxes are wired here but have no case below; they toggle themselves, and their
     * state is read only on submit.
     */
    @OnClick({R.id.btn_datika_back, R.id.ckb_option4, R.id.ckb_option3, R.id.ckb_option2, R.id.ckb_option1, R.id.tv_correct_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:  //关闭
                finish();
                break;
            case R.id.tv_correct_tijiao:  //提交
                String range = getRange();  //获取范围
                // An empty range means no box is ticked, and it stops the submission with a
                // prompt; the description itself may be empty.
                if (!TextUtils.isEmpty(range)) {
                    String content = et_correct_content.getText().toString().trim();
                    //如果有网络
                    if (TGCommonUtils.isNetworkConnected(mContext)) {
                        mTgCorrectPresenter.senCorrectData(mSubjectID, mSubjectType, range, content);
                    } else {
                        //无网络
                        ToastUtil.showShortToastCenter(mContext, getResources().getString(R.string.default_no_network_title));
                    }
                } else {
                    ToastUtil.showShortToastCenter(mContext, "请选择纠错范围");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the superclass teardown.
        mBind.unbind();
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    /**
     * On a failed submission the screen just closes, with no message from this class.
     */
    @Override
    public void showError() {
        finish();
    }

    @Override
    public void showInfo() {
        Toast.makeText(mContext, "您的问题已提交", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Joins the labels of the ticked boxes with commas and drops the trailing one. With option1
     * and option3 ticked and labelled A and C, the buffer holds "A,C," and the result is "A,C".
     * With nothing ticked, it returns the empty string.
     */
    public String getRange() {
        mStringBuffer = new StringBuffer();
        for (CheckBox box : checkBoxList) {
            boolean checked = box.isChecked();
            if (checked) {
                mStringBuffer.append(box.getText().toString() + ",");
            }
        }
        String toString = mStringBuffer.toString();
        if (toString.length() > 0) {
            toString = toString.substring(0, toString.length() - 1);
        } else {
            toString = "";
        }
        return toString;
    }
}
