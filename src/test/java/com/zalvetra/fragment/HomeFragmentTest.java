/*
 * Hosts the home fragment in a BaseActivity and waits for the test server's replies to fill the
 * banner, the live block and the plan list. It then checks their texts and the screen each tap
 * starts. Launches are read one at a time from the host's shadow, so each assertion consumes the
 * launch of the tap just before it. Login and nickname are stored through TGConfig partway
 * through. This makes the same taps first reach the login or nickname screen and then their real
 * target.
 */
package com.zalvetra.fragment;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.activity.DianBoListActivity;
import com.zalvetra.activity.LiveNewActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.MyGradeActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.activity.OpenClassListActivity;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older home page, hosted in a plain activity (nothing in the app hosts it): the banner, the
 * live entry and the free class plans from the server; the plans, 学习进度, the banner and the live
 * entry open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Reads the text of the TextView with the given id under root. A missing id gives a
     * NullPointerException, and a view of another type fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next started activity. If nothing was started, getComponent is
     * called on null and the test fails.
     */
    private static String next(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheBannerTheLiveAndThePlansAndTheTapsOpenTheirScreens() throws Exception {
        HomeFragment fragment = new HomeFragment();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null right after.
        // Idling the looper then runs any work the fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.getView();
        RecyclerView plans = root.findViewById(R.id.free_class_recycler);
        // The banner widget's first child is a ViewPager. The test treats a non-null adapter on it
        // as the sign that banner data has been applied.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.home_banner)).getChildAt(0);
        // The banner, live block and plans fill in independently, so the test waits until all
        // three conditions hold before asserting.
        TestServer.await(() -> plans.getAdapter().getItemCount() == 2 && banner.getAdapter() != null
                && root.findViewById(R.id.fl_live).getVisibility() == View.VISIBLE);
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals("正在直播", text(root, R.id.tv_live_state));
        assertEquals("国考行测高分技巧公开课", text(root, R.id.tv_live_name));
        assertEquals("王老师   12月16日 09:00-23:00", text(root, R.id.tv_teacher_name));

        // The list gets a tall AT_MOST bound so that both plan rows get child views. getChildAt(0)
        // and getChildAt(1) then follow adapter order.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        plans.layout(0, 0, 1080, plans.getMeasuredHeight());
        View first = plans.getChildAt(0);
        assertEquals("2027国考行测免费公开课", text(first, R.id.tv_name));
        assertEquals("1268人已学习", text(first, R.id.tv_learn_count));
        // The new badge is visible on the first plan and gone on the second, so its visibility is
        // decided per row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_new_tag).getVisibility());
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.layout_tag)).getChildCount());
        assertEquals(View.GONE, plans.getChildAt(1).findViewById(R.id.iv_new_tag).getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        click(first);
        Intent plan = shadow.getNextStartedActivity();
        assertEquals(DianBoListActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(301, plan.getIntExtra("paras_appbannerid", 0));
        assertEquals("2027国考行测免费公开课", plan.getStringExtra("PARAS_TITLE"));

        // 学习进度：未登录先登录，登录后打开
        click(root.findViewById(R.id.layout_learning_progress));
        assertEquals(LoginActivity.class.getName(), next(shadow));
        // The stored login flag changes without rebuilding the fragment. The next tap on the same
        // view reaching MyGradeActivity shows that login is checked at tap time.
        TGConfig.setIsLogin(true);
        click(root.findViewById(R.id.layout_learning_progress));
        assertEquals(MyGradeActivity.class.getName(), next(shadow));
        click(root.findViewById(R.id.layout_open_class));
        assertEquals(OpenClassListActivity.class.getName(), next(shadow));
        // The banner click is invoked directly at position 0, the only banner entry, which leads
        // to the open-class list.
        fragment.OnBannerClick(0);
        assertEquals(OpenClassListActivity.class.getName(), next(shadow));

        // 直播中：没有昵称先设昵称，有了进直播间
        click(root.findViewById(R.id.fl_live));
        Intent nick = shadow.getNextStartedActivity();
        assertEquals(NickNameSettingActivity.class.getName(), nick.getComponent().getClassName());
        assertEquals("7101", nick.getStringExtra("LiveId"));
        // Storing the nickname, again without rebuilding, makes the same live tap skip nickname
        // setting. It goes straight to LiveNewActivity with that nickname and the Num value.
        TGConfig.setNickName("小周");
        click(root.findViewById(R.id.fl_live));
        Intent live = shadow.getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("小周", live.getStringExtra("NickName"));
        assertEquals("62813057", live.getStringExtra("Num"));
    }
}
