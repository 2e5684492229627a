/*
 * Opens the problem-type picker and waits until the server's categories fill at least three
 * adapter items. It then lays out the list so rows exist and checks that the second row reads
 * "题库问题". Clicking that row must finish the activity with RESULT_OK and a result intent holding
 * PROBLEMTYPE_ID 2 and the same name, which is how the calling screen receives the chosen
 * category.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 问题分类：列出服务端的分类，点一项带着它的 id 与名称返回。
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemTypeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsTypesAndReturnsTheChosenOne() throws Exception {
        final ProblemTypeActivity activity = Robolectric.buildActivity(ProblemTypeActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_level3);
        // Three items ensure that getChildAt(1) exists after the layout below.
        TestServer.await(() -> list.getAdapter().getItemCount() >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        assertEquals("问题分类", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Child 1 is the second category in server order.
        View second = list.getChildAt(1);
        assertEquals("题库问题", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());

        // The result code and intent are read through the shadow, which records what the activity
        // set before finishing.
        click(second);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("PROBLEMTYPE_ID", 0));
        assertEquals("题库问题", result.getStringExtra("PROBLEMTYPE_NAME"));
    }
}
