/*
 * Opens a screen chosen by the data URI of the launching intent. On each resume it reads the
 * PushType and LinkUrl query parameters, starts the matching activity as a new task with the
 * JPUSH_TAG extra set to true, and finishes itself. With no URI or no PushType it finishes without
 * starting anything.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalvetra.base.BaseActivity;

public class PushTempActivity extends BaseActivity{
    private Context context;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super and never calls setIntent, so onResume keeps reading the intent the
        // activity was first started with.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Uri url=getIntent().getData();
        openCustomActions(url);
    }

    private void openCustomActions(Uri retainUrl) {
        // Finishing at once leaves no empty screen behind when the parameter is missing.
        if (retainUrl == null || retainUrl.getQueryParameter("PushType") == null) {
            finish();
            return;
        }
        String pushType = retainUrl.getQueryParameter("PushType");
        String linkUrl = retainUrl.getQueryParameter("LinkUrl");

        // Only "1", "2" and "3" start a screen, and each of those cases then calls finish.
        switch (pushType) {
            case "1":
                Intent intent2 = new Intent(context, OpenClassListActivity.class);
                // setFlags replaces any existing flags on the intent, leaving only NEW_TASK. That
                // flag lets the screen be started from this context as its own task.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("JPUSH_TAG", true);
                context.startActivity(intent2);
                finish();
                break;
            case "2":
                Intent intent3 = new Intent(context, MyClassListActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra("JPUSH_TAG", true);
                context.startActivity(intent3);
                finish();
                break;
            case "3":
                Intent intent1 = new Intent(context, ActivePageActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only type "3" forwards LinkUrl, and it is stored under the extra key "3".
                intent1.putExtra("3", linkUrl);
                intent1.putExtra("JPUSH_TAG", true);
                context.startActivity(intent1);
                finish();
                break;
        }
    }
}
