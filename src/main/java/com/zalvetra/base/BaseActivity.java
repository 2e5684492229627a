/*
 * Base activity that the app's pages extend. When a subclass opts in, it ties EventBus
 * registration to creation and destruction, and it reports page timing on every resume and pause.
 * It also gives shortcuts for starting activities and holds the mock-contest logic the pages
 * share. getMockState turns enrollment and progress numbers into a two-character state code.
 * showDefaultBtnBg, onClickHandIn and onClickReport each switch on that code, so all four must
 * agree on its values.
 */
package com.zalvetra.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalvetra.activity.LeyuHtmlActivity;
import com.zalvetra.R;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.MockExamsQuestionsActivity;
import com.zalvetra.activity.MockExpalinActivity;
import com.zalvetra.activity.MockReportActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.EventBusUtil;
import com.zalvetra.utils.StatisticsUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy checks the same flag, so isRegisterEventBus must return the same value at
        // creation and destruction, or register and unregister calls will not pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * Page timing starts on every resume and ends on every pause, so each visible stretch is
     * measured.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keyed by the simple class name, so each subclass is tracked as its own page.
        StatisticsUtils.startStatis4Activity(getClass().getSimpleName(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same name as onResume so that start and end calls pair up.
        StatisticsUtils.endStatis4Activity(getClass().getSimpleName(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 返回true时页面在创建时注册EventBus、销毁时注销，由 onEvent 接收字符串事件
     */
    protected boolean isRegisterEventBus() {
        // With the default false, pages that never override onEvent stay off the bus.
        return false;
    }

    /**
     * EventBus发来的字符串事件，注册了EventBus的子类按需重写
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    /**
     * 加载（或重新加载）页面数据，子类重写并自己调用
     */
    protected void refreshData() {
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The requestCode comes back in this activity's onActivityResult, so the caller can tell which
     * launch a result belongs to.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 去登录，登录后回到当前页面（goToPageType 0）
     */
    protected void readyGoToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("goToPageType", 0);
        // The login page is started normally, not for a result, so this page gets no
        // onActivityResult callback from it.
        startActivity(intent);
    }

    /**
     * 打开乐鱼在线咨询，groupId 为接待分组
     */
    public void toLeyu(String groupId) {
        Intent intent = new Intent(this, LeyuHtmlActivity.class);
        // The query string is built by plain concatenation, so groupId goes into the URL exactly
        // as passed, between the g= key and the refer parameter.
        intent.putExtra("web_url", TGConsts.LEYU_URL + "c=YOUR_COMPANY_ID&f=YOUR_F_ID&g=" + groupId + "&refer=APP");
        startActivity(intent);
    }

    /**
     * 非会员使用会员内容时的提示
     */
    protected void vipDialog(Context context) {
        // The dialog is built on the context passed in, which need not be this activity, and its
        // OK button only dismisses it.
        new CustomDialog.Builder(context, 1)
                .setBody("该内容仅限会员使用")
                .setOKText("我知道了")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }

    /*---模考大赛（MockExamsActivity、MyMockPageActivity）---*/

    /**
     * 模考状态码，由报名情况 enroll（1 已报名）与模考进度 mockState（1 考试结束，2 已交卷，3 可以开考，
     * 4 已报名未开考，5 考试中，7 报告已出）得出：未报名 "00" 可报名、"01" 考试已结束；已报名 "11" 未开考、
     * "12" 可以开考、"13" 考试中、"14" 已交卷、"15" 报告已出、"16" 考试结束
     */
    protected String getMockState(int enroll, int mockState) {
        // Any enroll other than 1 counts as not enrolled. mockState 1 gives "01" and every other
        // value gives "00"; for example, enroll 0 with mockState 3 gives "00".
        if (enroll != 1) {
            return mockState == 1 ? "01" : "00";
        }
        // When enrolled, mockState 4 and any unlisted value fall to "11". For example, enroll 1
        // with mockState 5 gives "13", and enroll 1 with mockState 6 gives "11".
        switch (mockState) {
            case 3:
                return "12";
            case 5:
                return "13";
            case 2:
                return "14";
            case 7:
                return "15";
            case 1:
                return "16";
            default:
                return "11";
        }
    }

    /**
     * 按模考状态码显示报名/考试按钮
     */
    protected void showDefaultBtnBg(TextView button, String state) {
        // Codes "12", "13" and "15" get red text on model_join_shape, and the rest get white text
        // on a filled drawable.
        int red = getResources().getColor(R.color.color_f05b48);
        int white = getResources().getColor(R.color.color_white);
        switch (state) {
            case "00":
                button.setText("立即报名");
                button.setBackgroundResource(R.drawable.shape_red_bt);
                button.setTextColor(white);
                break;
            case "11":
                button.setText("报名成功");
                button.setBackgroundResource(R.drawable.shape_red_bt);
                button.setTextColor(white);
                break;
            case "12":
                button.setText("开始考试");
                button.setBackgroundResource(R.drawable.model_join_shape);
                button.setTextColor(red);
                break;
            case "13":
                button.setText("考试中");
                button.setBackgroundResource(R.drawable.model_join_shape);
                button.setTextColor(red);
                break;
            case "14":
                button.setText("已交卷");
                button.setBackgroundResource(R.drawable.shape_grey_bt);
                button.setTextColor(white);
                break;
            case "15":
                button.setText("查看解析");
                button.setBackgroundResource(R.drawable.model_join_shape);
                button.setTextColor(red);
                break;
            // The default branch covers "16", "01" and any unknown code.
            default:
                button.setText("考试结束");
                button.setBackgroundResource(R.drawable.shape_grey_bt);
                button.setTextColor(white);
                break;
        }
    }

    /**
     * 报名/考试按钮的结果：报名成功提示，可以开考或考试中时去考试（MockExamsQuestionsActivity），
     * 报告已出时看全部解析
     */
    protected void onClickHandIn(String state, int paperId, String reportId) {
        // Switching on a null String throws NullPointerException, so state must be a code from
        // getMockState. Any other string, including "16" and "01", falls to the ended toast.
        switch (state) {
            case "00":
            case "11":
                ToastUtil.showShortToastCenter(this, "报名成功");
                break;
            case "12":
            case "13":
                // Both 可以开考 and 考试中 open the same exam page with the paper id.
                Intent exam = new Intent(this, MockExamsQuestionsActivity.class);
                exam.putExtra("MOCK_EXAMS_PAGERID", paperId);
                startActivity(exam);
                break;
            case "14":
                ToastUtil.showShortToastCenter(this, "已交卷，报告生成中");
                break;
            case "15":
                // State "15" alone is not enough: an empty or null reportId shows a toast and
                // returns before any intent is built.
                if (TextUtils.isEmpty(reportId)) {
                    ToastUtil.showShortToastCenter(this, "报告生成中");
                    return;
                }
                // The explanation page finds the report by reportId, not by paperId.
                Intent explain = new Intent(this, MockExpalinActivity.class);
                explain.putExtra("reportID", reportId);
                explain.putExtra("explain_tag", "explain_all");
                startActivity(explain);
                break;
            default:
                ToastUtil.showShortToastCenter(this, "考试已结束");
                break;
        }
    }

    /**
     * 查看报告：报告已出时打开这场模考的成绩，否则提示考完才能看
     */
    protected void onClickReport(String state, int paperId, String reportId) {
        // equals is called on the literal, so a null state fails the check and shows the toast
        // instead of throwing.
        if (!"15".equals(state)) {
            ToastUtil.showShortToastCenter(this, getString(R.string.no_completer));
            return;
        }
        // Unlike the "15" branch of onClickHandIn, this passes paperId and ignores reportId, so
        // the report page opens even when reportId is empty.
        Intent intent = new Intent(this, MockReportActivity.class);
        intent.putExtra("MOCK_EXAMS_PAGERID", paperId);
        startActivity(intent);
    }
}
