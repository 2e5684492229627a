/*
 * Tests the personal center with a user added to the stub server and matching login data in
 * TGConfig. The screen shows that profile. An avatar picked through the image picker is uploaded,
 * and its address is stored both on the server and in TGConfig. The name, address and exam rows
 * open their pages for a result, and the tests feed the returned values back through
 * receiveResult.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal center: it shows the stored profile, uploads a picked avatar and stores its
 * address, and opens the nickname editor with the current name and shows the name it returns,
 * and the exam chooser and shows the exam chosen there.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    /**
     * Server id of the user that all tests here log in as.
     */
    private static final int USER = 19101;
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        // The user is added only when missing, so running this setup before every test leaves
        // exactly one record with this id.
        if (server.data.find("users", "id", USER) == null) {
            // The img address holds a {server} marker that stands for the server's url, as the
            // comparison in the upload test shows.
            server.data.list("users").add(new JsonParser().parse("{\"id\": " + USER + ", \"mobile\": \"13900019101\", "
                    + "\"password\": \"mine101\", \"nickName\": \"头像学员\", \"email\": \"\", \"img\": \"{server}/files/avatar.png\", "
                    + "\"isVip\": \"0\", \"examId\": \"1430\", \"closeDown\": \"0\", \"classIds\": []}"));
        }
        // These TGConfig values are what the screen shows, so they match the server record.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(String.valueOf(USER));
        TGConfig.setNickName("头像学员");
        TGConfig.setUserPhone("13900019101");
        TGConfig.setExamName("公务员");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndUploadsAPickedAvatar() throws Exception {
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("个人中心", text(activity, R.id.tv_title));
        assertEquals("头像学员", text(activity, R.id.activity_personal_name_tv));
        assertEquals("13900019101", text(activity, R.id.activity_personal_phone_tv));
        assertEquals("公务员", text(activity, R.id.activity_personal_exam_tv));

        // Tapping the avatar row opens the image picker for a result.
        click(activity.findViewById(R.id.activity_personal_head_rl));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A few bytes in a temporary file give the upload a real file to send.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, 6});
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(picked.getPath(), "image/jpeg", picked.getPath()));
        // The picked image comes back under the result extra, as a list of LocalMedia.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", result));

        // The upload is done when the image url in TGConfig contains upload=.
        TestServer.await(() -> TGConfig.getImgUrl().contains("upload="));
        String img = server.data.find("users", "id", USER).get("img").getAsString();
        // The server keeps the address with the {server} marker, while TGConfig keeps it expanded
        // with the real url.
        assertEquals(TGConfig.getImgUrl(), img.replace("{server}", server.url()));
        assertTrue(img.startsWith("{server}/files/"));
    }

    @Test
    public void theNameRowOpensTheEditorWithTheNameAndShowsTheNewOne() {
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(activity.findViewById(R.id.activity_personal_name_rl));
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyNickNameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("头像学员", editor.getStringExtra("name"));

        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("name", "新昵称"));
        assertEquals("新昵称", text(activity, R.id.activity_personal_name_tv));

        // 取消返回不改
        shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertEquals("新昵称", text(activity, R.id.activity_personal_name_tv));

        click(activity.findViewById(R.id.activity_personal_adress_rl));
        Intent address = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReceivingAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address page is told it was opened from here through the type extra.
        assertEquals("PersonalCenter", address.getStringExtra("type"));
    }

    @Test
    public void theExamChosenInTheChooserShows() {
        // The chooser lists the exams stored in this JSON, so position 1 is 省考.
        TGConfig.setKeMuXinXi("[{\"ExamID\":\"1430\",\"ExamName\":\"国考\"},{\"ExamID\":\"1431\",\"ExamName\":\"省考\"}]");
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(activity.findViewById(R.id.activity_personal_exam_rl));
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser is built from the intent the personal center started, and clicking its
        // second row sets its result.
        ChooseInterestActivity chooser = Robolectric.buildActivity(ChooseInterestActivity.class, choose).setup().get();
        ListView list = chooser.findViewById(R.id.list_view_intersted);
        list.performItemClick(list.getChildAt(1), 1, 1);

        // The chooser's result code and intent are handed back to the personal center as if the
        // chooser had finished.
        shadowOf(activity).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("省考", text(activity, R.id.activity_personal_exam_tv));
    }
}
