/*
 * Drives the reread application screen under Robolectric against the shared stub server. The first
 * test logs in user 10001 and presses apply on an incomplete form, which shows one refusal toast
 * at a time. It then fills the fields, picks a course through a dialog and answers the image
 * picker's request with a small file. Last, it reads the record the server stored. The second test
 * logs in user 10003 and only waits for the empty text.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 申请重读: an incomplete form is refused field by field; with the course picked and the exam
 * result uploaded the application reaches the server. A user with no course to reread sees the
 * empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyRereadActivityTest {
    /**
     * Held so the test can read the records the server stored after a submission.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Reads the text from the R.id.message label inside the latest toast's view; it must follow a
     * step that showed a toast, since Robolectric has no latest toast otherwise.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void refusesAnIncompleteFormThenSubmitsTheApplication() throws Exception {
        Screens.login("10001", "13800000001");
        final ApplyRereadActivity activity = Robolectric.buildActivity(ApplyRereadActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        // The header shows the second value passed to login, a phone number, as the user name.
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        // Each press stops at the first failing check, so the toasts in turn show the order: real
        // name, then course, then exam result.
        Screens.click(activity.findViewById(R.id.btn_apply));
        assertEquals("请输入真实姓名", toast());
        ((EditText) activity.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_id_card)).setText("110101199202023456");
        ((EditText) activity.findViewById(R.id.et_class_adviser)).setText("陈老师");
        Screens.click(activity.findViewById(R.id.btn_apply));
        assertEquals("请选择重读课程", toast());

        final TextView course = activity.findViewById(R.id.tv_class_reread);
        // The two clicks sit inside the awaited condition, so the course is picked again on each
        // check until the course list has come back from the server and the label holds text.
        TestServer.await(() -> {
            Screens.click(activity.findViewById(R.id.item_class_reread));
            Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirme));
            return course.getText().length() > 0;
        });
        assertEquals("2027国考笔试系统班", course.getText().toString());
        Screens.click(activity.findViewById(R.id.btn_apply));
        assertEquals("请上传考试结果", toast());

        // Tapping the upload item starts a picker for result; the test answers that request itself
        // with a file holding the first four bytes of a PNG signature, wrapped as a LocalMedia
        // list under the "result" extra.
        Screens.click(activity.findViewById(R.id.item_upload_examination_results));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File image = File.createTempFile("exam", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image.getPath(), "image/png", image.getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        // The preview image turns visible only once the picked file has been uploaded.
        TestServer.await(() -> activity.findViewById(R.id.iv_upload_examination_results).getVisibility() == View.VISIBLE);

        Screens.click(activity.findViewById(R.id.btn_apply));
        // Success shows the confirmation text and sets RESULT_OK for the caller.
        TestServer.await(() -> Screens.texts(root).contains("您的重读申请已经提交"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The newest entry in the server's rereads list is the one just sent; userId 10001,
        // courseId 501 and state 0 are checked, and the image field must be a path containing
        // "/files/".
        JsonArray rereads = server.data.list("rereads");
        JsonObject sent = rereads.get(rereads.size() - 1).getAsJsonObject();
        assertEquals(10001, sent.get("userId").getAsInt());
        assertEquals(501, sent.get("courseId").getAsInt());
        assertEquals("张三", sent.get("fullName").getAsString());
        assertEquals(0, sent.get("state").getAsInt());
        assertTrue(sent.get("image").getAsString().contains("/files/"));
    }

    @Test
    public void noCourseToRereadShowsTheEmptyPage() throws Exception {
        // No tap is made: the empty text appears as soon as the server answers for this user.
        Screens.login("10003", "13800000003");
        ApplyRereadActivity activity = Robolectric.buildActivity(ApplyRereadActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("未发现需要申请重读的课程，如有问题可联系班主任"));
    }
}
