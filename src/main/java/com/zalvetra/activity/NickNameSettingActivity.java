/*
 * Collects a nickname before a live public class is entered, then passes the class details on to
 * LiveNewActivity. initData copies the class details from the launching intent into fields, and
 * the confirm click copies them under the same keys into the intent for LiveNewActivity. The name
 * must be non-empty and at most 10 characters. It is saved through TGConfig.setNickName, and then
 * this screen finishes. While the screen is open, each time the soft keyboard hides its height is
 * stored in shared preferences.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 公开课昵称设置
 */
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

    /**
     * Set to this activity in onCreate and used as the context for the Toasts and the forwarding
     * Intent.
     */
    private Context context;
    /**
     * The fields from here down are filled once by initData; getStringExtra leaves a field null
     * when its key is absent, and isOpen falls back to false.
     */
    private String Code;
    private String Domain;
    private String Num;
    private String serviceType;
    private String liveName;
    private String webUrl;
    private boolean isOpen;
    private String liveTime;
    private String liveId;
    private String teacherName;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_setting);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // The fields are filled here, before any click can read them when the forwarding intent is
        // built.
        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getText(R.string.title_open_class_nickname));
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Each time the keyboard hides, the reported height overwrites the previous value
                // under "soft_input_height"; apply writes asynchronously, so nothing waits on the
                // disk.
                SharedPreferences sp = getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
                sp.edit().putInt("soft_input_height", height).apply();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        liveName = intent.getStringExtra("LiveName");
        webUrl = intent.getStringExtra("WebUrl");
        isOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        teacherName = intent.getStringExtra("TeacherName");
        endTime = intent.getStringExtra("EndTime");
    }

    @OnClick({R.id.btn_back, R.id.iv_clear_phone, R.id.btn_to_class_room})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_clear_phone:
                // Only empties the field; no validation runs until the confirm button is pressed.
                etNickName.setText("");
                break;
            case R.id.btn_to_class_room:
                String nickName = etNickName.getText().toString();
                // getText().toString() yields "" for an empty field, which this rejects; a name
                // made only of spaces is not empty and passes.
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(context, "昵称不能为空哦", Toast.LENGTH_LONG).show();
                    break;
                }
                // length() counts UTF-16 chars, so a 10-letter name passes and "abcdefghijk" (11)
                // shows the toast and stops.
                if (nickName.length() > 10) {
                    Toast.makeText(context, "昵称不能超过10个字符哦", Toast.LENGTH_LONG).show();
                    break;
                }
                // Every extra received in initData is sent on under the same key, plus NickName,
                // so LiveNewActivity gets the same set as when the list screen opens it directly.
                Intent intent = new Intent(context, LiveNewActivity.class);
                intent.putExtra("NickName", nickName);
                intent.putExtra("LiveName", liveName);
                intent.putExtra("Domain", Domain);
                intent.putExtra("Num", Num);
                intent.putExtra("Code", Code);
                intent.putExtra("ServiceType", serviceType);
                intent.putExtra("WebUrl", webUrl);
                intent.putExtra("isOpen", isOpen);
                intent.putExtra("LiveTime", liveTime);
                DebugUtil.e("LiveId","nickname-----live = "+liveId);
                intent.putExtra("LiveId", liveId);
                intent.putExtra("TeacherName", teacherName);
                intent.putExtra("EndTime", endTime);
                // Saving the name means OpenClassListActivity finds a non-empty
                // TGConfig.getNickName on later taps and opens LiveNewActivity without this
                // screen.
                TGConfig.setNickName(nickName);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the live room does
                // not return to the nickname form.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
