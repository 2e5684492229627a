/*
 * Shows a new-version dialog built from a VersionBeen. A version is mandatory when
 * getMandatoryupdating() returns "1". In that case the cancel button is hidden and back or outside
 * taps cannot close the dialog. The upgrade button opens the download URL with ACTION_VIEW. It
 * closes the dialog only for optional updates, so a mandatory prompt is still there when the user
 * comes back.
 */
package com.zalvetra.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalvetra.R;
import com.zalvetra.been.VersionBeen;

/**
 * 新版本提示。“立即升级”用浏览器打开下载地址；
 * 强制更新(Mandatoryupdating 为 "1")时没有“以后再说”，对话框也关不掉
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final VersionBeen mVersion;
    private final boolean mMandatory;

    public UpgradeDialog(@NonNull Context context, VersionBeen version) {
        super(context, R.style.Dialog);
        mContext = context;
        mVersion = version;
        // "1".equals avoids a null check. A missing value counts as not mandatory.
        mMandatory = "1".equals(version.getMandatoryupdating());
        setContentView(R.layout.dialog_upgrade);
        // 80% of the screen width. For example, 1080px gives 864px. The height follows the
        // content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btn_upgrade_ok).setOnClickListener(this);
        View cancel = findViewById(R.id.btn_upgrade_cancel);
        cancel.setOnClickListener(this);
        cancel.setVisibility(mMandatory ? View.GONE : View.VISIBLE);
        // A mandatory dialog ignores the back key, so there is no way to close it without
        // updating.
        setCancelable(!mMandatory);
        // Outside taps never close this dialog, even when it is optional.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upgrade_ok:
                // The URL is handed to whichever app handles ACTION_VIEW for it. An unparseable or
                // absent URL goes through Uri.parse as is.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVersion.getDownloadUrl()));
                // Needed because mContext may not be an Activity, and starting an activity from
                // another context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // A mandatory dialog stays open, so it blocks the app again after the user returns
                // without updating.
                if (!mMandatory) {
                    dismiss();
                }
                break;
            case R.id.btn_upgrade_cancel:
                dismiss();
                break;
        }
    }
}
