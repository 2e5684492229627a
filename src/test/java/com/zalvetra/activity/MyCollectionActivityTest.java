/*
 * Covers the collection tree screen and the wrong-question screen. Both are fed by records that
 * each test adds to the shared stub server's lists while holding the lock on server.data. The tree
 * starts with only its top-level points. A tap on a row's parent view opens or closes a level, and
 * each tap is followed by a forced layout so new rows become children that Screens.texts can read.
 * A point's action button starts the next activity, which is read back from Robolectric's record
 * of started intents. The last test adds its own point and wrong record, and removes both in a
 * finally block.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 我的收藏 and 我的错题: the knowledge points with collected (or wrong) questions as a tree that
 * opens level by level; a point's button opens its collected questions (or its wrong-question
 * practice). Nothing collected shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Measure with zero specs, then lay out at a fixed 1000x2000, so the RecyclerView creates
     * views for its current items. Without this, rows of a newly opened level would not be found.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void collectedPointsOpenLevelByLevelAndShowTheirQuestions() throws Exception {
        Screens.login("10095");
        JsonObject mine = new JsonObject();
        // userId 10095 matches the login above, so the collection belongs to the logged-in user.
        mine.addProperty("userId", 10095);
        // a question of a past paper (2025年国考), listed under its point 数字推理
        mine.addProperty("sbjId", 2122);
        // Added while holding the lock on server.data, the object each test here synchronizes on
        // before changing the lists.
        synchronized (server.data) {
            server.data.list("subjectCollections").add(mine);
        }
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        final RecyclerView list = activity.findViewById(R.id.rlv_collection);
        // Layout is redone on every check of the condition, since rows that arrive after an
        // earlier layout would otherwise never be created.
        TestServer.await(() -> {
            layout(list);
            return Screens.texts(root).contains("数量关系");
        });
        // Only the top level is open at first: its count is shown, but the child point is not.
        assertTrue(Screens.texts(root).contains("1题"));
        assertFalse(Screens.texts(root).contains("数字推理"));

        Screens.click((View) Screens.withText(root, "数量关系").getParent());
        layout(list);
        assertTrue(Screens.texts(root).contains("数字推理"));

        View point = (View) Screens.withText(root, "数字推理").getParent();
        Screens.click(point.findViewById(R.id.tv_tree_action));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestExpalinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shoucang", next.getStringExtra("tag"));
        // The child point's id goes as an int extra, with level 2 for its depth below the top
        // point.
        assertEquals(3021, next.getIntExtra("specialID", 0));
        assertEquals(2, next.getIntExtra("SpecialLevel", 0));
    }

    @Test
    public void nothingCollectedShowsTheEmptyPage() throws Exception {
        Screens.login("10094");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        String empty = activity.getString(R.string.no_soucang);
        TestServer.await(() -> Screens.texts(root).contains(empty));
    }

    @Test
    public void wrongPointsOpenTheirPractice() throws Exception {
        Screens.login("10096");
        JsonObject answer = new JsonObject();
        // The single answer records reply B for question 2002, and the record's specialId 3011
        // ties it to a point.
        answer.addProperty("sbjId", 2002);
        answer.addProperty("defineNo", "1");
        answer.addProperty("reply", "B");
        answer.addProperty("judge", 2);
        answer.addProperty("timeUse", 20);
        JsonArray answers = new JsonArray();
        answers.add(answer);
        JsonObject record = new JsonObject();
        record.addProperty("id", 9601);
        record.addProperty("userId", 10096);
        record.addProperty("paperId", 0);
        record.addProperty("title", "逻辑填空");
        record.addProperty("kind", "special");
        record.addProperty("status", 1);
        record.addProperty("totalUseTime", "20");
        record.addProperty("createTime", "2026-12-12 10:00:00");
        record.addProperty("specialId", 3011);
        record.add("answers", answers);
        synchronized (server.data) {
            server.data.list("examReports").add(record);
        }
        MyErrorProblemActivity activity = Robolectric.buildActivity(MyErrorProblemActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        final RecyclerView list = activity.findViewById(R.id.rlv_mep);
        TestServer.await(() -> {
            layout(list);
            return Screens.texts(root).contains("言语理解与表达");
        });
        // The first text on screen is the title, which must read 我的错题.
        assertEquals("我的错题", Screens.texts(root).get(0));
        assertTrue(Screens.texts(root).contains("1题"));

        View point = (View) Screens.withText(root, "言语理解与表达").getParent();
        Screens.click(point.findViewById(R.id.tv_tree_action));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Compared by class name string; the test never refers to that class directly.
        assertEquals("com.zalvetra.activity.WrongExerciseActivity", next.getComponent().getClassName());
        assertEquals("cuiti", next.getStringExtra("tag"));
        // Here specialID is a string extra holding the top-level point id, whereas the collection
        // screen passes an int.
        assertEquals("301", next.getStringExtra("specialID"));
        assertEquals(1, next.getIntExtra("SpecialLevel", 0));
    }

    @Test
    public void aReopenedPointOpensItsChildAgain() throws Exception {
        // Before: after 言语理解与表达 was closed and opened again, tapping 逻辑填空 crashed (IndexOutOfBounds);
        // the point 实词辨析 is added for this case only (the data has two levels)
        Screens.login("10089");
        // Gson's JsonParser reads these unquoted keys and single-quoted strings.
        JsonObject point = new JsonParser().parse("{id: 30111, name: '实词辨析', parent: 3011, questions: [{id: 2191, type: 1,"
                + " stem: '选词填空', options: ['A', 'B'], answer: 'A', analysis: '选 A。'}]}").getAsJsonObject();
        JsonObject wrong = new JsonParser().parse("{id: 9602, userId: 10089, paperId: 0, title: '实词辨析', kind: 'special',"
                + " status: 1, totalUseTime: '20', createTime: '2026-12-12 10:00:00', specialId: 30111,"
                + " answers: [{sbjId: 2191, defineNo: '1', reply: 'B', judge: 2, timeUse: 20}]}").getAsJsonObject();
        synchronized (server.data) {
            // Point 30111 is made a child of 3011, which adds a third level below it.
            server.data.list("specials").add(point);
            server.data.list("examReports").add(wrong);
        }
        try {
            ActivityController<MyErrorProblemActivity> screen = Robolectric.buildActivity(MyErrorProblemActivity.class).setup();
            final View root = screen.get().findViewById(android.R.id.content);
            final RecyclerView list = screen.get().findViewById(R.id.rlv_mep);
            TestServer.await(() -> {
                layout(list);
                return Screens.texts(root).contains("言语理解与表达");
            });
            // open both levels, close and reopen the top one, then tap 逻辑填空
            for (String name : new String[]{"言语理解与表达", "逻辑填空", "言语理解与表达", "言语理解与表达", "逻辑填空"}) {
                Screens.click((View) Screens.withText(root, name).getParent());
                // Laying out after each tap creates rows for any newly opened level before the
                // next lookup by text.
                layout(list);
            }
            // Three items are expected after the sequence, the added 实词辨析 among them.
            assertEquals(3, list.getAdapter().getItemCount());
            assertTrue(Screens.texts(root).contains("实词辨析"));
            screen.destroy();
        } finally {
            synchronized (server.data) {
                server.data.list("specials").remove(point);
                server.data.list("examReports").remove(wrong);
            }
        }
    }
}
