/*
 * Hosts the older elective list in a bare FragmentActivity, waits for the server data, and checks
 * the three course names. It also checks where tapping each kind of row leads. Adapter position 0
 * is not a course row, so courses sit at positions 1 to 3, which is why the wait expects 1 + 3
 * items.
 */
package com.zalvetra.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.activity.MyClassListActivity;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.activity.XuanKeSecondaryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older 选课 page (nothing in the app hosts it, so a plain activity does): the electives of
 * every tag; one with sub-packages opens the second list, another its page; 我的班级 its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class XuanKeFragmentTest {

    @Test
    public void listsTheElectivesAndOpensWhatIsTapped() throws Exception {
        TestServer.get();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XuanKeFragment.newInstance()).commitNow();
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1 + 3);

        // An exact height of 10000 pixels is enough for every row to be laid out, so
        // findViewHolderForAdapterPosition returns holders for positions 1 to 3.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_class_name)).getText().toString());
        }
        assertEquals(Arrays.asList("2027国考笔试系统班", "省考冲刺班（多地区）", "事业单位公基精讲班"), names);

        // Position 2 is the course with sub-packages, so it goes to the secondary list with its
        // ElectiveId and title.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(XuanKeSecondaryActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(3201, second.getIntExtra("ElectiveId", 0));
        assertEquals("省考冲刺班（多地区）", second.getStringExtra("PARAS_TITLE"));

        // Position 1 opens the web page instead, with its id passed as the string web_pid.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3101", page.getStringExtra("web_pid"));

        MineClicks.click(activity.findViewById(R.id.item_myclass));
        // The looper is idled so any posted click handling has run before the launch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyClassListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
