/*
 * Lets the user choose whether downloads go to phone storage or to a memory card, showing total
 * and free space for each. initRadioButton builds the radio group at runtime. Phone storage is
 * always child 0, and only when a card path exists, a thin divider becomes child 1 and the card
 * option child 2. The preselected option comes from TGConfig.getExternalStorage, and submit writes
 * the choice back through TGConfig.setExternalStorage before closing.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.customView.TgRadioButton;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

public class DownLoadLocationActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_location);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, -1);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("下载位置管理");
        initRadioButton();
    }

    private void initRadioButton() {
        RadioButton radioButton1 = new TgRadioButton(context);
        radioButton1.setText("手机存储：" + getStorageSize());
        radioGroup.addView(radioButton1);
        // With no card path only the phone option exists, so it is checked whatever the saved
        // setting says.
        if (TextUtils.isEmpty(TGCommonUtils.getSDCardPath())) {
            radioButton1.setChecked(true);
        } else {
            // The divider is added between the two buttons, which is why the card option ends up
            // at child index 2.
            View view = new View(this);
            ViewGroup.LayoutParams aParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 0.5f));
            view.setLayoutParams(aParams);
            view.setBackgroundColor(getResources().getColor(R.color.color_dcdee2));
            radioGroup.addView(view);
            RadioButton radioButton2 = new TgRadioButton(context);
            radioButton2.setText("存储卡：" + getSDcardStorageSize());
            radioGroup.addView(radioButton2);
            if (TGConfig.getExternalStorage()) {
                radioButton2.setChecked(true);
            } else {
                radioButton1.setChecked(true);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Selections are matched by child position, relying on the 0/1/2 layout built
                // above. RadioGroup gives an added radio button an id when it has none, which is
                // what makes these id comparisons work.
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId()) {
                    TGConfig.setExternalStorage(false);
                } else if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(2).getId()) {
                    TGConfig.setExternalStorage(true);
                }
                finish();
                break;
        }
    }

    /**
     * 获取手机存储空间的总量和可用量（单位M）
     */
    private String getStorageSize() {
        long size = TGCommonUtils.getSDcardSize();
        long availableSize = TGCommonUtils.getSDcardAvailaleSize();

        // Sizes are in MB. For example 3000 gives 3000/1024 = 2, which is above 0, so it prints
        // "2.9G"; 800 gives 0, so it prints "800M".
        String sizeString = (size / 1024 > 0) ? String.format("%.1fG", size / 1024f) : size + "M";
        String availableSizeString = (availableSize / 1024 > 0) ? String.format("%.1fG", availableSize / 1024f) : availableSize + "M";
        String s = String.format("总共%s，可用%s", sizeString, availableSizeString);
        return s;
    }

    /**
     * 获取SD卡存储空间的总量和可用量（单位M）
     */
    private String getSDcardStorageSize() {
        long size = TGCommonUtils.getExternalSize();
        long availableSize = TGCommonUtils.getExternalAvailaleSize();
        // A zero size or a missing card path both produce the bare string "0", so the option then
        // reads as the label followed by 0.
        if (size == 0) {
            return size + "";
        }
        String sdCardPath = TGCommonUtils.getSDCardPath();
        if (TextUtils.isEmpty(sdCardPath)) {
            return "0";
        }
        String sizeString = (size / 1024 > 0) ? String.format("%.1fG", size / 1024f) : size + "M";
        String availableSizeString = (availableSize / 1024 > 0) ? String.format("%.1fG", availableSize / 1024f) : availableSize + "M";
        String s = String.format("总共%s，可用%s", sizeString, availableSizeString);
        return s;
    }
}
