/*
 * Shows a dialog built from one ActivitiesResult.InfoBean: the button caption comes from the bean,
 * and Glide loads the bean's image as the body background. The close icon dismisses and then
 * reports a close count. The button reports a receive count, opens a screen chosen by the bean's
 * jump type, and then dismisses. Counts go out through UserStaticticsInterface, which the owner
 * sets after construction.
 */
package com.zalvetra.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvetra.R;
import com.zalvetra.activity.ActivePageActivity;
import com.zalvetra.activity.OpenClassListActivity;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.been.ActivitiesResult;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

public class ActivitiesDialog  extends Dialog implements View.OnClickListener {

    private Button btnCommit;
    private Context mContext;
    private ImageView ivClose;
    private RelativeLayout layoutBody;
    private ActivitiesResult.InfoBean mInfoBean;
    /**
     * onClick calls this directly on either tap, so setUserStaticticsInterface must run before the
     * dialog is shown.
     */
    private UserStaticticsInterface mUserStaticticsInterface;

    public interface UserStaticticsInterface {
        void addUserCount(int activityId, int type);
    }

    public void setUserStaticticsInterface(UserStaticticsInterface mUserStaticticsInterface) {
        this.mUserStaticticsInterface = mUserStaticticsInterface;
    }

    public ActivitiesDialog(@NonNull Context context, ActivitiesResult.InfoBean infoBean) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mInfoBean = infoBean;
        // initView reads mInfoBean, so the bean must be assigned first. The content view is ready
        // as soon as the constructor returns.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activities, null);
        ivClose = ButterKnife.findById(view, R.id.iv_close);
        btnCommit = ButterKnife.findById(view, R.id.btn_commit);
        layoutBody = ButterKnife.findById(view, R.id.layout_body);

        btnCommit.setText(mInfoBean.getButtonName());

        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        RequestOptions options = new RequestOptions();
        options.error(R.drawable.myclass_defaut);
        options.placeholder(R.drawable.myclass_defaut);
        options.fitCenter();

        Glide.with(mContext).load(mInfoBean.getImageUrl())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        layoutBody.setBackgroundDrawable(resource);
                    }
                });

        setContentView(view);
    }

    private void startActivity() {
        // Jump type 0 opens ActivePageActivity with the link, the share flag and the activity id
        // as a string. Type 1 opens TGHtmlActivity with the link and the user id. Type 2 opens
        // OpenClassListActivity with no extras. Any other value starts nothing, though the button
        // still dismisses the dialog.
        switch (mInfoBean.getJumpType()) {
            //活动页面
            case 0:
                Intent intent1 = new Intent(mContext, ActivePageActivity.class);
                intent1.putExtra("3", mInfoBean.getLinkUrl());
                intent1.putExtra("ACTIVE_ISSHARE", mInfoBean.getIsShare());
                intent1.putExtra("ActiveID", String.valueOf(mInfoBean.getActivityId()));
                mContext.startActivity(intent1);
                break;
            //链接
            case 1:
                Intent intent2 = new Intent(mContext, TGHtmlActivity.class);
                intent2.putExtra("web_pid", mInfoBean.getLinkUrl());
                // A null user id is sent as an empty string, so the web_uid extra is never null.
                intent2.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                mContext.startActivity(intent2);
                break;
            case 2:
                Intent intent3 = new Intent(mContext, OpenClassListActivity.class);
                mContext.startActivity(intent3);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                mUserStaticticsInterface.addUserCount(mInfoBean.getActivityId(), Constants.ACTIVE_CLOSE_TYPE);
                break;

            // Close dismisses before reporting, while this branch reports first, then starts the
            // activity and dismisses last.
            case R.id.btn_commit:
                mUserStaticticsInterface.addUserCount(mInfoBean.getActivityId(), Constants.ACTIVE_RECEIVE_TYPE);
                startActivity();
                this.dismiss();
                break;

        }
    }
}
