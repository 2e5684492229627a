/*
 * Shows a call-invite dialog whose description and image depend on the invite type. After
 * onTheLine it switches to an in-call layout with minimize and hang-up buttons. Outside touches do
 * nothing, and every button press and the back key go to an InviteDialogOnClick callback rather
 * than closing the dialog, so the caller decides when to dismiss it.
 */
package com.zalvetra.customView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;

public class InviteDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private InviteDialogOnClick inviteDialogOnClick;
    private ImageView btn_minimize;
    private TextView btn_hangup, btn_reject, btn_accept, tv_des;
    /**
     * Values accepted as the type argument; any value other than 1 or 2 is handled like 3.
     */
    int INVITE_AUIDO = 1;       //  音频邀请
    int INVITE_VIDEO = 2;       //  视频邀请
    int INVITE_MUTI = 3;        //  视音频邀请
    /**
     * Set by onTheLine and never reset; it decides what the back key does.
     */
    private boolean onTheLine = false;
    private ImageView iv_bg;
    private int mType;

    public InviteDialog(@NonNull Context context, int type) {
        super(context, R.style.Dialog);
        mType = type;
        mContext = context;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite, null);
        btn_minimize = mView.findViewById(R.id.btn_minimize);
        btn_hangup = mView.findViewById(R.id.btn_hangup);
        btn_reject = mView.findViewById(R.id.btn_reject);
        btn_accept = mView.findViewById(R.id.btn_accept);
        tv_des = mView.findViewById(R.id.tv_des);
        iv_bg = mView.findViewById(R.id.iv_bg);


        String str = "";
        if (mType == INVITE_AUIDO) {
            str = mContext.getString(R.string.live_invite_details, "语音");
            iv_bg.setImageResource(R.drawable.icon_live_voice);
        } else if (mType == INVITE_VIDEO) {
            str = mContext.getString(R.string.live_invite_details, "视频");
            iv_bg.setImageResource(R.drawable.icon_live_video);
        } else {
            str = mContext.getString(R.string.live_invite_details, "音视频");
            iv_bg.setImageResource(R.drawable.icon_live_video);
        }
        tv_des.setText(str);
        btn_hangup.setOnClickListener(this);
        btn_accept.setOnClickListener(this);
        btn_minimize.setOnClickListener(this);
        btn_reject.setOnClickListener(this);

        // Outside touches do not close the dialog; along with onBackPressed, this leaves closing
        // to the callback owner.
        setCanceledOnTouchOutside(false);
        setContentView(mView);
    }

    public void setInviteDialogOnClick(InviteDialogOnClick inviteDialogOnClick) {
        this.inviteDialogOnClick = inviteDialogOnClick;
    }

    /**
     * Switches to the in-call state: only minimize and hang-up remain, and Glide loads the in-call
     * image with center-crop at high priority.
     */
    public void onTheLine() {
        onTheLine = true;
        btn_minimize.setVisibility(View.VISIBLE);
        btn_hangup.setVisibility(View.VISIBLE);
        btn_accept.setVisibility(View.GONE);
        btn_reject.setVisibility(View.GONE);
        tv_des.setText("通话中");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(mContext).load(R.drawable.icon_live_voice_ing).apply(options).into(iv_bg);

    }



    @Override
    public void onClick(View v) {
        // inviteDialogOnClick must be set before any button is pressed, because it is called
        // without a null check.
        switch (v.getId()) {
            case R.id.btn_minimize:
                inviteDialogOnClick.minimizeOnClick();
                break;
            case R.id.btn_hangup:
            // Hang-up and reject share one callback, so the receiver cannot tell them apart.
            case R.id.btn_reject:
                inviteDialogOnClick.hangupOnClick();
                break;
            case R.id.btn_accept:
                inviteDialogOnClick.acceptOnClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (onTheLine) {
            inviteDialogOnClick.minimizeOnClick();
        } else {
            inviteDialogOnClick.hangupOnClick();
        }
    }

    public interface InviteDialogOnClick {
        void minimizeOnClick();     //最小化
        void hangupOnClick();       //拒接/挂断
        void acceptOnClick();       //接听
    }


}
