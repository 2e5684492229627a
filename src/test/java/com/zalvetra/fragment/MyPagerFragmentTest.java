/*
 * Checks the 我的 fragment in two login states stored through TGConfig. The stored login, nickname
 * and VIP flag decide which header block is visible and whether the badge shows. Each row is
 * clicked and the next started intent is read from the host's shadow. The customer-service row
 * instead opens a popup, which is found through the application's shadow. The guest test changes
 * the stored state and calls onResume by hand, showing that the header is refreshed there.
 */
package com.zalvetra.fragment;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.FeedbackActivity;
import com.zalvetra.activity.LeyuHtmlActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.PersonalCenterActivity;
import com.zalvetra.activity.ProvinceQuestionActivity;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The “我的” tab: a logged-in user sees the profile block (nickname, VIP badge) that opens the
 * personal center, a guest the login block; the rows open their screens and 联系客服 its popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPagerFragmentTest {

    /**
     * Builds a BaseActivity, attaches the fragment synchronously and idles the looper so posted
     * work has run before views are read. Returns the host so its shadow can be queried for
     * launches.
     */
    private static BaseActivity host(MyPagerFragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aLoggedInUserSeesTheProfileBlockAndTheRowsOpenTheirScreens() {
        // The state is stored before hosting, so the fragment sees a logged-in VIP user from its
        // first start.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        TGConfig.setNickName("学员小张");
        TGConfig.setIsVIP("1");
        MyPagerFragment fragment = new MyPagerFragment();
        BaseActivity activity = host(fragment);
        View root = fragment.getView();

        // Across both tests, my_personal_center shows only when logged in and
        // my_personal_center_two only for a guest, so exactly one header block is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_personal_center).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.my_personal_center_two).getVisibility());
        assertEquals("学员小张", ((TextView) root.findViewById(R.id.my_personal_center_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_my_paper_vip_iv).getVisibility());

        click(root.findViewById(R.id.my_personal_center));
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.item_feedback));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.item_stage_test));
        Intent stage = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProvinceQuestionActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("阶段测评", stage.getStringExtra("special_name"));
        // The stage-test row opens the province question screen with fixed string extras:
        // SubjectID -20 and PaperType 5.
        assertEquals("-20", stage.getStringExtra("SubjectID"));
        assertEquals("5", stage.getStringExtra("PaperType"));

        // 联系客服：底部弹窗，“在线客服”打开在线咨询
        click(root.findViewById(R.id.item_customer_service));
        // A PopupWindow is not part of the fragment's view tree, so the latest one is taken from
        // the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_online_service).performClick();
        // Tapping online service both closes the popup and starts the consult page checked next.
        assertFalse(popup.isShowing());
        assertEquals(LeyuHtmlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheLoginBlockAndRereadAsksForLoginAndANonVipHasNoBadge() {
        // Nothing is stored before hosting here, and the assertions below expect the guest layout.
        MyPagerFragment fragment = new MyPagerFragment();
        BaseActivity activity = host(fragment);
        View root = fragment.getView();

        assertEquals(View.GONE, root.findViewById(R.id.my_personal_center).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_personal_center_two).getVisibility());
        click(root.findViewById(R.id.my_personal_center_two));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("goToPageType", -1));
        // Apply-reread also depends on login, so for a guest it leads to the login screen too.
        click(root.findViewById(R.id.item_apply_reread));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 登录后回到本页：非会员不显示 VIP 标记
        TGConfig.setIsLogin(true);
        TGConfig.setNickName("学员小李");
        TGConfig.setIsVIP("0");
        // onResume is called by hand to stand in for returning to the page. The header blocks
        // switch on the existing view without rebuilding it.
        fragment.onResume();
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_personal_center).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fragment_my_paper_vip_iv).getVisibility());
    }
}
