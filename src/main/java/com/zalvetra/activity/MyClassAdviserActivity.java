/*
 * Shows the user's class adviser. The presenter is asked for the adviser of the current user id,
 * and showClassAdviser fills in the name, the WeChat id, an optional message and the avatar. If
 * the response is not a success or has no info, it shows a blank page instead. The copy button
 * puts the stored WeChat id on the clipboard and then disables itself. A LoadingStatePage in the
 * content frame decides whether the request is made, and its retry action re-runs refreshData.
 * Data is fetched once from initView at creation, not on every resume.
 */
package com.zalvetra.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ClassAdviserResult;
import com.zalvetra.contract.TGClassAdviserContract;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGClassAdviserPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;

import org.greenrobot.eventbus.EventBus;

public class MyClassAdviserActivity extends BaseActivity implements TGClassAdviserContract.IClassAdviserView {
    private static final String TAG = "MyClassAdviserActivity";
    @BindView(R.id.iv_teacher_head)
    ImageView ivTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_wechat)
    TextView tvTeacherWechat;
    @BindView(R.id.tv_send_word)
    TextView tvSendWord;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Added into fl_content; its login action does nothing on this screen.
     */
    private LoadingStatePage loadingStatePage;
    private Context mContext;

    private TGClassAdviserPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Set only by a successful showClassAdviser and copied unchanged by onClickCopy.
     */
    private String wx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_adviser);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("我的班主任");
        loadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        fl_content.addView(loadingStatePage);
        mPresenter = new TGClassAdviserPresenter(this);
        mProgress = new TGCustomProgress(mContext);
        // The single fetch at creation; the presenter must already exist when this runs.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The request is sent only when showNoLoginLayout() returns true.
        if (loadingStatePage.showNoLoginLayout()) {
            // An empty id becomes 0, while a non-empty id goes through Integer.valueOf, e.g. "123"
            // becomes 123; a non-numeric id throws NumberFormatException.
            int uid = TextUtils.isEmpty(TGConfig.getUserTableId()) ? 0 : Integer.valueOf(TGConfig.getUserTableId());
            mPresenter.getClassAdviser(uid);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_copy:
                onClickCopy();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so destruction works whether or not this screen
        // subscribed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onClickCopy() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip description; the clip content is the wx value.
        ClipData mClipData = ClipData.newPlainText("Label", wx);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功，可以加老师微信了。", Toast.LENGTH_LONG).show();
        // The button stays disabled after one copy until the screen is recreated.
        btnCopy.setEnabled(false);
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showClassAdviser(ClassAdviserResult result) {
        if (TextUtils.equals(result.getMsgCode(), Constants.MESSAGE_SUCCESS) && null != result.getInfo()) {
            tvTeacherName.setText(result.getInfo().getBanzhurenName());
            wx = result.getInfo().getWxId();
            // The WeChat id fills the placeholder of the class_adviser_wx_id format string.
            String s = mContext.getString(R.string.class_adviser_wx_id, wx);
            tvTeacherWechat.setText(s);
            // The send-word label keeps its layout text when the message is null or empty.
            if (!TextUtils.isEmpty(result.getInfo().getMessage())) {
                String sendWord = mContext.getString(R.string.class_adviser_send_word, result.getInfo().getMessage());
                tvSendWord.setText(sendWord);
            }
            RequestOptions options = new RequestOptions();
            // The same adviser icon is shown while the avatar loads and when it cannot be loaded.
            options.placeholder(R.drawable.icon_class_adviser).error(R.drawable.icon_class_adviser);
            Glide.with(mContext).load(result.getInfo().getBanzhurenImg()).apply(options).into(ivTeacherHead);
        } else {
            // Covers both a non-success code and a missing info block.
            loadingStatePage.showBlankLayout("您还没有班主任");
        }
    }

    @Override
    public void showInfo(String info) {
        // Messages are only logged under this tag and are not shown to the user.
        DebugUtil.e(TAG, info);
    }
}
