/*
 * Shows the student service menu. After binding its views and setting the title, it checks for a
 * stored user table id. When one exists, an RxJava request asks the server about problem notices,
 * and the reply shows or hides the new-answer indicator. Clicks on back and on the two menu items
 * either finish the screen or open MyClassAdviserActivity or ProblemListActivity.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.BaseResult;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentServiceActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;              // 标题
    @BindView(R.id.iv_have_new_answer)
    ImageView iv_have_new_answer;  // 是否有新的回答

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up tvTitle and
        // iv_have_new_answer in it, and initView then relies on both being bound.
        setContentView(R.layout.activity_student_service);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("学员服务");
        String strUid = TGConfig.getUserTableId();
        // With no stored id the request is skipped and the indicator keeps the visibility the
        // layout gives it; a stored id must parse as an int.
        if (!TextUtils.isEmpty(strUid)) {
            int uid = Integer.parseInt(strUid);
            getProblemNotice(uid);
        }
    }

    /**
     * 与问题相关的通知
     *
     * @param uid
     */
    private void getProblemNotice(int uid) {
        // The request is subscribed on a new thread and observed on the main thread, so
        // onSuccessful can change view visibility directly.
        TGRequest.getInstance().getTgApi().getProblemNotice(uid, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(new TGOnHttpCallBack<BaseResult>() {
                    @Override
                    public void onSuccessful(BaseResult baseResult) {
                        // Only an info value exactly equal to "true" shows the indicator; any
                        // other value, including null, hides it.
                        if (TextUtils.equals("true", baseResult.getInfo())) {
                            iv_have_new_answer.setVisibility(View.VISIBLE);
                        } else {
                            iv_have_new_answer.setVisibility(View.GONE);
                        }
                    }

                    // A failed request changes nothing on screen.
                    @Override
                    public void onFaild(String error) {
                    }
                }));
    }


    @OnClick({R.id.btn_back, R.id.item_my_class_adviser, R.id.item_answer_questions})
    public void onClick(View view) {
        // Each id here matches one of the three click listeners registered for this activity, and
        // each passes the clicked view in.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_my_class_adviser:
                readyGo(MyClassAdviserActivity.class);
                break;
            case R.id.item_answer_questions:
                readyGo(ProblemListActivity.class);
                break;
        }
    }

}
