/*
 * Exercises the course list screen for three users: one with several courses including a pinned
 * one, one whose course has expired, and one with none. Order is checked by position in the flat
 * list of texts that Screens.texts returns, where a row's pin-button text directly follows its
 * course title. Clicks go to the parent of the title's view, which is taken as the row, and then
 * the started intent or the latest dialog is read back.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.customView.OverdueDialog;
import com.zalvetra.customView.UserInfoDialog;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的课程: the user's courses with the pinned one first, pinning another, opening a course, an
 * expired course's dialog, and the empty page with the ask to complete the profile.
 * The screen is tall enough for every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyClassListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsPinnedFirstPinsAnotherAndOpensACourse() throws Exception {
        Screens.login("10001", "13800000001");
        MyClassListActivity activity = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("2027国考笔试系统班"));
        List<String> texts = Screens.texts(root);
        // The button text sits right after its title, so indexOf of the button minus one gives the
        // title. 取消\n置顶 marks the pinned course and 置顶 an unpinned one.
        assertEquals("省考行测冲刺班", texts.get(texts.indexOf("取消\n置顶") - 1));
        assertEquals("2027国考笔试系统班", texts.get(texts.indexOf("置顶") - 1));

        Screens.click(Screens.withText(root, "置顶"));
        // The wait ends once no row shows the plain 置顶 label, that is, after the list has been
        // redrawn from the server's reply.
        TestServer.await(() -> !Screens.texts(root).contains("置顶"));
        List<String> pinned = Screens.texts(root);
        // The course just pinned now carries the cancel label directly after its title.
        assertEquals(pinned.indexOf("取消\n置顶"), pinned.indexOf("2027国考笔试系统班") + 1);

        Screens.click((View) Screens.withText(root, "2027国考笔试系统班").getParent());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("PARAS_PackageId"));
        assertEquals("2027国考笔试系统班", detail.getStringExtra("PARAS_TITLE"));
    }

    @Test
    public void anExpiredCourseOpensItsRereadResult() throws Exception {
        Screens.login("10002", "13800000002");
        MyClassListActivity activity = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("2027国考笔试系统班"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_guoqi).getVisibility());

        Screens.click((View) Screens.withText(root, "2027国考笔试系统班").getParent());
        // The tap shows a dialog instead of opening the course. The cast fails if the latest
        // dialog is of another type.
        OverdueDialog dialog = (OverdueDialog) ShadowDialog.getLatestDialog();
        assertEquals("课程已过期", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Screens.click(dialog.findViewById(R.id.btn_ok));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRereadResultActivity.class.getName(), result.getComponent().getClassName());
        // The -1 defaults make a missing extra fail these checks rather than pass by accident.
        assertEquals(2, result.getIntExtra("restate", -1));
        assertEquals(1601, result.getIntExtra("REAPPLYREADID", -1));
        assertEquals("考试成绩截图不清晰，请重新上传", result.getStringExtra("remark"));
    }

    @Test
    public void noCoursesShowsTheEmptyPageAndAsksToCompleteTheProfile() throws Exception {
        Screens.login("10003", "13800000003");
        MyClassListActivity activity = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("您还没有课程"));
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
        // Besides the empty page, a user without courses gets the profile dialog, and it must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
