/*
 * Shows the about screen: a title, a version line and an underlined agreement link. Back closes
 * the screen, and tapping the link opens TGHtmlActivity with a title and URL in the extras.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

public class AboutActivity extends BaseActivity {
    Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_versions)
    TextView tvVersions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        context = this;
        // Tints the status bar with the app's accent color.
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_about);
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The version line fills the version_name format string with the versionCode resource
        // string.
        String versions = getString(R.string.version_name, getString(R.string.versionCode));
        tvVersions.setText(versions);
    }

    @OnClick({R.id.tv_agreement, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_agreement:
                // TGHtmlActivity reads the "Title" and "URL" extras to show the agreement page.
                Intent intent = new Intent(context, TGHtmlActivity.class);
                String Url_Statement = "用户协议";
                String url = "http://www.edu-app.example/zhucexieyi.html";
                intent.putExtra("Title", Url_Statement);
                intent.putExtra("URL", url);
                startActivity(intent);
                break;
        }
    }
}
