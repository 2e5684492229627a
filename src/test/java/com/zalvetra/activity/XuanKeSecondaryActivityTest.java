/*
 * Opens the second-level course list for elective 3201 with its title passed in the intent, waits
 * for its packages, and checks that tapping the second one starts the package page with that
 * package's id.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;

/**
 * 选课二级列表: the packages under one elective, and a package opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class XuanKeSecondaryActivityTest {

    /**
     * Runs once for the class, since its single test needs TestServer readied before the activity
     * is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsThePackagesOfTheElectiveAndOpensOne() throws Exception {
        // The counts and names awaited below belong to ElectiveId 3201; PARAS_TITLE is what
        // tv_title is expected to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuanKeSecondaryActivity.class)
                .putExtra("ElectiveId", 3201).putExtra("elective_tag", 1).putExtra("PARAS_TITLE", "省考冲刺班（多地区）");
        final XuanKeSecondaryActivity activity = Robolectric.buildActivity(XuanKeSecondaryActivity.class, intent).setup().get();
        final RecyclerView rv = activity.findViewById(R.id.recyclerview);
        // Three items: the two packages plus one extra row, which sits at position 0, since
        // position 2 holds the second package.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1 + 2);
        assertEquals("省考冲刺班（多地区）", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // findViewHolderForAdapterPosition only finds holders for rows that are laid out, so the
        // list is measured and laid out at 1080 by 10000 first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        View second = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("省考冲刺班·浙江", ((TextView) second.findViewById(R.id.tv_class_name)).getText().toString());
        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), next.getComponent().getClassName());
        // web_pid carries the tapped package's id, 3103, as a string.
        assertEquals("3103", next.getStringExtra("web_pid"));
        assertEquals("", next.getStringExtra("web_uid"));
    }
}
