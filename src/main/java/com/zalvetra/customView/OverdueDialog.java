/*
 * Centred modal dialog that shows a title and message and, when its OK button is tapped, opens one
 * of two screens based on the state passed to the constructor, then closes. The close button only
 * dismisses it. The constructor builds and wires the views, so setTitle and setMessage work right
 * after construction.
 */
package com.zalvetra.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.ApplyRereadActivity;
import com.zalvetra.activity.ApplyRereadResultActivity;

/*过期弹出提示框*/
public class OverdueDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tv_message;
    private Button btn_ok;
    private View iv_close;
    private TextView tv_title;
    /**
     * State 3 selects ApplyRereadActivity; any other value is forwarded to
     * ApplyRereadResultActivity as "restate".
     */
    private int jumpState;
    private String remark;//跳转data
    /**
     * Forwarded with the "REAPPLYREADID" key whenever state is not 3.
     */
    private int reApplyReadID;

    public OverdueDialog(@NonNull Context context, int state, String remark, int reApplyReadID) {
        super(context, R.style.Dialog);
        mContext = context;
        this.jumpState = state;
        this.remark = remark;
        this.reApplyReadID = reApplyReadID;
        initView();
    }

    private void initView() {
        //点击对话框外部时对话框不会消失
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_overdue, null);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = this.getWindow();
        // The context must be an Activity, because its window manager supplies the screen width
        // used to size the dialog.
        WindowManager m = ((Activity) (mContext)).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog takes 80% of the display width: a 1080 px wide screen gives 864 px.
        p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
        dialogWindow.setAttributes(p);

        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        btn_ok = view.findViewById(R.id.btn_ok);
        iv_close = view.findViewById(R.id.iv_close);
        btn_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Only state 3 starts a screen with no extras; every other state carries state,
                // remark and id together.
                if (jumpState == 3) {
                    mContext.startActivity(new Intent(mContext, ApplyRereadActivity.class));
                } else {
                    Intent intent = new Intent(mContext, ApplyRereadResultActivity.class);
                    intent.putExtra("restate", jumpState);
                    intent.putExtra("remark", remark);
                    intent.putExtra("REAPPLYREADID", reApplyReadID);
                    mContext.startActivity(intent);
                }
                // The dialog closes after starting either screen.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
