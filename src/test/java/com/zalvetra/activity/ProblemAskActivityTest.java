/*
 * Tests the question screen against the stub server's problems and follow-ups. choose taps a row,
 * checks which page it opens and feeds back a result; chooseCourse and chooseType use it to set
 * the course and type. The content is typed and the right button sends it. A sent question ends
 * the screen with RESULT_OK and is read back from the server's data. Refused input only shows a
 * toast, and a follow-up on an existing question hides the course and type rows.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.Data;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 提问：选课程、分类、写问题、配图后提交（图片先上传）；缺课程、分类或字数不够时不提交；再次提问只写内容，追加到原问题。
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemAskActivityTest {
    /**
     * The stub server's data, shared by all tests for reading the saved questions.
     */
    private static Data data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = TestServer.get().data;
    }

    @Before
    public void login() {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
    }

    /** 点 id 为 clickId 的行，被打开的页面以 result 返回 */
    private static void choose(Activity activity, int clickId, String opened, Intent result) {
        // Taps the row, then checks the started intent and answers it with RESULT_OK and the given
        // data.
        click(activity.findViewById(clickId));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened, request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    private static void chooseCourse(Activity activity) {
        Intent course = new Intent();
        // The three directory ids end up as the saved question's directoryIds, [11,12,13].
        course.putExtra("ONE_DIRECTORY_ID", 11);
        course.putExtra("TWO_DIRECTORY_ID", 12);
        course.putExtra("THREE_DIRECTORY_ID", 13);
        course.putExtra("DIRECTORY_NAME", "行测精讲");
        choose(activity, R.id.ll_belong_class, BelongClassFirstActivity.class.getName(), course);
    }

    private static void chooseType(Activity activity) {
        Intent type = new Intent();
        // Type id 3 is saved as the question's typeId.
        type.putExtra("PROBLEMTYPE_ID", 3);
        type.putExtra("PROBLEMTYPE_NAME", "账号问题");
        choose(activity, R.id.ll_question_type, ProblemTypeActivity.class.getName(), type);
    }

    private static JsonObject problemWith(String content) {
        // Returns the first problem whose content matches exactly, or null when there is none.
        for (JsonElement e : data.list("problems")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void newQuestionWithPictureIsUploadedAndSaved() throws Exception {
        final ProblemAskActivity activity = Robolectric.buildActivity(ProblemAskActivity.class).setup().get();
        chooseCourse(activity);
        chooseType(activity);
        assertEquals("行测精讲", ((TextView) activity.findViewById(R.id.tv_belong_class)).getText().toString());
        assertEquals("账号问题", ((TextView) activity.findViewById(R.id.tv_question_type)).getText().toString());

        // 末尾的“添加图片”格打开图片选择，选回一张压缩过的图
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // The grid is laid out so its child views exist; before any picture, its only cell is the
        // add-picture cell at index 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        // The picture is a small file in the app's cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ask-picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        // The LocalMedia holds a content address plus the file's path as its compressed path. The
        // upload sends that file, and the saved entry ends with the file's name.
        chosen.add(new LocalMedia("content://media/1", "image/jpeg", picture.getPath()));
        Intent pictures = new Intent();
        pictures.putExtra("result", chosen);
        click(grid.getChildAt(0));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, pictures);
        // One chosen picture plus the add cell makes two items.
        assertEquals(2, grid.getAdapter().getItemCount());

        String content = "换了手机以后怎么登录原来的账号？";
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        click(activity.findViewById(R.id.btn_right));
        // The screen finishing is the sign that the question was sent.
        TestServer.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject saved = problemWith(content);
        assertEquals(10001, saved.get("userId").getAsInt());
        assertEquals(3, saved.get("typeId").getAsInt());
        assertEquals("[11,12,13]", saved.get("directoryIds").toString());
        assertEquals(1, saved.getAsJsonArray("images").size());
        // The server stores the image under a name that ends in -ask-picture.jpg, after a prefix
        // of its own.
        assertTrue(saved.getAsJsonArray("images").get(0).getAsString().endsWith("-ask-picture.jpg"));
    }

    @Test
    public void missingCourseTypeOrTextIsNotSent() throws Exception {
        ProblemAskActivity activity = Robolectric.buildActivity(ProblemAskActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.et_content);
        // Question count before the attempts, compared after them to show that nothing was saved.
        int before = data.list("problems").size();

        text.setText("没选课程的问题内容");
        click(activity.findViewById(R.id.btn_right));
        // The checks run in the order course, type, length, and each refuses with its own toast.
        assertEquals("请选择所属课程", toast());

        chooseCourse(activity);
        click(activity.findViewById(R.id.btn_right));
        assertEquals("请选择问题分类", toast());

        chooseType(activity);
        text.setText("太短了");
        click(activity.findViewById(R.id.btn_right));
        // 太短了 has three characters, below the five required.
        assertEquals("请输入5-500字以内的问题", toast());

        // Running the main looper's pending tasks makes any work still queued on it run before the
        // count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, data.list("problems").size());
        assertNull(problemWith("太短了"));
    }

    @Test
    public void askingAgainAddsToTheQuestion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemAskActivity.class);
        intent.putExtra("is_ask_again", true);
        intent.putExtra("problemId", 1402);
        final ProblemAskActivity activity = Robolectric.buildActivity(ProblemAskActivity.class, intent).setup().get();
        // A follow-up has no course or type to pick, so both rows are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_belong_class).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_question_type).getVisibility());

        String content = "错题本里的题可以导出吗？";
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        click(activity.findViewById(R.id.btn_right));
        TestServer.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject followUp = null;
        // Keeps the last follow-up with this content.
        for (JsonElement e : data.list("problemFollowUps")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                followUp = e.getAsJsonObject();
            }
        }
        assertEquals(1402, followUp.get("problemId").getAsInt());
        // The follow-up is marked as a question and is not added as a new problem.
        assertTrue(followUp.get("question").getAsBoolean());
        assertNull(problemWith(content));
    }
}
