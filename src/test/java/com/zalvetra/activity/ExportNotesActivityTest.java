package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 导出笔记, opened from a live class of 我的课程详情: the class's handouts, one exported to the
 * chosen storage, and back to 导出 once its PDF is gone; a class the user has not joined lists none.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportNotesActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static ExportNotesActivity open(int classId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportNotesActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("classname", name);
        return Robolectric.buildActivity(ExportNotesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheHandoutsAndExportsOne() throws Exception {
        Screens.login("10001", "13800000001");
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(folder.getRoot().getAbsolutePath());
        Screens.inFront(ExportNotesActivity.class);
        ExportNotesActivity activity = open(601, "行测精讲");
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("判断推理讲义"));
        List<String> shown = Screens.texts(root);
        assertTrue(shown.contains("行测精讲"));
        assertTrue(shown.contains("言语理解讲义"));

        View row = (View) Screens.withText(root, "言语理解讲义").getParent();
        MineClicks.click(row.findViewById(R.id.tv_export));
        final String url = TestServer.get().url() + "/files/handouts/901.pdf";
        TestServer.await(() -> !TGConfig.getPdf(url).isEmpty());
        File pdf = new File(TGConfig.getPdf(url));
        assertTrue(pdf.getPath().startsWith(folder.getRoot().getPath()));
        assertEquals(619, pdf.length());
        assertEquals("已导出", ((android.widget.TextView) row.findViewById(R.id.tv_export)).getText().toString());
        // Each handout has its own URL: opened again, only the exported one shows 已导出
        final View again = open(601, "行测精讲").findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(again).contains("判断推理讲义"));
        View other = (View) Screens.withText(again, "判断推理讲义").getParent();
        assertEquals("导出", ((android.widget.TextView) other.findViewById(R.id.tv_export)).getText().toString());
        // The exported PDF deleted from the storage: when the list is drawn again (here after the
        // other handout's export) its row reads 导出 again, so it can be exported anew
        assertTrue(pdf.delete());
        MineClicks.click(((View) Screens.withText(root, "判断推理讲义").getParent()).findViewById(R.id.tv_export));
        final String url2 = TestServer.get().url() + "/files/handouts/902.pdf";
        TestServer.await(() -> !TGConfig.getPdf(url2).isEmpty());
        row = (View) Screens.withText(root, "言语理解讲义").getParent();
        assertEquals("导出", ((android.widget.TextView) row.findViewById(R.id.tv_export)).getText().toString());
    }

    @Test
    public void aClassNotJoinedListsNoHandout() throws Exception {
        Screens.login("10002", "13800000002");
        ExportNotesActivity activity = open(602, "申论写作");
        final View root = activity.findViewById(android.R.id.content);
        final String blank = activity.getString(R.string.no_data);
        TestServer.await(() -> Screens.texts(root).contains(blank));
        assertTrue(Screens.texts(root).contains("申论写作"));
    }
}
