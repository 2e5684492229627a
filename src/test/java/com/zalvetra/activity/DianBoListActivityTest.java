/*
 * Opens the free-class list with a banner id and a title extra. It waits for the stub server's
 * classes to appear, then checks the rows and the header, and checks that clicking a row starts
 * the detail screen with that class's id. The second test removes the active network before the
 * screen is built and expects the default page in place of the grid.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 免费课列表: the classes of the home page's free plan it was given, and a class opening its
 * detail; with no network the retry page.
 */
@RunWith(RobolectricTestRunner.class)
public class DianBoListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * The PARAS_TITLE value is not what the header is expected to show; the test checks for 免费课
     * instead.
     */
    private static DianBoListActivity open(int appBannerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DianBoListActivity.class)
                .putExtra("paras_appbannerid", appBannerId).putExtra("PARAS_TITLE", "2027国考行测免费公开课");
        return Robolectric.buildActivity(DianBoListActivity.class, intent).setup().get();
    }

    @Test
    public void listsThePlansClassesAndOpensOne() throws Exception {
        DianBoListActivity activity = open(301);
        View root = activity.findViewById(android.R.id.content);
        // Waiting for one class title ensures the list has been filled before any of its texts are
        // checked.
        TestServer.await(() -> Screens.withText(root, "资料分析速算技巧") != null);
        assertEquals("免费课", activity.tvTitle.getText().toString());
        assertTrue(Screens.texts(root).contains("行测数量关系免费课"));
        assertTrue(Screens.texts(root).contains("1520人学习"));
        // withText gives null when no view has the text, so this asserts the list leaves 申论大作文精讲
        // out for banner 301.
        assertTrue(Screens.withText(root, "申论大作文精讲") == null);

        Screens.click(Screens.row(root, "资料分析速算技巧"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DianBoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The class id is carried as a string extra, 1202 for the clicked row.
        assertEquals("1202", next.getStringExtra("PARAS_ClassId"));
    }

    @Test
    public void withNoNetworkShowsTheRetryPage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the activity is built, so the screen finds no connection
        // when it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        DianBoListActivity activity = open(301);
        // No await is needed here: the default page, its 网络不给力 title and the hidden grid are all
        // in place once setup returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_default).getVisibility());
        assertEquals("网络不给力", activity.tvDefaultTitle.getText().toString());
        assertEquals(View.GONE, activity.gridView.getVisibility());
    }
}
