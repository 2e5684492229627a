/*
 * Asks for a nickname before joining a live class. It keeps the live-room extras it was started
 * with, checks the typed name, stores it with TGConfig.setNickName, and forwards all the extras
 * plus NickName to LiveActivity before closing itself.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.R;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGConfig;

public class NickNameSettingActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.btn_to_class_room)
    Button btnToClassRoom;
    private Context context;
    private String Code;
    private String Domain;
    private String Num;
    private String serviceType;
    private String liveName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_setting);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;
        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getText(R.string.title_open_class_nickname));
    }

    /**
     * The keys match the ones OpenClassListActivity puts on its intent. Any missing extra is null
     * here and is passed on to LiveActivity as null.
     */
    private void initData() {
        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        liveName = intent.getStringExtra("LiveName");
    }

    @OnClick({R.id.btn_back, R.id.iv_clear_phone, R.id.btn_to_class_room})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_clear_phone:
                // The clear icon only empties the field; it does not touch the stored nickname.
                etNickName.setText("");
                break;
            case R.id.btn_to_class_room:
                String nickName = etNickName.getText().toString();
                // length() counts Java chars, so ten Chinese characters pass and an eleventh
                // fails. A name made only of spaces is not empty and passes both checks.
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(context, "昵称不能为空哦", Toast.LENGTH_LONG).show();
                    break;
                } else if (nickName.length() > 10) {
                    Toast.makeText(context, "昵称不能超过10个字符哦", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("NickName",nickName);
                    intent.putExtra("LiveName",liveName);
                    intent.putExtra("Domain",Domain);
                    intent.putExtra("Num",Num);
                    intent.putExtra("Code",Code);
                    intent.putExtra("ServiceType",serviceType);
                    //设置昵称
                    TGConfig.setNickName(nickName);
                    startActivity(intent);
                    // Closing here means Back from LiveActivity returns to the list, not to this
                    // form.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
